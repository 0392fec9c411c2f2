package com.welrimex.library.activities.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welrimex.library.activities.fragments.BlankFragmentBase;

import java.util.List;

/**
 * Pager adapter that shows one tab fragment per page, titled with the fragment's title. Pages
 * that leave the pager are removed from the fragment manager, so a later set of tabs never finds
 * old fragments in their place.
 */
public class BlankTabListAdapter extends FragmentStatePagerAdapter {
    private List<BlankFragmentBase> tabList;

    public BlankTabListAdapter(FragmentManager fragmentManager, List<BlankFragmentBase> tabList) {
        super(fragmentManager);
        // The caller's list is kept, not copied, so a change to it is seen by the pager only after
        // notifyDataSetChanged.
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        return this.tabList.get(position);
    }

    @Override
    public int getCount() {
        return this.tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabList.get(position).getTitle();
    }
}
