package com.welrimex.bm16.activities;

import android.view.View;

import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.activities.fragments.FragmentMain;

/**
 * The launcher: the list of saved games. The buttons of its layout call the relays below, which
 * hand the tap to the fragment.
 */
public class MainActivity extends AppBaseActivity {

    /**
     * Created in initActivity; every relay below uses it, so initActivity must run before any
     * button tap.
     */
    private FragmentMain fragmentMain;

    @Override
    public void initActivity() {
        fragmentMain = new FragmentMain();
        getBlankFragmentList().add(fragmentMain);
    }

    /**
     * The basic and fantasy buttons share one fragment handler and differ only in the flag: true
     * for basic, false for fantasy.
     */
    public void onClickNewGameBasic(View v) {
        fragmentMain.onClickNewGame(v, true);
    }

    public void onClickNewGameFantasy(View v) {
        fragmentMain.onClickNewGame(v, false);
    }

    public void onClickImportGame(View v) {
        fragmentMain.onClickImportGame(v);
    }

    public void onClickExportGame(View v) {
        fragmentMain.onClickExportGame(v);
    }
}
