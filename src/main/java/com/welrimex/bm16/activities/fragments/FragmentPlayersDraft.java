/*
 * Lists draft candidates for one position, sorted by the order saved in preferences, and capped at
 * the top 71. The page is rebuilt from scratch when the view is created, on resume, on
 * configuration change and after the order dialog, so the sort preferences are the single source
 * of truth for what is shown. Tapping a row opens the draft popup for that player. The position
 * comes from setTitle and defaults to 0.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerInterfaceFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentPlayersDraft extends BlankFragmentBase implements PlayerInterfaceFilterAndOrder {	

	/**
	 * Value copied into Player.positionFirst as the DAO filter, so each instance lists players of
	 * a single first position.
	 */
	private Integer position;
	
	public FragmentPlayersDraft(){
		title = "";
		position = 0;
	}
	
	/**
	 * Returns this so a caller can create the fragment and set its title and position in one
	 * expression.
	 */
	public FragmentPlayersDraft setTitle(String title, Integer position) {
		this.title = title;
		this.position = position;
		return this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		//Load layout
		view = (ViewGroup)inflater.inflate(R.layout.fragment_player_filter, null);
		loadAdMob();		
		createPage();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding on resume picks up any preference changes made while the fragment was hidden.
		createPage();
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// The page is rebuilt before the superclass handles the configuration change.
		createPage();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void createPage(){
		int orderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
		int orderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
		
		//Filter
		Button buttonFilter = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonFilter);
		// The draft list supports ordering only, so the filter button is hidden.
		buttonFilter.setVisibility(View.GONE);
		
		//Order
		Button buttonOrder = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonOrder);
		buttonOrder.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				PlayerListFilterAndOrder.order(FragmentPlayersDraft.this);
				// Rebuilding right after the call makes the list and button label reflect whatever
				// order is now stored.
				createPage();
			}
		});
		// The label combines the skill name for orderBy with ascending or descending. Any
		// orderType other than ORDER_TYPE_ASC is shown as descending.
		buttonOrder.setText(getString(R.string.button_order_by)+": "+BlankCommons.getSkillNameOrder(getBlankActivity(), orderBy)+" "+(orderType == PlayerComparator.ORDER_TYPE_ASC ? getString(R.string.button_order_type_asc) : getString(R.string.button_order_type_desc)));
		
		//Info bottom
		TextView textInfo = (TextView) view.findViewById(R.id.fragmentPlayerFilterTextInfo);
		textInfo.setText(getString(R.string.info_click_players));
		
		//Players list
		final ListView listView = (ListView) view.findViewById(R.id.fragmentPlayerFilterListViewPlayers);
		listView.setAdapter(getPlayerElementContainerList());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView Clicked item value
				BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
				// Each row's container carries the Player in its object field, which the cast
				// relies on.
				PlayerPopupDescription.showDraft((Player)ec.object);
			}
		});
	}
	
	private BlankElementContainerListAdapter getPlayerElementContainerList(){
		int orderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
		int orderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
		
		//get Players list
		Player filter = new Player(getBlankActivity());
		filter.positionFirst = position;
		// The list is loaded in full and sorted in memory before the cap is applied, so the 71
		// kept are the best by the chosen order.
		List<Player> allPlayers = BlankDao.getSome(filter);
		Collections.sort(allPlayers, new PlayerComparator(orderBy, orderType));
		
		//Select up to 71 players
		List<Player> playerList = new ArrayList<Player>();
		int count = 0;
		for (Player player : allPlayers) {
			playerList.add(player);
			// The post-increment check runs after the add. The first player is added with count 0,
			// and the 71st with count 70, which breaks the loop. With fewer players, all of them
			// are kept.
			if (count++ == 70) break;
		}
			
		//Get list to view		
		List<BlankElementContainer> elementContainerList = PlayerListElements.skills(getBlankActivity(), playerList, false);
		return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}
	
	@Override
	public BlankBaseActivity getBlankActivity(){
		return (BlankBaseActivity)getActivity();
	}
}
