/*
 * Shows a team's match statistics in a list. The adapter comes from PlayerListElements.statistics,
 * fed with the team found by idTeam. Tapping a row whose MatchResult has a player opens that
 * player's popup. The list is rebuilt on a configuration change.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.objects.crud.MatchResult;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;

@SuppressLint("InflateParams")
public class FragmentTeamStatistics extends BlankFragmentBase {
    
    /**
     * Id of the team shown. It stays 1 until setTitle sets it, and getTeam resolves it on each
     * call.
     */
    private Integer idTeam;
    
    /**
     * Constructor
     */
    public FragmentTeamStatistics() {
        super.title = "";
        this.idTeam = 1;
    }
    
    /**
     * Set the title
     */
    @SuppressWarnings("hiding")
    public FragmentTeamStatistics setTitle(String title, Integer idTeam) {
        // Chained after construction. It must run before the view is built so the statistics come
        // from the intended team.
        super.title = title;
        this.idTeam = idTeam;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the generic list layout, whose single list view createPage fills.
        this.view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);
        
        loadAdMob();
        createPage();
        return this.view;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        createPage();
        super.onConfigurationChanged(newConfig);
    }
    
    /**************************************************************************
     * PAGE
     *************************************************************************/
    
    /**
     * Create page
     */
    private void createPage() {
        final ListView statisticsListView = (ListView) this.view.findViewById(R.id.blankFragmentListView);
        // The statistics adapter builds every row; this class only handles taps on them.
        statisticsListView.setAdapter(PlayerListElements.statistics(getBlankActivity(), getTeam()));
        statisticsListView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                BlankElementContainer ec = (BlankElementContainer)statisticsListView.getItemAtPosition(position);
                // A row is ignored on tap when it carries no object or its MatchResult has no
                // player.
                if (ec.object != null) {
                    MatchResult matchResult = (MatchResult) ec.object;
                    if (matchResult.getPlayer() != null) {
                        // The popup works from the player's context field, so the current activity
                        // is set before showing it.
                        matchResult.getPlayer().context = getBlankActivity();
                        PlayerPopupDescription.show(matchResult.getPlayer());
                    }
                }
            }
        });
    }
    
    /**************************************************************************
     * GET & SET BASE METHODS
     *************************************************************************/
    
    /**
     * Get the team object for this fragment
     */
    private Team getTeam() {
        // A linear search by id that returns null when no team matches. createPage passes the
        // result straight to the statistics builder.
        Team team = null;
        for (Team currentObj : getBlankActivity().getGame().getAllTeamList()) {
            if (currentObj.id == this.idTeam) {
                team = currentObj;
                break;
            }
        }
        return team;
    }
    
    /**
     * Get Base Activity like HomeActivity
     */
    private HomeActivity getBlankActivity() {
        // The fragment must be attached to a HomeActivity for this cast and for getGame.
        return (HomeActivity)getActivity();
    }
}
