/*
 * Lists a team's players, strongest first, with each player's current overall average and how far
 * it has moved from the stored skillAverage. Gains are colored green and losses red. createPage
 * builds the list from the team found by idTeam and runs again on a configuration change. Tapping
 * a row opens the player's description popup.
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
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentTeamEvolution extends BlankFragmentBase {
    
    /**
     * Id of the team listed. It stays 1 until setTitle sets it, and getTeam resolves it on each
     * call.
     */
    private Integer idTeam;
    
    /**
     * Constructor
     */
    public FragmentTeamEvolution() {
        super.title = "";
        this.idTeam = 1;
    }
    
    /**
     * Set the title
     */
    @SuppressWarnings("hiding")
    public FragmentTeamEvolution setTitle(String title, Integer idTeam) {
        // Chained after construction. It must run before the view is built so createPage lists the
        // intended team.
        super.title = title;
        this.idTeam = idTeam;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared list-info layout; createPage looks up its list view.
        this.view = (ViewGroup) inflater.inflate(R.layout.fragment_list_info, null);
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
        final ListView listView = (ListView) this.view.findViewById(R.id.fragmentListInfoList);
        listView.setAdapter(getPlayerElementContainerList());
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                BlankElementContainer ec = (BlankElementContainer)listView.getItemAtPosition(position);
                Player player = (Player) ec.object;
                // The popup works from the player's context field, so the current activity is set
                // on the player before showing it.
                player.context = getBlankActivity();
                PlayerPopupDescription.show(player);
            }});
    }
    
    /**
     * Get Player Element Container List
     * @return BlankElementContainerListAdapter contains the list of elements
     */
    private BlankElementContainerListAdapter getPlayerElementContainerList() {
        List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
        // Sorts the Team's own player list in place, descending by overall skill. The loop below
        // follows that order, and the team keeps it afterwards.
        Collections.sort(getTeam().getPlayers(), new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
        for (Player player : getTeam().getPlayers()) {
            // Evolution is the current average minus the stored skillAverage. A current 72 against
            // a stored 70 shows 2 in green, and against 75 shows −3 in red. Equal values show 0,
            // and color stays null.
            Integer average = BlankObj.toInteger(player.getAverageSkillAll());
            Integer color = null;
            if ((average - player.skillAverage) > 0) {
                color = R.color.holo_green_dark;
            } else if ((average - player.skillAverage) < 0) {
                color = R.color.holo_red_dark;
            }
            BlankElementContainer elementContainer = new BlankElementContainer(player);
            // The potential image gets null while the player's injury state is not
            // PLAYER_STATE_OK; otherwise it is chosen from the player's potential.
            elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential((player.stateInjury != Constants.PLAYER_STATE_OK ? null : BlankObj.toInteger(player.potential)))));
            elementContainer.add(new BlankElement(4, getString(R.string.element_name), player.getShortName()));
            elementContainer.add(new BlankElement(2, getString(R.string.element_position), player.getShortPositions()));
            elementContainer.add(new BlankElement(1, getString(R.string.element_age), player.age));
            elementContainer.add(new BlankElement(1, getString(R.string.element_average), average));
            elementContainer.add(new BlankElement(1, getString(R.string.element_evolution), (average - player.skillAverage), color));
            elementContainerList.add(elementContainer);
        }
        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }
    
    /**************************************************************************
     * GET & SET BASE METHODS
     *************************************************************************/
    
    /**
     * Get the team object for this fragment
     */
    private Team getTeam() {
        // A linear search by id that returns null when no team matches. The callers use the result
        // directly, so idTeam must name an existing team.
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
        // The fragment must be attached to a HomeActivity for this cast and for the game access
        // through it.
        return (HomeActivity)getActivity();
    }
}
