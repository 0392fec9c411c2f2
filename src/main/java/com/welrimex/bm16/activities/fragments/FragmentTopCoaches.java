/*
 * Shows every coach the DAO returns as a sorted list. onCreateView inflates the shared list layout
 * into the inherited view field and then calls createPage. createPage finds the ListView and gives
 * it a freshly built adapter from getCoachElementContainerList. That method loads all coaches,
 * sorts them with CoachComparator and turns each coach into a container of display elements. The
 * same rebuild runs again on every configuration change, so each rotation reads the coaches again.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerInterfaceFilterAndOrder;
import com.welrimex.bm16.model.comparators.CoachComparator;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentTopCoaches extends BlankFragmentBase implements PlayerInterfaceFilterAndOrder {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept in the inherited view field because createPage looks the
		// ListView up there, so it must be assigned before createPage runs.
		view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);

		// Ad
		loadAdMob();

		createPage();
		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Create page
		createPage();

		// The page is rebuilt before the superclass handles the change, which queries the coaches
		// again and replaces the adapter instead of reusing the old one.
		super.onConfigurationChanged(newConfig);
	}

	// ###############################################################################################
	// CREATE PAGE
	// ###############################################################################################

	@Override
	public void createPage() {
		// Manage the view
		ListView listView = (ListView) view.findViewById(R.id.blankFragmentListView);

		// Set the list adapter
		listView.setAdapter(getCoachElementContainerList());
	}

	// ###############################################################################################
	// PRIVATE - LIST MANAGEMENT
	// ###############################################################################################

	private BlankElementContainerListAdapter getCoachElementContainerList() {
		// Filter
		Coach filterCoach = new Coach(getBlankActivity());

		// Get elements
		List<Coach> coachList = BlankDao.getAll(filterCoach);

		// Order coaches
		Collections.sort(coachList, new CoachComparator());

		// New list
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		// Each coach becomes one container built from the coach object itself, so the row keeps a
		// reference to it; no cap is applied, so every coach loaded gets a row.
		for (Coach c : coachList) {
			// New container
			BlankElementContainer elementContainer = new BlankElementContainer(c);

			// Add first element
			elementContainer.addFirstElement(new BlankElement(1, "",
					BlankCommons.getImagePotential(c.getPotential())));

			// Fields
			List<BlankElement> list = new ArrayList<BlankElement>();
			list.add(new BlankElement(4, getString(R.string.element_name), c.name));
			// A coach without a team gets a null value for this field instead of a team name,
			// which avoids dereferencing a missing team.
			list.add(new BlankElement(2, getString(R.string.element_team), c.getTeam() == null ? null
					: c.getTeam().name));
			list.add(new BlankElement(2, getString(R.string.element_age), c.age));
			// Both shot fields pass their percentage to FragmentSelectTeam.getSimbol with the same
			// 40; only the last flag differs, false for interior and true for triple.
			list.add(new BlankElement(2, getString(R.string.element_coach_shot_interior),
					FragmentSelectTeam.getSimbol(c.baseShotIntPercent, 40, false)));
			list.add(new BlankElement(2, getString(R.string.element_coach_shot_triple),
					FragmentSelectTeam.getSimbol(c.baseShotTriplePercent, 40, true)));

			// Add to list
			for (BlankElement e : list) {
				elementContainer.add(e);
			}

			// Add to element container
			elementContainerList.add(elementContainer);
		}

		// Return the list adapter
		BlankElementContainerListAdapter listAdapter = new BlankElementContainerListAdapter(getBlankActivity(),
				elementContainerList);

		return listAdapter;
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
