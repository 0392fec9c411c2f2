/*
 * Hosts a set of child fragments as swipeable tabs. The list from getTabList goes to a
 * BlankTabListAdapter on the child fragment manager, that adapter drives a ViewPager, and a
 * BlankTabContainerLayout draws evenly spread tab headers linked to the pager. setTabList must be
 * called before the view is created, because the adapter is built from the list at that point.
 */
package com.welrimex.library.activities.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrimex.library.R;
import com.welrimex.library.activities.adapters.BlankTabListAdapter;
import com.welrimex.library.activities.layouts.BlankTabContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class BlankFragmentTab extends BlankFragmentBase {
    private List<BlankFragmentBase> tabList;
    private BlankTabListAdapter tabAdapter;
    private Integer selectedTabColor;

    private ViewPager tabPager;
    private BlankTabContainerLayout tabContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = (ViewGroup) inflater.inflate(R.layout.blank_tab_container, null);

        // getChildFragmentManager nests the tab fragments under this fragment instead of the
        // activity's manager.
        this.tabAdapter = new BlankTabListAdapter(getChildFragmentManager(), this.getTabList());

        this.tabPager = (ViewPager) this.view.findViewById(R.id.blankTabContainerViewPager);
        this.tabPager.setAdapter(this.tabAdapter);

        this.tabContainer = (BlankTabContainerLayout) view.findViewById(R.id.blankTabContainerTabs);
        this.tabContainer.setDistributeEvenly(true);
        // The colorizer returns the same indicator color for every position.
        this.tabContainer.setCustomTabColorizer(new BlankTabContainerLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // getSelectedTabColor holds a resource id, so it is resolved to an actual color on
                // each call.
                return getResources().getColor(getSelectedTabColor());
            }
        });
        this.tabContainer.setViewPager(this.tabPager);

        return view;
    }

    public List<BlankFragmentBase> getTabList() {
        if (this.tabList == null) {
            this.tabList = new ArrayList<>();
        }

        return tabList;
    }

    public void setTabList(List<BlankFragmentBase> tabList) {
        this.tabList = tabList;
    }

    public Integer getSelectedTabColor() {
        // Defaults to the same title color resource that BlankFragmentDrawer uses.
        if (this.selectedTabColor == null) {
            this.selectedTabColor = R.color.app_content_text_title;
        }

        return selectedTabColor;
    }

    public void setSelectedTabColor(Integer selectedTabColor) {
        this.selectedTabColor = selectedTabColor;
    }
}
