/*
 * Shows the league standings as a sectioned list and opens a team's analysis when a row is tapped.
 * getLeagueAdapter loads every classification row once, getLeagueList filters that list by
 * conference or by division, and getLeagueElementContainerList turns each filtered subset into one
 * section of table rows. The conference field, set through setTitle, picks the layout: null gives
 * two conference sections, and any other value gives three division sections for that conference.
 * createPage runs when the view is created and again on each configuration change, so the adapter
 * is rebuilt from fresh data each time.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.activities.fragments.BlankFragmentDrawer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"RtlHardcoded", "InflateParams"})
public class FragmentLeague extends BlankFragmentBase {

    // Chooses the section layout in getLeagueAdapter. It starts at 0, so the two-conference view
    // appears only when setTitle is given null.
    private Integer conference;

    public FragmentLeague() {
        this.title = "";
        this.conference = 0;
    }

    // Returns this so it can be chained after construction. Both values must be set before
    // onCreateView, because createPage reads conference there.
    public FragmentLeague setTitle(String title, Integer conference) {
        this.title = title;
        this.conference = conference;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);
        loadAdMob();
        // createPage runs after view is assigned because it looks up the ListView inside that
        // view.
        createPage();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the list with a new adapter before passing the change on to the base class.
        createPage();
        super.onConfigurationChanged(newConfig);
    }

    // Installs a freshly built adapter and a tap handler. Calling it again replaces both on the
    // same ListView.
    private void createPage() {
        final ListView listView = (ListView) view.findViewById(R.id.blankFragmentListView);
        listView.setAdapter(getLeagueAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The container's object is the Classification row set in
                // getLeagueElementContainerList, so the cast to League relies on Classification
                // being a League subtype.
                BlankElementContainer elementContainer = (BlankElementContainer) listView.getItemAtPosition(position);
                League league = (League)elementContainer.object;
                // Both preferences are written before loadActivityFragments runs. The drawer
                // selection switches to the team analysis item, and the second key carries the
                // tapped team's id.
                BlankPreferences.setInt(getActivity(), BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_PLAY_ANALIZE_TEAM);
                BlankPreferences.setInt(getActivity(), Constants.ITEM_GAME_ANALIZE_OTHER_OBJ, league.getTeam().id);
                getBlankActivity().loadActivityFragments();
            }
        });
    }

    private BlankSeparatedListAdapter getLeagueAdapter() {
        BlankSeparatedListAdapter adapter = new BlankSeparatedListAdapter(getBlankActivity());
        // Loads all standings once. Each section below takes its own filtered subset of this
        // single list.
        List<Classification> classificationList = BlankDaoExtra.getClassification(new Classification(getBlankActivity()));

        BlankElementContainerListAdapter elementContainerList;
        if (this.conference == null) {
            final Integer myConference = getBlankActivity().getGame().getUserTeam().conference;
            // The user's conference comes first, so the user's own standings head the list.
            // oppositeConference is west when the user is in east, and east in every other case.
            final Integer oppositeConference = (myConference == Constants.CONFERENCE_EAST) ? Constants.CONFERENCE_WEST : Constants.CONFERENCE_EAST;
            elementContainerList = getLeagueElementContainerList(getLeagueList(classificationList, myConference, null));
            adapter.addSection(elementContainerList, BlankCommons.getConference(getActivity(), myConference));
            elementContainerList = getLeagueElementContainerList(getLeagueList(classificationList, oppositeConference, null));
            adapter.addSection(elementContainerList, BlankCommons.getConference(getActivity(), oppositeConference));
        } else {
            // With a conference set, three sections are built for its first, second and third
            // divisions. Each is headed by the conference name, " - " and the division name, and
            // any conference other than east gets the west divisions.
            Integer division = (this.conference == Constants.CONFERENCE_EAST) ? Constants.DIVISION_E1 : Constants.DIVISION_W1;
            elementContainerList = getLeagueElementContainerList(getLeagueList(classificationList, null, division));
            adapter.addSection(elementContainerList, BlankCommons.getConference(getBlankActivity(), this.conference) + " - " + BlankCommons.getDivision(getBlankActivity(), division));

            division = (this.conference == Constants.CONFERENCE_EAST) ? Constants.DIVISION_E2 : Constants.DIVISION_W2;
            elementContainerList = getLeagueElementContainerList(getLeagueList(classificationList, null, division));
            adapter.addSection(elementContainerList, BlankCommons.getConference(getBlankActivity(), this.conference) + " - " + BlankCommons.getDivision(getBlankActivity(), division));

            division = (this.conference == Constants.CONFERENCE_EAST) ? Constants.DIVISION_E3 : Constants.DIVISION_W3;
            elementContainerList = getLeagueElementContainerList(getLeagueList(classificationList, null, division));
            adapter.addSection(elementContainerList, BlankCommons.getConference(getBlankActivity(), this.conference) + " - " + BlankCommons.getDivision(getBlankActivity(), division));
        }

        return adapter;
    }

    // Builds one row per classification in the given order. The user's team is drawn in the title
    // colour, and the position cell turns orange for rows marked isClassified.
    private BlankElementContainerListAdapter getLeagueElementContainerList(List<Classification> classificationList) {
        List<BlankElementContainer> elementContainerList = new ArrayList<>();

        for (final Classification aux : classificationList) {
            BlankElementContainer elementContainer = new BlankElementContainer(aux);
            elementContainer.addFirstElement(new BlankElement(1, getString(R.string.element_position), BlankObj.toString(aux.positionInConference), (aux.isClassified ? R.color.holo_orange_dark : R.color.app_content_text_first), null));
            final Integer color = aux.getTeam().isUserTeam ? R.color.app_content_text_title : R.color.app_content_text_first;
            elementContainer.add(new BlankElement(4, getString(R.string.element_name), aux.getTeam().name, color, Gravity.LEFT));
            elementContainer.add(new BlankElement(2, getString(R.string.element_won), aux.gamesWon, color, null));
            elementContainer.add(new BlankElement(2, getString(R.string.element_lost), aux.gamesLost, color, null));
            // The total column is computed here, not stored: 30 won and 20 lost show as 50.
            elementContainer.add(new BlankElement(2, getString(R.string.element_total), aux.gamesWon + aux.gamesLost, color, null));
            elementContainer.add(new BlankElement(2, getString(R.string.element_scored), aux.pointsScored, color, null));
            elementContainer.add(new BlankElement(2, getString(R.string.element_allowed), aux.pointsAllowed, color, null));
            elementContainerList.add(elementContainer);
        }
        
        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }

    // Keeps the input order. A row passes when division is given and matches; otherwise it passes
    // when conference is given and matches. Callers pass exactly one filter, so if both were null
    // the result would be empty.
    private List<Classification> getLeagueList(List<Classification> classificationList, Integer conference, Integer division) {
        List<Classification> result = new ArrayList<>();

        for (final Classification aux : classificationList) {
            if (division != null && division == aux.division) {
                result.add(aux);
            } else if (conference != null && conference == aux.conference) {
                result.add(aux);
            }
        }
        
        return result;
    }

    // Casts the host activity. The fragment must be attached to a HomeActivity, or this throws
    // ClassCastException.
    private HomeActivity getBlankActivity() {
        return (HomeActivity)getActivity();
    }

}
