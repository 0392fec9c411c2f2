/*
 * Lists top player statistics rows for players filtered by first position and yearsInLeague. The
 * position filter, the sort column and the sort direction are kept in preferences under
 * statistics-specific keys. createPage reads those preferences to label the two buttons and fills
 * the ListView from getStatisticsElementContainerList, which passes the limit, the direction and a
 * sort name to BlankDaoExtra.getAllStatistics instead of sorting in memory. The filter button uses
 * the shared PlayerListFilterAndOrder.filter, while the order button opens this class's own static
 * order dialog, whose handlers write the preferences and call createPage again. Tapping a row that
 * has a player opens that player's description popup.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.welrimex.bm16.model.comparators.StatisticsComparator;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentTopStatistics extends BlankFragmentBase implements PlayerInterfaceFilterAndOrder {
	
	// Instance
	private Integer yearsInLeague = 0;

	public FragmentTopStatistics() {
		title = "";
	}

	/**
	 * Returns this for chaining; the new yearsInLeague is used from the next list build.
	 */
	public FragmentTopStatistics setTitle(String name, Integer yearsInLeague) {
		this.title = name;
		this.yearsInLeague = yearsInLeague;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root is stored in view before createPage runs, because createPage finds every widget
		// through that field.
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

		// Rebuilding first refreshes the labels and queries the statistics again with a new
		// adapter.
		super.onConfigurationChanged(newConfig);
	}

	// ###############################################################################################
	// CREATE PAGE
	// ###############################################################################################

	@Override
	public void createPage() {
		// Preferences
		int preferenceFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_STATISTICS_FILTER, 0);
		// These keys and defaults are the same as in getStatisticsElementContainerList, so the
		// button text describes the order that query uses; changing a default in one place needs
		// the same change in the other.
		int preferenceOrderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_STATISTICS_ORDER_BY, StatisticsComparator.ORDER_BY_PER);
		int preferenceOrderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_STATISTICS_ORDER_TYPE, StatisticsComparator.ORDER_TYPE_DESC);

		// Buttons
		final Button buttonFilter = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonFilter);
		buttonFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This uses the statistics filter key, so this page's position filter is stored
				// apart from the players page's filter.
				PlayerListFilterAndOrder.filter(FragmentTopStatistics.this, Constants.PREFERENCE_STATISTICS_FILTER);
				createPage();
			}
		});
		// A stored 0 means no position filter and gives the blue plain button; any other value is
		// shown in orange with its long position name.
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
				// This opens this class's own statistics order dialog instead of
				// PlayerListFilterAndOrder.order, since its choices are statistics columns under
				// statistics keys. The createPage call that follows only redraws with the current
				// preferences; the dialog's handlers call createPage again once a choice is made.
				FragmentTopStatistics.order(FragmentTopStatistics.this);
				createPage();
			}
		});
		String orderText = getString(R.string.button_order_by);
		orderText += ": " + BlankCommons.getStatisticsNameOrder(getBlankActivity(), preferenceOrderBy) + " ";
		orderText += preferenceOrderType == StatisticsComparator.ORDER_TYPE_ASC ? getString(R.string.button_order_type_asc) : getString(R.string.button_order_type_desc);
		buttonOrder.setText(orderText);

		// Info
		TextView textView = (TextView) view.findViewById(R.id.fragmentPlayerFilterTextInfo);
		textView.setText(getString(R.string.info_click_players));

		// List view
		final ListView listView = (ListView) view.findViewById(R.id.fragmentPlayerFilterListViewPlayers);

		// Set the list adapter
		listView.setAdapter(getStatisticsElementContainerList());

		// Listener to see the description
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
				// Get the container
				BlankElementContainer container = (BlankElementContainer) listView.getItemAtPosition(position);

				// Get statistics from container
				if (container.object != null) {
					// Get the statistics objects
					Statistics statistics = (Statistics) container.object;

					// Show the player popup
					if (statistics.getPlayer() != null) {
						PlayerPopupDescription.show(statistics.getPlayer());
					}
				}
			}
		});
	}

	// ###############################################################################################
	// PRIVATE - LIST MANAGEMENT
	// ###############################################################################################

	private BlankElementContainerListAdapter getStatisticsElementContainerList() {
		// Preferences
		int preferenceFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_STATISTICS_FILTER, 0);
		int preferenceOrderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_STATISTICS_ORDER_BY, StatisticsComparator.ORDER_BY_PER);
		int preferenceOrderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_STATISTICS_ORDER_TYPE, StatisticsComparator.ORDER_TYPE_DESC);

		// Player filter
		Player filterPlayer = new Player(getBlankActivity());
		// A filter of 0 becomes null, so no position is set; this player filter then travels
		// inside the statistics filter through setPlayer.
		filterPlayer.positionFirst = preferenceFilter == 0 ? null : preferenceFilter;
		filterPlayer.yearsLeague = yearsInLeague;

		// Statistics filter
		Statistics filterStatistics = new Statistics(getBlankActivity());
		filterStatistics.setPlayer(filterPlayer);

		// Limit
		filterStatistics.limit = Constants.NUMBER_TOP;

		// Order by
		if (preferenceOrderType == StatisticsComparator.ORDER_TYPE_ASC) {
			filterStatistics.setOrderTypeAsc();
		} else {
			filterStatistics.setOrderTypeDesc();
		}
		// Each order constant picks a name that is stored in orderBy; for example, ORDER_BY_POINTS
		// gives aux5. Any value these branches don't test, such as the default ORDER_BY_PER, falls
		// through to dbPer, so a new order option needs its own branch here.
		if (preferenceOrderBy == StatisticsComparator.ORDER_BY_GAMES) {
			filterStatistics.orderBy = "matches";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_MINUTES) {
			filterStatistics.orderBy = "aux1";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_POINTS_1) {
			filterStatistics.orderBy = "aux2";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_POINTS_2) {
			filterStatistics.orderBy = "aux3";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_POINTS_3) {
			filterStatistics.orderBy = "aux4";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_POINTS) {
			filterStatistics.orderBy = "aux5";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_REBOUNDS) {
			filterStatistics.orderBy = "aux6";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_ASSISTANCE) {
			filterStatistics.orderBy = "aux7";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_BLOCKS) {
			filterStatistics.orderBy = "aux8";
		} else if (preferenceOrderBy == StatisticsComparator.ORDER_BY_STEALS) {
			filterStatistics.orderBy = "aux9";
		} else {
			filterStatistics.orderBy = "dbPer";
		}

		// Get statistics
		List<Statistics> statisticsList = BlankDaoExtra.getAllStatistics(filterStatistics);

		// Create data
		List<BlankElementContainer> container = PlayerListElements.getStatisticsElementContainerList(getBlankActivity(), statisticsList, Boolean.TRUE,
				Boolean.FALSE);
		BlankElementContainerListAdapter listAdapter = new BlankElementContainerListAdapter(getBlankActivity(), container);

		return listAdapter;
	}

	// ###############################################################################################
	// PUBLIC - ORDER
	// ###############################################################################################

	public static void order(final PlayerInterfaceFilterAndOrder fragment) {
		// Base activity and alert
		final BlankBaseActivity activity = fragment.getBlankActivity();
		// The method works on any PlayerInterfaceFilterAndOrder through getBlankActivity and
		// createPage, but every preference it reads or writes is one of the statistics keys.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Get view
		LayoutInflater inflater = activity.getLayoutInflater();
		// The dialog layout is inflated without a parent, and the builder attaches it as the
		// dialog's content; the title and the choice list both come from this layout.
		View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
		TextView title = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		title.setText(activity.getString(R.string.button_order_by));

		// Build the alert
		builder.setView(dialogView).setNeutralButton(activity.getString(R.string.button_reverse), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				int curr = BlankPreferences.getInt(activity, Constants.PREFERENCE_STATISTICS_ORDER_TYPE, StatisticsComparator.ORDER_TYPE_DESC);
				// Reverse negates the stored direction, starting from descending when nothing is
				// stored, so a stored value v becomes -v. This works as a toggle only while
				// ORDER_TYPE_ASC and ORDER_TYPE_DESC are each other's negatives, because
				// createPage and the query both test against ORDER_TYPE_ASC.
				BlankPreferences.setInt(activity, Constants.PREFERENCE_STATISTICS_ORDER_TYPE, curr * -1);

				// Close the dialog
				dialog.cancel();

				// Create page
				fragment.createPage();
			}
		}).setNegativeButton(activity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Cancel closes the dialog without writing a preference or rebuilding the page.
				dialogInterface.cancel();
			}
		});

		// List view
		final List<String> list = new ArrayList<String>();
		// The order of these entries matters: the click handler stores position + 1, so the first
		// entry stores 1 and the second stores 2. Each of those numbers has to equal the
		// StatisticsComparator constant that getStatisticsElementContainerList maps to the column
		// shown here.
		list.add(activity.getString(R.string.element_statistics_per));
		list.add(activity.getString(R.string.element_statistics_games));
		list.add(activity.getString(R.string.element_statistics_minutes));
		list.add(activity.getString(R.string.element_statistics_points_1));
		list.add(activity.getString(R.string.element_statistics_points_2));
		list.add(activity.getString(R.string.element_statistics_points_3));
		list.add(activity.getString(R.string.element_statistics_points));
		list.add(activity.getString(R.string.element_statistics_rebounds));
		list.add(activity.getString(R.string.element_statistics_assistances));
		list.add(activity.getString(R.string.element_statistics_blocks));
		list.add(activity.getString(R.string.element_statistics_steals));

		// List view
		final ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list);
		listView.setAdapter(adapter);
		// Picking an entry stores only the column and leaves the current direction as it is. The
		// handler closes the dialog through activity.blankAlertDialog, which is assigned just
		// before show and so already holds the dialog by the time any item can be tapped.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
				// Set the filter
				BlankPreferences.setInt(activity, Constants.PREFERENCE_STATISTICS_ORDER_BY, position + 1);

				// Close the dialog
				activity.blankAlertDialog.cancel();

				// Create page
				fragment.createPage();
			}
		});

		// Show dialog
		activity.blankAlertDialog = builder.create();
		// The dialog is kept on the activity so that the list's click handler, created before the
		// dialog existed, can reach it and cancel it.
		activity.blankAlertDialog.show();
	}

	// ###############################################################################################
	// EXTENDS
	// ###############################################################################################

	@Override
	public HomeActivity getBlankActivity() {
		// The fragment assumes its host is a HomeActivity; a host of any other type makes this
		// cast throw ClassCastException.
		return (HomeActivity) getActivity();
	}
}
