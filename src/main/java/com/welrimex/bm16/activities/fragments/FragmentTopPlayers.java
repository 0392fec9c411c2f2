/*
 * Lists top players filtered on first position and on yearsInLeague, with the filter and the sort
 * order both kept in preferences. createPage reads the three preferences, labels and wires the
 * filter and order buttons, and fills the ListView from getPlayerElementContainerList. That method
 * queries matching players, sorts them with PlayerComparator and keeps the first
 * Constants.NUMBER_TOP. Both buttons delegate to PlayerListFilterAndOrder and then call createPage
 * so the labels and list follow the stored preferences, and tapping a row opens that player's
 * description popup. yearsInLeague is read each time the list is built, so a value set through
 * setTitle applies from the next createPage.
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
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerInterfaceFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentTopPlayers extends BlankFragmentBase implements PlayerInterfaceFilterAndOrder {
	
	// Instance
	private Integer yearsInLeague = 0;
	
	/**
	 * title holds an empty string until setTitle replaces it.
	 */
	public FragmentTopPlayers() {
		title = "";
	}

	/**
	 * Returns this so the call can be chained onto the constructor; the new yearsInLeague takes
	 * effect on the next page build.
	 */
	public FragmentTopPlayers setTitle(String name, Integer yearsInLeague) {
		this.title = name;
		this.yearsInLeague = yearsInLeague;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root must be stored in view before createPage runs, since every findViewById there
		// goes through that field.
		view = (ViewGroup) inflater.inflate(R.layout.fragment_player_filter, null);

		// Ad
		loadAdMob();

		createPage();
		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Create page
		createPage();

		// Rebuilding first refreshes the button labels and queries the players again with a new
		// adapter.
		super.onConfigurationChanged(newConfig);
	}

	// ###############################################################################################
	// CREATE PAGE
	// ###############################################################################################

	@Override
	public void createPage() {
		// Preferences
		int preferenceFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYERS_FILTER, 0);
		// These keys and defaults (no filter, ORDER_BY_SKILL_ALL, descending) must match the ones
		// read in getPlayerElementContainerList, or the button labels would describe a different
		// order than the list shows.
		int preferenceOrderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
		int preferenceOrderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);

		// Buttons
		final Button buttonFilter = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonFilter);
		buttonFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page is rebuilt right after the filter call so the button label and the list
				// follow the stored preference.
				PlayerListFilterAndOrder.filter(FragmentTopPlayers.this, Constants.PREFERENCE_PLAYERS_FILTER);
				createPage();
			}
		});
		// A stored filter of 0 means no position filter and gives the blue button with the plain
		// label; any other value is treated as a position code and shown in orange with its long
		// name.
		if (preferenceFilter == 0) {
			buttonFilter.setBackgroundResource(R.color.button_blue);
			buttonFilter.setText(getString(R.string.button_filter));
		} else {
			buttonFilter.setBackgroundResource(R.color.button_orange);
			buttonFilter.setText(getString(R.string.button_filter_by) + ": "
					+ BlankCommons.getPositionNameLong(getBlankActivity(), preferenceFilter));
		}
		Button buttonOrder = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonOrder);
		buttonOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayerListFilterAndOrder.order(FragmentTopPlayers.this);
				createPage();
			}
		});
		String orderText = getString(R.string.button_order_by);
		orderText += ": " + BlankCommons.getSkillNameOrder(getBlankActivity(), preferenceOrderBy) + " ";
		// Only ORDER_TYPE_ASC gives the ascending label; every other stored value is labelled
		// descending.
		orderText += preferenceOrderType == PlayerComparator.ORDER_TYPE_ASC ? getString(R.string.button_order_type_asc) : getString(R.string.button_order_type_desc);
		buttonOrder.setText(orderText);

		// Info
		TextView textView = (TextView) view.findViewById(R.id.fragmentPlayerFilterTextInfo);
		textView.setText(getString(R.string.info_click_players));

		// List view
		final ListView listView = (ListView) view.findViewById(R.id.fragmentPlayerFilterListViewPlayers);

		// Set the list adapter
		listView.setAdapter(getPlayerElementContainerList());

		// Listener to see the description
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
				// Get the container
				BlankElementContainer container = (BlankElementContainer) listView.getItemAtPosition(position);

				// Get player from container
				Player player = (Player) container.object;

				// Show the player info
				PlayerPopupDescription.show(player);
			}
		});
	}

	// ###############################################################################################
	// PRIVATE - LIST MANAGEMENT
	// ###############################################################################################

	private BlankElementContainerListAdapter getPlayerElementContainerList() {
		// Preferences
		int preferenceFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYERS_FILTER, 0);
		int preferenceOrderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
		int preferenceOrderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);

		// Get the filtered elements
		Player filterPlayer = new Player(getBlankActivity());
		// A filter of 0 becomes null, so no position is set on the filter; any other value is set
		// as positionFirst for getSome to match against.
		filterPlayer.positionFirst = preferenceFilter == 0 ? null : preferenceFilter;
		filterPlayer.yearsLeague = yearsInLeague;
		List<Player> playerListAux = BlankDao.getSome(filterPlayer);

		// Order players
		Collections.sort(playerListAux, new PlayerComparator(preferenceOrderBy, preferenceOrderType));

		// First 50
		List<Player> playerList = new ArrayList<Player>();
		int limit = Constants.NUMBER_TOP;
		for (Player p : playerListAux) {
			playerList.add(p);
			// The counter is decremented after each add, so the loop stops once NUMBER_TOP players
			// are kept. For example, with NUMBER_TOP of 3 and ten players, three are added, limit
			// reaches 0 and the loop breaks. A list shorter than the limit is kept whole.
			if (--limit == 0) {
				break;
			}
		}

		// Create data
		List<BlankElementContainer> container = PlayerListElements.skills(getBlankActivity(), playerList, Boolean.FALSE);
		BlankElementContainerListAdapter listAdapter = new BlankElementContainerListAdapter(getBlankActivity(), container);

		return listAdapter;
	}

	// ###############################################################################################
	// EXTENDS
	// ###############################################################################################

	@Override
	public HomeActivity getBlankActivity() {
		return (HomeActivity) getActivity();
	}
}
