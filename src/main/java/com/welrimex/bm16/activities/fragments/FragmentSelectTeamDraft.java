/*
 * Shows the fantasy draft team picker: every resume rebuilds a list of teams grouped into six
 * conference/division sections, and tapping a team opens a dialog with its coach and, once a user
 * team exists, its squad. Before the user has a team, the dialog's accept button marks the chosen
 * team as the user's, saves the team, game and calendar, and starts AsyncTaskFantasyDraft. After
 * that, the page shows per-position ratings and an auto button that runs the same task with
 * different flags. When the user's squad reaches 14 players, the game's balance and prestige are
 * zeroed, the game is saved and HomeActivity is opened.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.SelectTeamDraftActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.core.AsyncTaskFantasyDraft;
import com.welrimex.bm16.model.core.ManagerCalendar;
import com.welrimex.bm16.model.objects.crud.DraftRound;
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

@SuppressLint({"InflateParams","RtlHardcoded"})
public class FragmentSelectTeamDraft extends BlankFragmentBase {

	// Starts with an empty title; callers can chain setTitle because it returns this fragment.
	public FragmentSelectTeamDraft() {
		setTitle("");
	} 
	
	public FragmentSelectTeamDraft setTitle(String title) {
		this.title = title;
		return this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with a null parent, so the layout is not attached here and the base class field
		// view holds the root used by createPage.
		view = (ViewGroup)inflater.inflate(R.layout.fragment_fantasy_draft, null);
		loadAdMob();
        return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page is rebuilt on every resume, so the info text, auto button visibility and team
		// list follow the game state at that moment rather than at creation.
		createPage();
	}
	
	private void createPage() {
		
		// Auto process button
		Button autoButton = (Button)view.findViewById(R.id.fragmentFantasyDraftButtonAuto);
	    // The listener is set again on each resume, replacing the previous one rather than adding
	    // another.
	    autoButton.setOnClickListener(new View.OnClickListener() {
            
        	public void onClick(View v) {
        		
        		// Flags passed here are false, true; the accept button below passes true, false to
        		// the same task.
        		AsyncTaskFantasyDraft task = new AsyncTaskFantasyDraft(
        				getBlankActivity(), getBlankActivity().getGame(), null, false, true);
        		task.execute();
        	}
        });
		
		// Page Text Info
	    TextView info = (TextView)view.findViewById(R.id.fragmentFantasyDraftTextInfo);
		
	    // If Draft is not executed
	    if(getBlankActivity().getGame().getUserTeam() == null) {
	    	
	    	// Change views
	    	autoButton.setVisibility(View.GONE);
	    	// A null user team is the state before the user has picked a team, so the auto button
	    	// is hidden and the text asks for a team.
	    	info.setText(getString(R.string.select_team));
	    	
	    } else {

			// Change views
	    	autoButton.setVisibility(View.VISIBLE);
			// Shows the number of the next pick: with 3 players already on the user team the text
			// gets 4.
			info.setText(getString(R.string.select_x_player,
					getBlankActivity().getGame().getUserTeam().getPlayers().size()+1));
	    	
			// If draft is finish, go to Home Activity
			if(getBlankActivity().getGame().getUserTeam() != null &&
					getBlankActivity().getGame().getUserTeam().getPlayers().size() >= 14) {
				
				// Runs on every resume where the squad has 14 or more players, so balance and
				// prestige are zeroed and saved before leaving for HomeActivity.
				getBlankActivity().getGame().gmBalance = 0;
				getBlankActivity().getGame().gmPrestige = 0;
				BlankDao.saveOrUpdate(getBlankActivity().getGame());
				startActivity(new Intent(getBlankActivity(), HomeActivity.class));
			}
	    }
		
		// Teams List
		final ListView listView = (ListView)view.findViewById(R.id.fragmentFantasyDraftViewPlayers);		
		// A new adapter is built on each resume, which re-reads all teams from BlankDao through
		// getTeamElementContainerList.
		listView.setAdapter(getTeamAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Get element
				BlankElementContainer ec = (BlankElementContainer)listView.getItemAtPosition(position);
				// The container's object is the Team that getTeamElementContainerList passed to
				// the BlankElementContainer constructor.
				final Team team = (Team)ec.object;
				
				// Inflate team/players layout
		        final AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());
		        LayoutInflater inflater = getBlankActivity().getLayoutInflater();
		        View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
		        final TextView textView = (TextView)dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		        
		        // Set team text
		        if(getBlankActivity().getGame().getUserTeam() == null) {
			        // Without a user team the title is a confirmation question; otherwise it only
			        // names the team being viewed.
			        textView.setText(String.format(getString(R.string.select_team_confirm), team.name));
		        } else {
			        textView.setText(String.format(getString(R.string.drawer_management_team), team.name));
		        }

		        // team.getColor is treated as a color resource id and resolved through the
		        // resources.
		        textView.setBackgroundColor(getResources().getColor(team.getColor()));
		        
		        builder.setView(dialogView).setNegativeButton(getString(R.string.button_cancel), 
		        		new DialogInterface.OnClickListener() {
		        			
		            public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		            }
		        	
		        });

		        // If Draft is not executed, confirm button is shown
		        if(getBlankActivity().getGame().getUserTeam() == null) {
		        	// Accept is only offered before a user team exists, so once the draft has a
		        	// user team the dialog can only be cancelled.
		        	builder.setPositiveButton(getString(R.string.button_accept),
		        			new DialogInterface.OnClickListener() {
		        				
		        				public void onClick(DialogInterface dialog, int id) {
		        					
		        					// Save team
		        					team.autoLineup = Boolean.FALSE;
		        					// Turning off autoLineup and setting isUserTeam is what makes
		        					// getUserTeam non-null on the next createPage, switching the
		        					// page into its post-selection mode.
		        					team.isUserTeam = Boolean.TRUE;
		        					BlankDao.saveOrUpdate(team);
		        					
		        					// Save game
		        					BlankDao.saveOrUpdate(getBlankActivity().getGame());
		        					// The game is saved before resetLists and
		        					// ManagerCalendar.save, and the draft task starts only after
		        					// all three.
		        					getBlankActivity().getGame().resetLists();
		        					ManagerCalendar.save(getBlankActivity().getGame());
		        					
		        					// Open draft
		        	        		AsyncTaskFantasyDraft task = new AsyncTaskFantasyDraft(
		        	        				getBlankActivity(), getBlankActivity().getGame(), null, true, false);
		        	        		task.execute();
		        		        	
		        				}
		        			});
		        }
		        
		        // Players List
				ListView listView = (ListView)dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
				// The dialog's own list reuses the name listView, shadowing the outer team list
				// inside this block.
				listView.setAdapter(getPlayerAdapter(team));
		        
		        // Create the AlertDialog
		        getBlankActivity().blankAlertDialog = builder.create();
		        getBlankActivity().blankAlertDialog.show();
			}
		});
	}
	
	private BlankSeparatedListAdapter getTeamAdapter() {
		// Sections are added in a fixed order, three east divisions then three west, each titled
		// conference plus division name.
		BlankSeparatedListAdapter adapter = new  BlankSeparatedListAdapter(getBlankActivity());
		
		BlankElementContainerListAdapter teamAdapterE1 = new  BlankElementContainerListAdapter(
				getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E1));
		adapter.addSection(teamAdapterE1, getString(R.string.conference_east)+" - "+getString(R.string.division_e1));
		BlankElementContainerListAdapter teamAdapterE2 = new  BlankElementContainerListAdapter(
				getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E2));
		adapter.addSection(teamAdapterE2, getString(R.string.conference_east)+" - "+getString(R.string.division_e2));
		BlankElementContainerListAdapter teamAdapterE3 = new  BlankElementContainerListAdapter(
				getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E3));
		adapter.addSection(teamAdapterE3, getString(R.string.conference_east)+" - "+getString(R.string.division_e3));
		BlankElementContainerListAdapter teamAdapterW1 = new  BlankElementContainerListAdapter(
				getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W1));
		adapter.addSection(teamAdapterW1, getString(R.string.conference_west)+" - "+getString(R.string.division_w1));
		BlankElementContainerListAdapter teamAdapterW2 = new  BlankElementContainerListAdapter(
				getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W2));
		adapter.addSection(teamAdapterW2, getString(R.string.conference_west)+" - "+getString(R.string.division_w2));
		BlankElementContainerListAdapter teamAdapterW3 = new  BlankElementContainerListAdapter(
				getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W3));
		adapter.addSection(teamAdapterW3, getString(R.string.conference_west)+" - "+getString(R.string.division_w3));
		
		return adapter;
	}
	
	private List<BlankElementContainer> getTeamElementContainerList(int division) {
		
		// A Team with only its division set is passed to BlankDao.getSome, and the returned teams
		// are the ones listed for that division.
		Team team = new Team(getBlankActivity());
		team.division = division;
		List<Team> teamList = BlankDao.getSome(team);
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		
		for(Team t : teamList) {
			
			// Average stats
			int pg = BlankObj.toInteger(t.getBestAveragePlayerByPosition(Constants.POSITION_POINT_GUARD));
			int sg = BlankObj.toInteger(t.getBestAveragePlayerByPosition(Constants.POSITION_SHOOTING_GUARD));
			int sf = BlankObj.toInteger(t.getBestAveragePlayerByPosition(Constants.POSITION_SMALL_FORWARD));
			int pf = BlankObj.toInteger(t.getBestAveragePlayerByPosition(Constants.POSITION_POWER_FORWARD));
			int ce = BlankObj.toInteger(t.getBestAveragePlayerByPosition(Constants.POSITION_CENTER));
			// Integer division truncates: ratings 50, 52, 48, 60 and 45 sum to 255 and give 51.
			Integer avg = (pg+sg+sf+pf+ce)/5;

			// Team element
			BlankElementContainer elementContainer = new BlankElementContainer(t);
			elementContainer.addFirstElement(new BlankElement(2, "", BlankCommons.getImagePotential(
					BlankObj.toInteger(t.getAveragePotential()))));
			// The user's own team is drawn in the title color so it stands out from the other
			// rows.
			Integer color = t.isUserTeam ? R.color.app_content_text_title : R.color.app_content_text_first;
			elementContainer.add(new BlankElement(3, getString(R.string.element_team), t.name, color));	
			
			// If draft is not execute
			if(getBlankActivity().getGame().getUserTeam() == null) {
				
				// Get team draft round
				DraftRound dr = new DraftRound(getBlankActivity());
				// Loads the round 2 DraftRound owned by this team through BlankDao.get, and its
				// position is what the row displays.
				dr.setTeamOwner(t);
				dr.round = 2;
				BlankDao.get(dr);
				
				elementContainer.add(new BlankElement(6, getString(R.string.element_position),
						BlankObj.toInteger(dr.position), color));
				elementContainer.add(new BlankElement(getBlankActivity().getGame().getUserTeam() == null ? 12 : 4,
						getString(R.string.element_salary_cap), BlankUtils.formatToDollarM(t.salaryCap), color));
				
			// Draft executed
			} else {
				elementContainer.add(new BlankElement(2, getString(R.string.element_age),
						BlankObj.toInteger(t.getAverageAge()), color));
				// In each rating column a value of exactly 40 is displayed as 0; the average uses
				// the same rule.
				elementContainer.add(new BlankElement(2, getString(R.string.position_point_guard_short),
						pg == 40 ? 0 : pg, R.color.app_content_text_second));
				elementContainer.add(new BlankElement(2, getString(R.string.position_shooting_guard_short),
						sg == 40 ? 0 : sg, R.color.app_content_text_second));
				elementContainer.add(new BlankElement(2, getString(R.string.position_small_forward_short),
						sf == 40 ? 0 : sf, R.color.app_content_text_second));
				elementContainer.add(new BlankElement(2, getString(R.string.position_power_forward_short),
						pf == 40 ? 0 : pf, R.color.app_content_text_second));
				elementContainer.add(new BlankElement(2, getString(R.string.position_center_short),
						ce == 40 ? 0 : ce, R.color.app_content_text_second));
				elementContainer.add(new BlankElement(2, getString(R.string.element_average),
						avg == 40 ? 0 : avg, color));
			}
			
			elementContainerList.add(elementContainer);
		}

		return elementContainerList;
	}
	
	// Builds the dialog content: a one-row coach section always, and a squad section only once the
	// user has a team.
	private BlankSeparatedListAdapter getPlayerAdapter(Team team) {
		BlankSeparatedListAdapter adapter = new  BlankSeparatedListAdapter(getBlankActivity());
		
		// Coach
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		BlankElementContainer ec = new BlankElementContainer(team.getCoach());
		ec.addFirstElement(new BlankElement(1, "",
				BlankCommons.getImagePotential(team.getCoach().getPotential())));
		// The coach row shows name, age and two indicators from getSimbol, each measured against
		// an average of 40.
		ec.add(new BlankElement(4, getString(R.string.element_name), team.getCoach().name));
		ec.add(new BlankElement(2, getString(R.string.element_age), team.getCoach().age));
		ec.add(new BlankElement(2, getString(R.string.element_coach_shot_interior),
				getSimbol(team.getCoach().baseShotIntPercent, 40, false)));
		ec.add(new BlankElement(2, getString(R.string.element_coach_shot_triple),
				getSimbol(team.getCoach().baseShotTriplePercent, 40,true)));
		elementContainerList.add(ec);
		BlankElementContainerListAdapter adpt = new  BlankElementContainerListAdapter(
				getBlankActivity(), elementContainerList);
		adapter.addSection(adpt, getString(R.string.coach));
		
		// Squad
		if(getBlankActivity().getGame().getUserTeam() != null) {
			// Players are hidden before the user picks a team, so only the coach is visible during
			// selection.
			adapter.addSection(getPlayerElementContainerList(team), getString(R.string.squad));
		}
		
		return adapter;
	}
	
	/**
	 * GET PLAYER ELEMENT CONTAINER LIST
	 *
	 * @param team
	 * @return
	 */
	private BlankElementContainerListAdapter getPlayerElementContainerList(Team team) {
		
		// Select players
		List<Player> players = team.getPlayers();
		
		// Sort players
		Collections.sort(players, new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
		// Sorting happens on the list returned by getPlayers, in place and highest overall skill
		// first, before PlayerListElements turns it into rows with a null third argument.
		List<BlankElementContainer> elementContainerList = PlayerListElements.skills(
				getBlankActivity(), players, null);

		return new  BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}
	
	/**
	 * Builds a "+"/"-" indicator of the difference from the average, one sign per two points;
	 * for triples the two halves are swapped.
	 */
	public static String getSimbol(Integer tacticValue, Integer tacticAverage, boolean triple) {
		// Equal values give "=" and skip the sign-building branch entirely.
		String result = "";
		// Positive when tacticValue is above tacticAverage; tacticValue or tacticAverage being null throws on unboxing.
		int dif = tacticValue - tacticAverage;
		
		if(dif == 0) {
			result = "=";
			
		} else {
			String textRight = "+";
			String textLeft = "-";
			
			// Above average puts "+" in resLeft and "-" in resRight; below average the other way round.
			// With tacticValue 44 and tacticAverage 40 the result is "++ / --", or "-- / ++" when triple is true.
			if(dif > 0) {
				textRight = "-";
				textLeft = "+";
			}
			
			String resLeft = "";
			String resRight = "";
			// One sign per started pair of points: a difference of 3 runs the loop for i 0 and 2,
			// giving two signs, and a difference of 1 gives one.
			for(int i=0; i < Math.abs(dif); i+=2) {
				resLeft += textLeft;
				resRight += textRight;
			}
			// triple swaps the halves, so the interior row and the triple row put the favoured side
			// at opposite ends for the same difference.
			if(triple) {
				result = resRight +" / "+ resLeft;
				
			} else {
				result = resLeft +" / "+ resRight;
			}
		}
		
		return result;
	}
	
	/******************************************************************************
	 ** GETTERS
	 ******************************************************************************/
	private SelectTeamDraftActivity getBlankActivity() {
	    // The fragment must be hosted by SelectTeamDraftActivity, otherwise this cast throws
	    // ClassCastException; every game and DAO access here goes through it.
	    return (SelectTeamDraftActivity)this.getActivity();
	}

}
