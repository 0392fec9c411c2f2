/*
 * Builds the navigation drawer list and turns a tap on an item into a fragment change in the
 * hosting BlankBaseActivity. Items arrive as one list per section. With more than one section,
 * each list becomes a BlankDrawerItemListAdapter inside a BlankSeparatedListAdapter, headed by its
 * first item's group; otherwise one plain adapter is used. When no lists are passed, a built-in
 * credits and contact set is made. The chosen id is kept in preferences, and comparing it with the
 * tapped id decides between reloading fragments and only re-initialising the activity.
 */
package com.welrimex.library.activities.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.library.R;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.activities.adapters.BlankDrawerItemListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankDrawerItem;
import com.welrimex.library.commons.BlankPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlankFragmentDrawer extends BlankFragmentBase {

    /**
     * Preference key holding the id of the last chosen drawer item; 0 is read when nothing has
     * been stored yet.
     */
    public static final String BLANK_DRAWER_SELECTED_ITEM = "BLANK_DRAWER_SELECTED_ITEM";

    private ListView listView;
    /**
     * One inner list per section. Null means getDrawerItemList builds the default set on first
     * use.
     */
    private List<List<BlankDrawerItem>> drawerItemsList;

    private Integer color;

    public BlankFragmentDrawer() {
        drawerItemsList = null;
    }

    /**
     * Each argument becomes one section, kept in the order given.
     */
    public BlankFragmentDrawer(List<BlankDrawerItem>... drawerItemsList) {
        this.drawerItemsList = Arrays.asList(drawerItemsList);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_drawer, null);

        this.listView = (ListView) view.findViewById(R.id.blankFragmentListView);
        this.updateListViewDivider(this.listView);

        this.loadDrawerAdapter();

        return this.view;
    }

    public Integer getColor() {
        // Holds a color resource id rather than a resolved color, and defaults to
        // app_content_text_title when setColor was never called.
        if (this.color == null) {
            this.color = R.color.app_content_text_title;
        }

        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private void loadDrawerAdapter() {
        // Each section takes its header from the first item of its list, so every list needs at
        // least one item. The single-section branch also needs at least one list.
        if (this.getDrawerItemList().size() > 1) {
            BlankSeparatedListAdapter sections = new BlankSeparatedListAdapter(getActivity(), this.getColor());

            for (List<BlankDrawerItem> drawerItems : this.getDrawerItemList()) {
                BlankDrawerItemListAdapter drawerAdapter = new BlankDrawerItemListAdapter(getActivity(), drawerItems, this.getColor());
                sections.addSection(drawerAdapter, drawerItems.get(0).group);
            }

            this.listView.setAdapter(sections);
        } else {
            this.listView.setAdapter(new BlankDrawerItemListAdapter(getActivity(), this.getDrawerItemList().get(0), this.getColor()));
        }

        this.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final BlankDrawerItem drawerItem = (BlankDrawerItem) listView.getItemAtPosition(position);

                // A null item or one with a null id is ignored; every item in the built-in default
                // set has a null id.
                if (drawerItem != null && drawerItem.id != null) {
                    TextView textView;

                    textView = (TextView) view.findViewById(R.id.blankDrawerItemTextViewTitle);
                    // Bolds the tapped row's title and text right away, before the drawer starts
                    // closing.
                    textView.setTypeface(null, Typeface.BOLD);

                    textView = (TextView) view.findViewById(R.id.blankDrawerItemTextViewText);
                    textView.setTypeface(null, Typeface.BOLD);

                    int selected = BlankPreferences.getInt(getActivity(), BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, 0);

                    // Reloads only when the item allows it and differs from the stored choice.
                    // With 3 stored, tapping id 3 only re-initialises, while tapping id 5 first
                    // shows the loading fragment and then reloads the fragments.
                    final boolean resetFragments = drawerItem.resetFragments && (selected != drawerItem.id.intValue());
                    if (resetFragments) {
                        getBlankBaseActivity().loadLoadingFragment();
                    }

                    getBlankBaseActivity().closeDrawer();
                    // The remaining work runs 330 ms after closeDrawer, so the new id is stored
                    // and the fragments are loaded only after that delay.
                    getBlankBaseActivity().getDrawerLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is done once the fragment has left its activity, for example
                            // when the activity finished or rotated while the drawer closed.
                            if (listView != null && getActivity() != null) {
                                BlankPreferences.setInt(getActivity(), BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, drawerItem.id);

                                if (resetFragments) {
                                    getBlankBaseActivity().loadActivityFragments();
                                } else {
                                    getBlankBaseActivity().initActivity();
                                }
                            }
                        }
                    }, 330);
                }
            }
        });
    }

    private List<List<BlankDrawerItem>> getDrawerItemList() {
        // Built lazily because getString needs the fragment attached to its activity. The result
        // is cached in drawerItemsList, so the set is built once.
        if (this.drawerItemsList == null) {
            List<BlankDrawerItem> drawerAbout = new ArrayList<>();
            drawerAbout.add(new BlankDrawerItem(null, "Credits", getString(R.string.blank_games_name), getString(R.string.blank_games_slogan)));

            List<BlankDrawerItem> drawerCreators = new ArrayList<>();
            drawerCreators.add(new BlankDrawerItem(null, R.drawable.user, "Creators", "Pablo Ortega Vidal", null));
            drawerCreators.add(new BlankDrawerItem(null, R.drawable.user, "Creators", "Luis Navarro Gil", null));
            // When app_name starts with this prefix, three extra entries are added: one in this
            // section and two in the contact section below.
            if (getString(R.string.app_name).startsWith("SBM")) {
                drawerCreators.add(new BlankDrawerItem(null, R.drawable.user, "Creators", "Dani Torres", null));
            }

            List<BlankDrawerItem> drawerContact = new ArrayList<>();
            drawerContact.add(new BlankDrawerItem(null, R.drawable.company, "Contact", "contact@studio.example", null));
            drawerContact.add(new BlankDrawerItem(null, R.drawable.email, "Contact", "pablo@mail.example", "Pablo"));
            drawerContact.add(new BlankDrawerItem(null, R.drawable.email, "Contact", "luis@mail.example", "Luis"));
            if (getString(R.string.app_name).startsWith("SBM")) {
                drawerContact.add(new BlankDrawerItem(null, R.drawable.email, "Contact", "dani@mail.example", "Dani"));
            }
            drawerContact.add(new BlankDrawerItem(null, R.drawable.twitter, "Contact", "@pablo_dev", "Pablo"));
            drawerContact.add(new BlankDrawerItem(null, R.drawable.twitter, "Contact", "@luis_dev", "Luis"));
            if (getString(R.string.app_name).startsWith("SBM")) {
                drawerContact.add(new BlankDrawerItem(null, R.drawable.twitter, "Contact", "@dani_dev", "Dani"));
            }

            this.drawerItemsList = new ArrayList<>();
            this.drawerItemsList.add(drawerAbout);
            this.drawerItemsList.add(drawerCreators);
            this.drawerItemsList.add(drawerContact);
        }

        return this.drawerItemsList;
    }

    /**
     * The hosting activity must be a BlankBaseActivity, or this cast throws ClassCastException.
     */
    private BlankBaseActivity getBlankBaseActivity() {
        return (BlankBaseActivity) this.getActivity();
    }
}
