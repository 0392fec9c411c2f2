/*
 * Shows one team's squad as a list split into starters, substitutes and the rest, and lets the
 * user's own team edit its lineup, starter minutes and view its draft picks. createPage binds the
 * list and every action button, and it is rerun after each change so the screen shows the saved
 * state. Every edit follows the same order: change the Team returned by getTeam, save it with
 * BlankDao.saveOrUpdate, then call createPage. Tapping a player of the user's team opens a dialog
 * of ten slot buttons, each wired by loadButton to move that player into its slot. Each dialog is
 * stored in the activity's blankAlertDialog field, so a slot button can close the dialog it
 * belongs to.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.DraftRoundComparator;
import com.welrimex.bm16.model.core.ManagerLineup;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DefaultLocale covers the toUpperCase calls made without a locale, and InflateParams covers the
 * layouts inflated with a null parent.
 */
@SuppressLint( { "DefaultLocale", "InflateParams" })
public class FragmentTeamLineup extends BlankFragmentBase {
	
	// Only the team id is kept; getTeam resolves it against the game's full team list on every
	// call, so the fragment always reads the Team object the game currently holds.
	private Integer idTeam;
	
	// Defaults to team id 1 and an empty title until setTitle supplies the real values.
	public FragmentTeamLineup() {
		this.title = "";
		this.idTeam = 1;
	}
	
	// Sets the title and the team to show, and returns this so it can be chained right after the
	// constructor.
	public FragmentTeamLineup setTitle(String title, Integer idTeam) {
		this.title = title;
		this.idTeam = idTeam;
		return this;
	}
	
	// Inflates the squad layout with no parent, loads the ad, then builds the page; the root view
	// is stored in the inherited view field that createPage searches.
	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.fragment_team_squad, null);
        loadAdMob();
        createPage();
        return view;
    }	
	
	// Rebuilds the list and rebinds the buttons before passing the change on to the base class.
	@Override
    public void onConfigurationChanged(final Configuration newConfig) {
        createPage();
        super.onConfigurationChanged(newConfig);
    }
	
	// Looks up the list and buttons again on each call and replaces the adapter and listeners,
	// which is what lets every edit path just call this method to refresh the screen.
	private void createPage() {
		
		final ListView listView = (ListView) view.findViewById(R.id.fragmentTeamSquadListViewTeam);
		listView.setAdapter(getPlayerAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {	    			
			public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
				
				// Each row's container holds its Player as object, because getPlayerAdapter builds
				// the rows from the team's player lists.
				final BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
    			final Player player = (Player) ec.object;				    			
    			
    			// The user's team gets the slot dialog; for any other team a tap only shows the
    			// read-only player popup.
    			if (getTeam().isUserTeam) {
    				loadDialogButtons( player );
    			} else {
    				player.context = getBlankActivity();
    				PlayerPopupDescription.show( player );
    			}
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {

				final BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
				final Player player = (Player) ec.object;
				// Both paths set the player's context before showing the popup: the team may have
				// been loaded by an earlier activity.
				player.context = getBlankActivity();
				
				PlayerPopupDescription.show( player );

				// Returning true marks the long press as handled, so the same press does not also
				// fire the tap listener.
				return Boolean.TRUE;
			}
		});			
		
		final ImageButton buttonAuto = (ImageButton) view.findViewById(R.id.fragmentTeamSquadButtonAuto);
		buttonAuto.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(final View v) {
	        	
	        	// With fewer than ten players the ten starter and substitute slots cannot all be
	        	// filled, so the automatic lineup is refused with an error dialog.
	        	if( getTeam().getPlayers().size() < 10 ) {
	        		BlankAlert.showErrorDialog(getBlankActivity(), R.string.alert_lineup_min_players);
	        	} else {
		        
		        	// Builds the lineup automatically, saves the team and redraws so the three
		        	// list sections show the new split.
		        	ManagerLineup.auto( getTeam() );
					BlankDao.saveOrUpdate( getTeam() );
					
					createPage();
	        	}
	        }
		});		
		
		final ImageButton buttonRemove = (ImageButton) view.findViewById(R.id.fragmentTeamSquadButtonRemove);
		buttonRemove.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(final View v) {
	        	
	        	// Applies ManagerLineup.remove to the whole team, then follows the same
	        	// save-and-redraw order as the automatic button.
	        	ManagerLineup.remove( getTeam() );
				BlankDao.saveOrUpdate( getTeam() );
				
				createPage();
	        }
		});		
		
		final ImageButton buttonLineupMinutes = (ImageButton) view.findViewById(R.id.fragmentTeamSquadButtonLineupMinutes);
		buttonLineupMinutes.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(final View v) {
	        	loadTeamMinutesDialog();
	        }
		});	
		// Only the user's own team may change its lineup or minutes; each hidden button goes with
		// its label. The draft rounds button stays visible for every team.
		if(!getTeam().isUserTeam) {
			((View) buttonAuto.getParent()).setVisibility(View.GONE);
			((View) buttonRemove.getParent()).setVisibility(View.GONE);
			((View) buttonLineupMinutes.getParent()).setVisibility(View.GONE);
		}
		
		// Bound for every team, because the draft dialog only reads data.
		final ImageButton buttonDraftRounds = (ImageButton) view.findViewById(R.id.fragmentTeamSquadButtonDraftRounds);
		buttonDraftRounds.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(final View v) {
	        	loadDraftRoundDialog();
	        }
		});	
	}
	
	// Builds one section per non-empty group, in the order starters, substitutes, rest; an empty
	// group gets no header at all, so a team with no lineup shows only the rest section.
	private BlankSeparatedListAdapter getPlayerAdapter() {
		
		final BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter( getBlankActivity() );		
		BlankElementContainerListAdapter adapter;
		
		String attackAndDefense;
		final List<Player> starters = getTeam().getStarters();
		final List<Player> substitutes = getTeam().getSubstitutes();
		final List<Player> rest = getTeam().getRest();
		
		if( !starters.isEmpty() ) {
			// The subheader shows the group's average skill twice, with TRUE giving the attack
			// figure and FALSE the defense figure, joined as "attack: a  /  defense: d" using the
			// localized labels.
			attackAndDefense = getString(R.string.element_attack) + ": " + getTeam().getAverageSkillLineup(starters, Boolean.TRUE) + "  /  " + getString(R.string.element_defense) + ": " + getTeam().getAverageSkillLineup(starters, Boolean.FALSE);
			adapter = new BlankElementContainerListAdapter( getBlankActivity(), PlayerListElements.skills( getBlankActivity(), starters, Boolean.TRUE) );
			// The header is the team name followed by the uppercased group label.
			separatedAdapter.addSection(adapter, getTeam().name+": "+getString(R.string.position_starters).toUpperCase(), attackAndDefense);
		}
		if( !substitutes.isEmpty() ) {
			attackAndDefense = getString(R.string.element_attack) + ": " + getTeam().getAverageSkillLineup(substitutes, Boolean.TRUE) + "  /  " + getString(R.string.element_defense) + ": " + getTeam().getAverageSkillLineup(substitutes, Boolean.FALSE);
			adapter = new BlankElementContainerListAdapter( getBlankActivity(), PlayerListElements.skills( getBlankActivity(), substitutes, Boolean.TRUE) );
			separatedAdapter.addSection(adapter, getTeam().name+": "+getString(R.string.position_substitutes).toUpperCase(), attackAndDefense);
		}
		if( !rest.isEmpty() ) {
			attackAndDefense = getString(R.string.element_attack) + ": " + getTeam().getAverageSkillLineup(rest, Boolean.TRUE) + "  /  " + getString(R.string.element_defense) + ": " + getTeam().getAverageSkillLineup(rest, Boolean.FALSE);
			adapter = new BlankElementContainerListAdapter( getBlankActivity(), PlayerListElements.skills( getBlankActivity(), rest, Boolean.TRUE) );
			separatedAdapter.addSection(adapter, getTeam().name+": "+getString(R.string.position_rest).toUpperCase(), attackAndDefense);
		}
		return separatedAdapter;
	}
	
	// Builds the slot dialog for one player: a cancel button, a remove button when the player
	// already holds a slot, and five starter plus five substitute buttons.
	private void loadDialogButtons(final Player player) {
		
		final AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());
		final View dialogView = getBlankActivity().getLayoutInflater().inflate(R.layout.dialog_team_lineup, null);

		final TextView textView = (TextView) dialogView.findViewById(R.id.dialogTeamLineupTextViewTitle);
		// The title fills the select_position format with the player's short positions, short name
		// and average skill as an integer, then uppercases the whole text.
		textView.setText(String.format(getString(R.string.select_position), player.getShortPositions(), player.getShortName(), BlankObj.toInteger(player.getAverageSkillAll())).toUpperCase());
		// The title background takes the team's color resource, so the dialog matches the team
		// being edited.
		textView.setBackgroundColor(getResources().getColor(getTeam().getColor()));
		
		builder.setView(dialogView).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});

		// A player outside the lineup has nothing to remove, so the neutral button is added only
		// when the lineup position is not POSITION_NULL.
		if (player.getLineupPosition() != Constants.POSITION_NULL) {
			builder.setNeutralButton(getString(R.string.button_remove), new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int id) {

					// Frees the player's slot, saves the team and redraws the list.
					player.removeFromLineup();
					BlankDao.saveOrUpdate(getTeam());
					createPage();
					dialog.cancel();
				}
			});
		}

		// The content description carries the lineup position (1 = PG ... 5 = C)
		final Button buttonStarterPG = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonStarterPG);
		// The position must be set as content description before loadButton runs, because
		// loadButton parses it back to know which slot the button stands for.
		buttonStarterPG.setContentDescription(BlankObj.toString(Constants.POSITION_POINT_GUARD));
		loadButton(player, buttonStarterPG, Boolean.TRUE);

		final Button buttonStarterSG = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonStarterSG);
		buttonStarterSG.setContentDescription(BlankObj.toString(Constants.POSITION_SHOOTING_GUARD));
		loadButton(player, buttonStarterSG, Boolean.TRUE);

		final Button buttonStarterSF = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonStarterSF);
		buttonStarterSF.setContentDescription(BlankObj.toString(Constants.POSITION_SMALL_FORWARD));
		loadButton(player, buttonStarterSF, Boolean.TRUE);

		final Button buttonStarterPF = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonStarterPF);
		buttonStarterPF.setContentDescription(BlankObj.toString(Constants.POSITION_POWER_FORWARD));
		loadButton(player, buttonStarterPF, Boolean.TRUE);

		final Button buttonStarterC = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonStarterC);
		buttonStarterC.setContentDescription(BlankObj.toString(Constants.POSITION_CENTER));
		loadButton(player, buttonStarterC, Boolean.TRUE);

		// The substitute buttons reuse the same five positions; only the FALSE starter flag passed
		// to loadButton tells them apart from the starter buttons.
		final Button buttonSubstitutePG = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonSubstitutePG);
		buttonSubstitutePG.setContentDescription(BlankObj.toString(Constants.POSITION_POINT_GUARD));
		loadButton(player, buttonSubstitutePG, Boolean.FALSE);

		final Button buttonSubstituteSG = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonSubstituteSG);
		buttonSubstituteSG.setContentDescription(BlankObj.toString(Constants.POSITION_SHOOTING_GUARD));
		loadButton(player, buttonSubstituteSG, Boolean.FALSE);

		final Button buttonSubstituteSF = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonSubstituteSF);
		buttonSubstituteSF.setContentDescription(BlankObj.toString(Constants.POSITION_SMALL_FORWARD));
		loadButton(player, buttonSubstituteSF, Boolean.FALSE);

		final Button buttonSubstitutePF = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonSubstitutePF);
		buttonSubstitutePF.setContentDescription(BlankObj.toString(Constants.POSITION_POWER_FORWARD));
		loadButton(player, buttonSubstitutePF, Boolean.FALSE);

		final Button buttonSubstituteC = (Button) dialogView.findViewById(R.id.dialogTeamLineupButtonSubstituteC);
		buttonSubstituteC.setContentDescription(BlankObj.toString(Constants.POSITION_CENTER));
		loadButton(player, buttonSubstituteC, Boolean.FALSE);

		// Stored on the activity so the click handlers built in loadButton can cancel this dialog
		// after a move.
		getBlankActivity().blankAlertDialog = builder.create();
		getBlankActivity().blankAlertDialog.show();
	}
	
	// Labels one slot button and wires it to move the player into that slot, swapping with whoever
	// holds it.
	private void loadButton(final Player player, final Button button, final Boolean currentStarter) {
		
		// The player's current slot and starter flag are read when the dialog is built, not when
		// the button is clicked; the swap below relies on these values.
		final int playerPosition = player.getLineupPosition();
		final boolean playerStarter = player.getLineupIsStarter();		
		
		// Parses the slot number stored in the content description; a description that is not a
		// number would make Integer.valueOf throw.
		final int currentPosition = Integer.valueOf( BlankObj.toString( button.getContentDescription() ) );
		// Finds who holds this slot on the starter or substitute side; null means the slot is
		// empty.
		final Player current = getTeam().getLineupPlayerPosition(currentPosition, currentStarter);
		
		// An empty slot shows the long position name; a filled one shows "short position: name
		// (skill)".
		if (current == null) {
			button.setText(player.getLongPosition(currentPosition));
		} else {
			button.setText(player.getShortPosition(currentPosition) + ": " + current.getShortName() + " (" + BlankObj.toInteger( current.getAverageSkillAll() )+ ")");
		}

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {

				// Swap step: the occupant takes the clicked player's old slot and side, and
				// setLineupPlayersMinutes is called with null for that old position. For example,
				// a substitute SG tapping the starter PG button held by another player sends that
				// player to substitute SG and this player to starter PG. If this player had no
				// slot, the occupant receives POSITION_NULL.
				if (current != null) {
					current.setLineupPosition(playerPosition, playerStarter);
					getTeam().setLineupPlayersMinutes(playerPosition, null);
				}
				
				// A player already in the lineup is first taken out of the old slot; a player with
				// POSITION_NULL skips this step.
				if( playerPosition != Constants.POSITION_NULL ) {
					player.removeFromLineup();
				}
				player.setLineupPosition(currentPosition, currentStarter);
				
				// Minutes are recalculated only for the slot the player moved into.
				ManagerLineup.setMinutesInPosition(getTeam(), currentPosition);

				// Saves before redrawing, so createPage reads the team as it was just stored.
				BlankDao.saveOrUpdate(getTeam());

				createPage();

				// Closes the slot dialog through the reference saved on the activity, when one is
				// set.
				if (getBlankActivity().blankAlertDialog != null) {
					getBlankActivity().blankAlertDialog.cancel();
				}
			}
		});
	}
	
	// Opens the minutes dialog: five seek bars, one per position, each splitting the game's total
	// minutes between the starter and the substitute of that position, and saving the team on
	// every change.
	private void loadTeamMinutesDialog() {
		
		final AlertDialog.Builder builder = BlankAlert.getBuilder( getBlankActivity() );
		final LayoutInflater inflater = getBlankActivity().getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_team_minutes, null);
		
		final TextView textView = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewTitle);
		textView.setBackgroundColor( getBlankActivity().getResources().getColor(getTeam() == null ? R.color.app_title_background : getTeam().getColor()) );
		
		builder.setView(dialogView).setNegativeButton(getString(R.string.button_close), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
				// Closing the dialog redraws the page so the list reflects the saved minutes.
				createPage();
			}
		});
		
		// An empty slot shows an empty name instead of failing on a null player.
		final TextView starterName1 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStarters1);
		starterName1.setText(getTeam().getLineupStarterPointGuard()==null	? "" : getTeam().getLineupStarterPointGuard().getShortName() );
		
		final TextView starterName2 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStarters2);
		starterName2.setText(getTeam().getLineupStarterShootingGuard()==null ? "" : getTeam().getLineupStarterShootingGuard().getShortName());
		
		final TextView starterName3 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStarters3);
		starterName3.setText(getTeam().getLineupStarterSmallForward()==null	? "" : getTeam().getLineupStarterSmallForward().getShortName());
		
		final TextView starterName4 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStarters4);
		starterName4.setText(getTeam().getLineupStarterPowerForward() ==null ? "" : getTeam().getLineupStarterPowerForward().getShortName() );
			
		final TextView starterName5 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStarters5);
		starterName5.setText(getTeam().getLineupStarterCenter()==null ? "" : getTeam().getLineupStarterCenter().getShortName() );
		
		final TextView substituteName1 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutes1);
		substituteName1.setText(getTeam().getLineupSubstitutePointGuard()==null ? "" : getTeam().getLineupSubstitutePointGuard().getShortName());
		
		final TextView substituteName2 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutes2);
		substituteName2.setText(getTeam().getLineupSubstituteShootingGuard()==null ? "" : getTeam().getLineupSubstituteShootingGuard().getShortName());
		
		final TextView substituteName3 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutes3);
		substituteName3.setText(getTeam().getLineupSubstituteSmallForward()==null ? "" : getTeam().getLineupSubstituteSmallForward().getShortName());
		
		final TextView substituteName4 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutes4);
		substituteName4.setText(getTeam().getLineupSubstitutePowerForward()==null ? "" : getTeam().getLineupSubstitutePowerForward().getShortName());
		
		final TextView substituteName5 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutes5);
		substituteName5.setText(getTeam().getLineupSubstituteCenter()==null ? "" : getTeam().getLineupSubstituteCenter().getShortName());
		
		// Starter minutes come straight from the team's coach fields for each position.
		final TextView starterPos1 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStartersMin1);
		starterPos1.setText(String.valueOf(getTeam().coachStarterMinutesPointGuard));
		
		final TextView starterPos2 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStartersMin2);
		starterPos2.setText(String.valueOf(getTeam().coachStarterMinutesShootingGuard));
		
		final TextView starterPos3 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStartersMin3);
		starterPos3.setText(String.valueOf(getTeam().coachStarterMinutesSmallForward));
		
		final TextView starterPos4 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStartersMin4);
		starterPos4.setText(String.valueOf(getTeam().coachStarterMinutesPowerForward));
		
		final TextView starterPos5 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewStartersMin5);
		starterPos5.setText(String.valueOf(getTeam().coachStarterMinutesCenter));
		
		// The substitute's share is always the total minutes less the starter's minutes for the
		// same position.
		final TextView substitutePos1 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutesMin1);
		substitutePos1.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-getTeam().coachStarterMinutesPointGuard));
		
		final TextView substitutePos2 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutesMin2);
		substitutePos2.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-getTeam().coachStarterMinutesShootingGuard));
		
		final TextView substitutePos3 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutesMin3);
		substitutePos3.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-getTeam().coachStarterMinutesSmallForward));
		
		final TextView substitutePos4 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutesMin4);
		substitutePos4.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-getTeam().coachStarterMinutesPowerForward));
		
		final TextView substitutePos5 = (TextView) dialogView.findViewById(R.id.dialogTeamMinutesTextViewSubstitutesMin5);
		substitutePos5.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-getTeam().coachStarterMinutesCenter));
		
		final SeekBar seekBarPos1 = (SeekBar) dialogView.findViewById(R.id.dialogTeamMinutesSeekBarPosition1);		
		final SeekBar seekBarPos2 = (SeekBar) dialogView.findViewById(R.id.dialogTeamMinutesSeekBarPosition2);		
		final SeekBar seekBarPos3 = (SeekBar) dialogView.findViewById(R.id.dialogTeamMinutesSeekBarPosition3);		
		final SeekBar seekBarPos4 = (SeekBar) dialogView.findViewById(R.id.dialogTeamMinutesSeekBarPosition4);		
		final SeekBar seekBarPos5 = (SeekBar) dialogView.findViewById(R.id.dialogTeamMinutesSeekBarPosition5);
		
		// Starter minutes range from 26 to 44; substitutes get the rest of the 48 minutes
		seekBarPos1.setMax(18);
		// The bar's progress is the starter minutes minus the minimum, so progress 0 is the
		// minimum and the maximum of 18 is the minimum plus 18. The listener is attached only
		// after this call, so setting the start value neither rewrites the labels nor saves the
		// team.
		seekBarPos1.setProgress(getTeam().coachStarterMinutesPointGuard-Constants.TACTIC_STARTER_MINUTES_MIN);
		seekBarPos1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {}			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {			
				// Example: progress 10 gives the starter the minimum plus 10 minutes, and the
				// substitute the total less that amount.
				final int minutes = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				starterPos1.setText(String.valueOf(minutes));
				substitutePos1.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-(minutes)));
				getTeam().coachStarterMinutesPointGuard = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				// Each progress step saves the whole team at once, so a drag writes once per value
				// passed and nothing waits for the dialog to close.
				BlankDao.saveOrUpdate(getTeam());	
			}
		});
		
		seekBarPos2.setMax(18);
		// Same mapping as the first bar, for the shooting guard minutes.
		seekBarPos2.setProgress(getTeam().coachStarterMinutesShootingGuard-Constants.TACTIC_STARTER_MINUTES_MIN);
		seekBarPos2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {}			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {			
				final int minutes = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				starterPos2.setText(String.valueOf(minutes));
				substitutePos2.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-(minutes)));
				getTeam().coachStarterMinutesShootingGuard = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				BlankDao.saveOrUpdate(getTeam());	
			}
		});
		
		seekBarPos3.setMax(18);
		// Same mapping, for the small forward minutes.
		seekBarPos3.setProgress(getTeam().coachStarterMinutesSmallForward-Constants.TACTIC_STARTER_MINUTES_MIN);
		seekBarPos3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {}			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {			
				final int minutes = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				starterPos3.setText(String.valueOf(minutes));
				substitutePos3.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-(minutes)));
				getTeam().coachStarterMinutesSmallForward = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				BlankDao.saveOrUpdate(getTeam());	
			}
		});
		
		seekBarPos4.setMax(18);
		// Same mapping, for the power forward minutes.
		seekBarPos4.setProgress(getTeam().coachStarterMinutesPowerForward-Constants.TACTIC_STARTER_MINUTES_MIN);
		seekBarPos4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {}			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {			
				final int minutes = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				starterPos4.setText(String.valueOf(minutes));
				substitutePos4.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-(minutes)));
				getTeam().coachStarterMinutesPowerForward = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				BlankDao.saveOrUpdate(getTeam());	
			}
		});
		
		seekBarPos5.setMax(18);
		// Same mapping, for the center minutes.
		seekBarPos5.setProgress(getTeam().coachStarterMinutesCenter-Constants.TACTIC_STARTER_MINUTES_MIN);
		seekBarPos5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {}			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {			
				final int minutes = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				starterPos5.setText(String.valueOf(minutes));
				substitutePos5.setText(String.valueOf(Constants.TACTIC_TOTAL_MINUTES-(minutes)));
				getTeam().coachStarterMinutesCenter = progress+Constants.TACTIC_STARTER_MINUTES_MIN;
				BlankDao.saveOrUpdate(getTeam());	
			}
		});
		
		// Stored on the activity like the other dialogs, replacing any earlier reference.
		getBlankActivity().blankAlertDialog = builder.create();
		getBlankActivity().blankAlertDialog.show();
	}
	
	// Lists the draft picks linked to this team in two sections, first round and second round,
	// each sorted by owning team name.
	private void loadDraftRoundDialog() {
		
		// One filter object serves both queries: it is tied to the team once, and only its round
		// changes between them.
		final DraftRound draftRoundFilter = new DraftRound( getBlankActivity() );
		draftRoundFilter.setTeamUser( getTeam() );
		
		draftRoundFilter.round = 1;
		// The first-round list is fetched before the round is changed to 2, so the two results
		// stay apart.
		final List<DraftRound> draftRound1List = BlankDao.getSome(draftRoundFilter);
		
		draftRoundFilter.round = 2;
		final List<DraftRound> draftRound2List = BlankDao.getSome(draftRoundFilter);
		
		// Both lists are sorted in ascending order of owning team before rows are built from them.
		Collections.sort(draftRound1List, new DraftRoundComparator(DraftRoundComparator.ORDER_BY_TEAM_OWNER,DraftRoundComparator.ORDER_TYPE_ASC));
		Collections.sort(draftRound2List, new DraftRoundComparator(DraftRoundComparator.ORDER_BY_TEAM_OWNER,DraftRoundComparator.ORDER_TYPE_ASC));
		
		final AlertDialog.Builder builder = BlankAlert.getBuilder( getBlankActivity() );
		final LayoutInflater inflater = getBlankActivity().getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
		
		final TextView textView = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		textView.setText(R.string.draft_rounds);
		textView.setBackgroundColor( getBlankActivity().getResources().getColor(getTeam() == null ? R.color.app_title_background : getTeam().getColor()) );
		
		builder.setView(dialogView).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});
		
		final BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter( getBlankActivity() );
		BlankElementContainerListAdapter adapter;

		final List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		BlankElementContainer ec;
		
		// Each row keeps its DraftRound as the container object and shows the owning team's name.
		for( DraftRound draftRound : draftRound1List ) {
			ec = new BlankElementContainer( draftRound );
			ec.add( new BlankElement(7, getString(R.string.element_name), draftRound.getTeamOwner().name) );
			elementContainerList.add(ec);
		}
		
		adapter = new BlankElementContainerListAdapter( getBlankActivity(), elementContainerList);		
		// Unlike the squad list, both round sections are added even when a list is empty, so each
		// header always appears.
		separatedAdapter.addSection(adapter, getString(R.string.rounds)+ " 1");		
		
		final List<BlankElementContainer> elementContainerList2 = new ArrayList<BlankElementContainer>();
		BlankElementContainer ec2;
		
		for( DraftRound draftRound : draftRound2List ) {
			ec2 = new BlankElementContainer( draftRound );
			ec2.add( new BlankElement(7, getString(R.string.element_name), draftRound.getTeamOwner().name) );
			elementContainerList2.add(ec2);
		}
		
		final BlankElementContainerListAdapter adapter2 = new BlankElementContainerListAdapter( getBlankActivity(), elementContainerList2);		
		separatedAdapter.addSection(adapter2, getString(R.string.rounds)+ " 2");
		
		// The list has no click listener; the dialog only displays the picks.
		final ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
		listView.setAdapter(separatedAdapter);
		
		getBlankActivity().blankAlertDialog = builder.create();
		getBlankActivity().blankAlertDialog.show();
	}
	
	// Linear search over every team in the game for the stored id; it returns the first match, or
	// null when none matches. It is called many times per redraw, and each call repeats the scan.
	private Team getTeam() {
		Team team = null;
		for( Team t : getBlankActivity().getGame().getAllTeamList() ) {
			if( t.id == idTeam ) {
				team = t;
				break;
			}
		}
		return team;
	}
	
	// Casts the host activity, so this fragment must be attached to a HomeActivity; getGame and
	// blankAlertDialog are reached through it.
	private HomeActivity getBlankActivity() {
		return (HomeActivity)getActivity();
	}
}
