package com.welrimex.bm16.activities;

import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.activities.fragments.FragmentSelectTeam;

/**
 * Choice of the user's team in a new basic game.
 */
public class SelectTeamActivity extends AppBaseActivity {

    @Override
    public void initActivity() {
        // A single page; the fragment handles the whole team choice.
        getBlankFragmentList().add(new FragmentSelectTeam());
    }
}
