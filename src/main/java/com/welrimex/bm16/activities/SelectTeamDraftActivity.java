package com.welrimex.bm16.activities;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.activities.fragments.FragmentPlayersDraft;
import com.welrimex.bm16.activities.fragments.FragmentSelectTeamDraft;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.utils.BlankCommons;

/**
 * The fantasy draft: the teams first and, once the user has a team, the players to sign by
 * position.
 */
public class SelectTeamDraftActivity extends AppBaseActivity {

    @Override
    public void initActivity() {
        // The team page is always added first, ahead of any position pages.
        getBlankFragmentList().add(new FragmentSelectTeamDraft().setTitle(getString(R.string.select_team)));
        // Signing needs the user's team, so the positions are offered only once it is chosen.
        if (getGame().getUserTeam() != null) {
            // One page per position. The loop counts from point guard to center, so those
            // constants must be consecutive integers.
            for (int position = Constants.POSITION_POINT_GUARD; position <= Constants.POSITION_CENTER; position++) {
                getBlankFragmentList().add(new FragmentPlayersDraft().setTitle(BlankCommons.getPositionNameLong(this, position), position));
            }
        }
    }
}
