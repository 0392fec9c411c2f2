/*
 * Lists the teams of six divisions, one section per division, each row showing the team's
 * potential image, name, salary cap, average age, the best average for each of the five positions
 * and the mean of those five. Tapping a row opens a dialog with the team's coach and its squad
 * sorted by overall skill. Accepting marks that team as the user's team and saves it, saves the
 * game, resets the game's lists, saves the calendar and starts the home screen. getSimbol turns
 * the coach's shot percentages into plus and minus marks around a base of 40.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.SelectTeamActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.core.ManagerCalendar;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Covers the inflate calls below that pass a null parent, and layouts that use left or right
 * gravity.
 */
@SuppressLint({ "InflateParams", "RtlHardcoded" })
public class FragmentSelectTeam extends BlankFragmentBase
{		
	@Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
    {
		// view is a field of the base class; it must be assigned here before createPage, which
		// looks the list up inside it.
		view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);
		loadAdMob();
		createPage();
		return view;
    }
	

		
	private void createPage()
	{	        
        // Declared final because the click listener reads it to find the tapped row.
        final ListView listView = (ListView)    view.findViewById(R.id.blankFragmentListView);
		listView.setAdapter(getTeamAdapter());	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id)
		{
			// Each row container was built around a Team in getTeamElementContainerList, so
			// ec.object is cast back to that Team.
			BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
			final Team team    		 = (Team) ec.object;				
			AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());
			View dialogView = getBlankActivity().getLayoutInflater().inflate(R.layout.dialog_team_players, null);					
			
			//TITLE
			TextView textView = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
			textView.setText(String.format(getString(R.string.select_team_confirm), team.name));
			textView.setBackgroundColor(getResources().getColor(team.getColor()));
			
			//BUTTONS
			builder.setView(dialogView)
			.setPositiveButton(getString(R.string.button_accept), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id)
			{
				// The team is saved with the user flag and manual lineup, then the game is saved.
				// resetLists runs before ManagerCalendar.save, so the calendar is saved from the
				// freshly reset game.
				team.autoLineup = false;
				team.isUserTeam = true;
				BlankDao.saveOrUpdate(team);
				BlankDao.saveOrUpdate(getBlankActivity().getGame());
				getBlankActivity().getGame().resetLists();	
				ManagerCalendar.save(getBlankActivity().getGame());
				startActivity(new Intent(getBlankActivity(), HomeActivity.class));
			}})
			.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id)
			{
				// Cancel only closes the dialog; nothing on the team has been changed at this
				// point.
				dialog.cancel();				
			}});
			
			//PLAYERS
			ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
			listView.setAdapter(getPlayerAdapter(team));
			
			//END
			getBlankActivity().blankAlertDialog = builder.create();
			getBlankActivity().blankAlertDialog.show();
		}});	
	}
	
	
	
	// Sections are added in a fixed order, the three east divisions and then the three west ones.
	// Each header joins the conference and division strings with " - ".
	private BlankSeparatedListAdapter getTeamAdapter()
	{
		BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());
		BlankElementContainerListAdapter adapter;
		//EAST - 1
		adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E1));
		separatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e1));
		
		//EAST - 2
		adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E2));
		separatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e2));
		
		//EAST - 3
		adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E3));
		separatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e3));
		
		//WEST - 4
		adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W1));
		separatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w1));
		
		//WEST - 5
		adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W2));
		separatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w2));
		
		//WEST - 6
		adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W3));
		separatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w3));
		
		
		
		//END
		return separatedAdapter;
	}
	
	
	
	// A Team whose division field is set acts as the query filter for BlankDao.getSome. Each
	// matching team becomes one row container that holds the Team object itself.
	private List<BlankElementContainer> getTeamElementContainerList(int division)
	{
		//TEAM
		Team filter            = new Team(getBlankActivity());
		filter.division        = division;
		List<Team> teamList    = BlankDao.getSome(filter);
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		for (Team team: teamList)
		{
            // The best average among the players at each position is converted to Integer and
            // shown in its own column.
            Integer pos1     = BlankObj.toInteger(team.getBestAveragePlayerByPosition(Constants.POSITION_POINT_GUARD));
			Integer pos2     = BlankObj.toInteger(team.getBestAveragePlayerByPosition(Constants.POSITION_SHOOTING_GUARD));
    		Integer pos3     = BlankObj.toInteger(team.getBestAveragePlayerByPosition(Constants.POSITION_SMALL_FORWARD));
    		Integer pos4     = BlankObj.toInteger(team.getBestAveragePlayerByPosition(Constants.POSITION_POWER_FORWARD));
    		Integer pos5     = BlankObj.toInteger(team.getBestAveragePlayerByPosition(Constants.POSITION_CENTER));
    		// The five best averages are summed, and the sum divided by five gives the Average
    		// column. The division is on integers, so it truncates: 80+78+75+72+70=375 gives 75,
    		// and 379 also gives 75.
    		Integer suma     = pos1 + pos2 + pos3 + pos4 + pos5;

			//DATA LAYOUT
			BlankElementContainer elementContainer = new BlankElementContainer(team);
			// addFirstElement puts the potential image in front of the other columns. It is chosen
			// from the team's average potential, converted to an integer.
			elementContainer.addFirstElement(new BlankElement(2, "", BlankCommons.getImagePotential(BlankObj.toInteger(team.getAveragePotential()))));
			elementContainer.add(new BlankElement(3, getString(R.string.element_team), team.name, null));
			elementContainer.add(new BlankElement(4, getString(R.string.element_salary_cap), BlankUtils.formatToDollarM(team.salaryCap)));
			elementContainer.add(new BlankElement(2, getString(R.string.element_age), BlankObj.toInteger(team.getAverageAge())));
			elementContainer.add(new BlankElement(2, getString(R.string.position_point_guard_short), pos1, R.color.app_content_text_second));
			elementContainer.add(new BlankElement(2, getString(R.string.position_shooting_guard_short), pos2, R.color.app_content_text_second));
			elementContainer.add(new BlankElement(2, getString(R.string.position_small_forward_short), pos3, R.color.app_content_text_second));
			elementContainer.add(new BlankElement(2, getString(R.string.position_power_forward_short), pos4, R.color.app_content_text_second));
			elementContainer.add(new BlankElement(2, getString(R.string.position_center_short), pos5, R.color.app_content_text_second));
			elementContainer.add(new BlankElement(2, getString(R.string.element_average), BlankObj.toInteger(suma / 5)));
			elementContainerList.add(elementContainer);
		}		
		return elementContainerList;
	}
	
	
	
	// The dialog list has two sections: a Coach section with a single row, then a Squad section
	// with the players.
	private BlankSeparatedListAdapter getPlayerAdapter(Team team)
	{		
		BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());
		
		//COACH
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		BlankElementContainer elementContainer           = new BlankElementContainer(team.getCoach());
		elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(team.getCoach().getPotential())));
		elementContainer.add(new BlankElement(4, getString(R.string.element_name), team.getCoach().name));
		elementContainer.add(new BlankElement(2, getString(R.string.element_age), team.getCoach().age));
		// The interior shot uses average 40 with no swap. For example, baseShotIntPercent 45 gives
		// dif 5, and the loop runs for i=0, 2 and 4, producing "+++ / ---".
		elementContainer.add(new BlankElement(2, getString(R.string.element_coach_shot_interior), getSimbol(team.getCoach().baseShotIntPercent, 40, Boolean.FALSE)));
		// The triple shot uses the swapped order. For example, baseShotTriplePercent 45 gives "---
		// / +++", and 38 gives "++ / --".
		elementContainer.add(new BlankElement(2, getString(R.string.element_coach_shot_triple), getSimbol(team.getCoach().baseShotTriplePercent, 40, Boolean.TRUE)));
		elementContainerList.add(elementContainer);		
		BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
		separatedAdapter.addSection(adapter, getString(R.string.coach));
		
		//PLAYERS
		separatedAdapter.addSection(getPlayerElementContainerList(team), getString(R.string.squad));		
		
		//END
		return separatedAdapter;
	}
	
	
	
	private BlankElementContainerListAdapter getPlayerElementContainerList(Team team)
	{
		// The players are sorted in place, in descending order on the all-skills key, before
		// PlayerListElements builds their rows. The rows therefore follow that order.
		List<Player> players = team.getPlayers();
		Collections.sort(players, new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
		List<BlankElementContainer> elementContainerList = PlayerListElements.skills(getBlankActivity(), players, null);
		return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}
	
	
	
	/**
	 * Returns "=" when the value equals the average, otherwise one symbol per started
	 * step of 2 on each side ("+ / -", "-- / ++", ...); sides are swapped when triple is set.
	 */
	static public String getSimbol(Integer tacticValue, Integer tacticAverage, boolean triple)
	{
		// Both Integer arguments are unboxed here. A difference of -1 gives one loop pass,
		// producing "- / +".
		int dif = tacticValue - tacticAverage;
		String res;
		if (dif == 0) 			{ res = "="; }
		else
		{
			String textLeft  = dif > 0 ? "+" : "-";
			String textRight = dif > 0 ? "-" : "+";			
			String resLeft   = "";
			String resRight  = "";
			// The loop steps by 2, so a difference of 3 or 4 both add two symbols to each side.
			for (int i = 0; i < Math.abs(dif); i+= 2)
			{
				resLeft  += textLeft;
				resRight += textRight;
			}
			// The triple flag only swaps which side comes first; the symbol counts stay the same.
			res = triple ? resRight + " / " + resLeft : resLeft + " / " + resRight;
		}
		return res;
	}
	
		
	// The fragment must be attached to a SelectTeamActivity. Under any other host the cast throws
	// a ClassCastException.
	private SelectTeamActivity getBlankActivity()
	{
		return (SelectTeamActivity) getActivity();
	}
}
