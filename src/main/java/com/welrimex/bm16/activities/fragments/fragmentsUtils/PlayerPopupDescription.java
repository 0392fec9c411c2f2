/*
 * Builds and shows a modal dialog describing one player: a title bar with the name, a Cancel
 * button, at most one extra neutral action, and a sectioned list built by
 * getPlayerDetailElementContainerList. show and showDraft both cast the player's context to
 * AppBaseActivity, inflate the same layout, and store the created dialog in that activity's
 * blankAlertDialog before showing it. The neutral action depends on who owns the player: sign a
 * free agent in the draft, swap the positions of one of the user's players, or open the analysis
 * screen of another team. formatPotential and formatSkill turn raw numbers into coarse grades when
 * exact values are hidden.
 */
package com.welrimex.bm16.activities.fragments.fragmentsUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.core.AsyncTaskFantasyDraft;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentDrawer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

public class PlayerPopupDescription {

	/**
	 * Default entry point: shows both the statistics section and exact skill values.
	 */
	public static void show(final Player player) {
		show(player, Boolean.TRUE, Boolean.TRUE);
	}
	
	/**
	 * Draft variant: the title keeps the default background, no statistics section is built, and
	 * skills and potential are shown exactly.
	 */
	public static void showDraft(final Player player) {
		
		// The player's context must be an AppBaseActivity; any other context makes this cast throw
		// ClassCastException.
		final AppBaseActivity activity = (AppBaseActivity) player.context;
		
		// Create the alert dialog
		AlertDialog.Builder builder = BlankAlert.getBuilder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_team_players, null);
		
		TextView textViewTitle = (TextView) view.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		textViewTitle.setText(player.name);
		textViewTitle.setBackgroundColor(activity.getResources().getColor(R.color.app_title_background));
		
		builder.setView(view)
		.setNegativeButton(activity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		
		// Only a player without a team can be signed. The Sign button runs AsyncTaskFantasyDraft
		// with this player and its game.
		if (player.getTeam() == null) {
			builder.setNeutralButton(activity.getString(R.string.button_sign), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					AsyncTaskFantasyDraft asyncTaskFantasyDraft = new AsyncTaskFantasyDraft(player.context, player.getGame(), player, Boolean.FALSE, Boolean.FALSE);
					asyncTaskFantasyDraft.execute();
				}
			});
		}
		
		ListView listView = (ListView) view.findViewById(R.id.dialogTeamPlayersListViewList);
		// With the flags false and true, the list has only the description and skills sections,
		// and potential is shown as an image.
		listView.setAdapter(getPlayerDetailElementContainerList(player, Boolean.FALSE, Boolean.TRUE));
		
		// Keeping the dialog on the activity gives the activity a reference to the dialog that is
		// currently open.
		activity.blankAlertDialog = builder.create();
		activity.blankAlertDialog.show();
	}
	
	/**
	 * showStatistics adds the statistics section. showRealSkills selects exact skill numbers and a
	 * potential image, instead of 5-point bands and a letter grade.
	 */
	@SuppressLint("InflateParams")
	public static void show(final Player objPlayer, boolean showStatistics, boolean showRealSkills) {
		
		final AppBaseActivity activity = (AppBaseActivity) objPlayer.context;
		
		// Only players of the user's team can swap positions
		Boolean isUserTeam = (objPlayer.getTeam() != null && objPlayer.getTeam().isUserTeam) ? Boolean.TRUE : Boolean.FALSE;
		
		// Create the alert dialog
		AlertDialog.Builder builder = BlankAlert.getBuilder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_team_players, null);
		
		TextView textViewTitle = (TextView) view.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		textViewTitle.setText(objPlayer.name);
		// The title takes the team's color resource. It falls back to the default title background
		// when the player has no team.
		textViewTitle.setBackgroundColor(activity.getResources().getColor(objPlayer.getTeam() == null ? R.color.app_title_background : objPlayer.getTeam().getColor()));
		
		builder.setView(view).
		setNegativeButton(activity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		
		// The neutral button has three outcomes. A user-team player with a second position gets
		// Swap, and a player of another team gets Team. A player without a team, or a user-team
		// player whose second position is POSITION_NULL, gets no neutral button.
		if (isUserTeam == Boolean.TRUE && objPlayer.positionSecond != Constants.POSITION_NULL) {
			builder.setNeutralButton(activity.getString(R.string.button_swap), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The cached skillAverage is kept in step with the position order. The value
					// getAverageSkillAll gives for the old order is removed, the positions are
					// swapped, and the value for the new order is added. For example, 70 before
					// and 74 after raise skillAverage by 4.
					objPlayer.skillAverage -= objPlayer.getAverageSkillAll();
					int aux = objPlayer.positionFirst;
					objPlayer.positionFirst = objPlayer.positionSecond;
					objPlayer.positionSecond = aux;
					objPlayer.skillAverage += objPlayer.getAverageSkillAll();
					
					// Persists the swapped positions and the adjusted average before the dialog is
					// rebuilt.
					BlankDao.saveOrUpdate(objPlayer);
					
					// Opens a fresh dialog so the new positions show. It uses the default flags,
					// whatever flags the current dialog was opened with, and it replaces
					// activity.blankAlertDialog before the old dialog is cancelled below.
					PlayerPopupDescription.show(objPlayer);
					
					dialog.cancel();
				}
			});
		}
		else if (isUserTeam == Boolean.FALSE && objPlayer.getTeam() != null) {
			builder.setNeutralButton(activity.getString(R.string.button_team), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					// Both preference values are written before loadActivityFragments runs: the
					// drawer item for team analysis, and the id of the team to analyse.
					BlankPreferences.setInt(activity, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_PLAY_ANALIZE_TEAM);
					BlankPreferences.setInt(activity, Constants.ITEM_GAME_ANALIZE_OTHER_OBJ, objPlayer.getTeam().id);
					activity.loadActivityFragments();
				}
			});
		}
		
		ListView listView = (ListView) view.findViewById(R.id.dialogTeamPlayersListViewList);
		listView.setAdapter(getPlayerDetailElementContainerList(objPlayer, showStatistics, showRealSkills));
		
		activity.blankAlertDialog = builder.create();
		activity.blankAlertDialog.show();
	}
	
	/**
	 * Returns an adapter with up to three titled sections in a fixed order: the description, the
	 * statistics when showStatistics is set, and the skills, which are always added. The
	 * showSkills flag controls how potential and every skill value are rendered.
	 */
	private static BlankSeparatedListAdapter getPlayerDetailElementContainerList(Player objPlayer, boolean showStatistics, boolean showSkills) {
		
		AppBaseActivity activity = (AppBaseActivity) objPlayer.context;
		BlankSeparatedListAdapter blankSeparatedListAdapter = new BlankSeparatedListAdapter(activity);
		List<BlankElementContainer> elementContainerList;
		BlankElementContainer elementContainer;
		BlankElementContainerListAdapter adapter;
		
		elementContainerList = new ArrayList<BlankElementContainer>();
		elementContainer = new BlankElementContainer(objPlayer);
		
		if (showSkills == Boolean.TRUE) {
			// In exact mode, potential appears as an image with no label. Otherwise it appears as
			// a labelled letter grade from formatPotential.
			elementContainer.firstElement = new BlankElement(1, null, BlankCommons.getImagePotential(objPlayer.potential));
		}
		else {
			elementContainer.firstElement = new BlankElement(1, activity.getString(R.string.element_potential), formatPotential(objPlayer.potential));
		}
		
		elementContainer.add(new BlankElement(2, activity.getString(R.string.element_position), objPlayer.getShortPositions()));
		elementContainer.add(new BlankElement(2, activity.getString(R.string.element_age), objPlayer.age));
		elementContainer.add(new BlankElement(2, activity.getString(R.string.element_contract), objPlayer.yearsContract));
		
		Integer salary = objPlayer.salary;
		// Salaries below 100 are shown as zero. For example, 80 is displayed as
		// formatToDollarM(0), while 100 and above pass through unchanged.
		if (salary < 100) {
			salary = 0;
		}
		
		elementContainer.add(new BlankElement(3, activity.getString(R.string.element_salary), BlankUtils.formatToDollarM(salary)));
		elementContainerList.add(elementContainer);
		
		// The section header shows the team name only for a player who has one.
		String textTeam = "";
		if (objPlayer.getTeam() != null) {
			textTeam = " (" + activity.getString(R.string.element_team) + ": " + objPlayer.getTeam().name + ")";
		}
		adapter = new BlankElementContainerListAdapter(activity, elementContainerList);
		blankSeparatedListAdapter.addSection(adapter, activity.getString(R.string.description) + textTeam);
		
		// Blank Item - Statistics (Optional)
		if (showStatistics) {
			// flagForced records that no statistics row exists for this player. It later forces
			// the games count and the PER in the header to 0.
			Boolean flagForced = Boolean.FALSE;
			Statistics objStatistics = new Statistics(objPlayer.context);
			objStatistics.setPlayer(objPlayer);
			
			// The query is filtered by this player, and only the first row returned is used.
			List<Statistics> objStatisticsList = BlankDaoExtra.getAllStatistics(objStatistics);
			Statistics entityStatistics = new Statistics(objPlayer.context);
			
			if (objStatisticsList.isEmpty()) {
				// The player has no statistics yet. matches is set to 1 so that every per-match
				// division below divides by 1 instead of 0.
				entityStatistics.init();
				entityStatistics.matches = 1;
				flagForced = Boolean.TRUE;
			}
			else {
				entityStatistics = objStatisticsList.get(0);
			}
			
			List<BlankElementContainer> elementContainerListStatistics = new ArrayList<BlankElementContainer>();
			BlankElementContainer elementContainerStatistics;
			
			elementContainerStatistics = new BlankElementContainer(objPlayer);
			// The shooting percentage divides successes by attempts, using 1 as the divisor when
			// there were no attempts, so 0/0 shows 0.0 %. For example, 7 of 10 free throws gives
			// 70.0 %. The cast applies to the numerator, so the division is in floating point.
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_points_1) + " (" + entityStatistics.shotsFreeOk + "/" + entityStatistics.shotsFreeAll + ")", 
					BlankUtils.round(((double) entityStatistics.shotsFreeOk / (entityStatistics.shotsFreeAll == 0 ? 1 : entityStatistics.shotsFreeAll) * 100), 1) + " %",
					null,
					Gravity.CENTER));
			// Two-point figures combine interior shots with exterior two-point shots, in both the
			// made count and the attempt count.
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_points_2) + " (" + (entityStatistics.shotsInteriorOk + entityStatistics.shotsExteriorDoubleOk) + "/" + (entityStatistics.shotsInteriorAll + entityStatistics.shotsExteriorDoubleAll) + ")", 
					BlankUtils.round((BlankObj.toDouble(entityStatistics.shotsInteriorOk + entityStatistics.shotsExteriorDoubleOk) / BlankObj.toDouble(entityStatistics.shotsInteriorAll + entityStatistics.shotsExteriorDoubleAll == 0 ? 1 : entityStatistics.shotsInteriorAll + entityStatistics.shotsExteriorDoubleAll)) * 100, 1) + " %"));
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_points_3) + " (" + entityStatistics.shotsExteriorTripleOk + "/" + entityStatistics.shotsExteriorTripleAll + ")", 
					BlankUtils.round(((double) entityStatistics.shotsExteriorTripleOk / (entityStatistics.shotsExteriorTripleAll == 0 ? 1 : entityStatistics.shotsExteriorTripleAll) * 100), 1) + " %"));
			// The label shows total points, and the value shows points per match converted to an
			// integer.
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_points) + " (" + entityStatistics.getPoints() + ")", 
					BlankObj.toInteger(entityStatistics.getPoints() / entityStatistics.matches)));
			elementContainerListStatistics.add(elementContainerStatistics);
			
			elementContainerStatistics = new BlankElementContainer(objPlayer);
			// Per-match averages are rounded to one decimal. For example, 45 rebounds over 10
			// matches gives 4.5.
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_rebounds) + " (" + entityStatistics.rebounds + ")", 
					BlankUtils.round((double) entityStatistics.rebounds / entityStatistics.matches, 1),
					null,
					Gravity.CENTER));
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_blocks) + " (" + entityStatistics.blocks + ")", 
					BlankUtils.round((double) entityStatistics.blocks / entityStatistics.matches, 1)));
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_steals) + " (" + entityStatistics.steals + ")", 
					BlankUtils.round((double) entityStatistics.steals / entityStatistics.matches, 1)));
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_assistances) + " (" + entityStatistics.passesOk + ")", 
					BlankUtils.round((double) entityStatistics.passesOk / entityStatistics.matches, 1)));
			elementContainerListStatistics.add(elementContainerStatistics);
			
			elementContainerStatistics = new BlankElementContainer(objPlayer);
			// The value column shows 0 games when the row was forced, even though matches was set
			// to 1 to keep the divisions valid.
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_games) + " (" + entityStatistics.matches + ")", 
					(flagForced ? 0 : entityStatistics.matches),
					null,
					Gravity.CENTER));
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_minutes) + " (" + entityStatistics.minutesPlayed + ")", 
					BlankUtils.round((double) entityStatistics.minutesPlayed / entityStatistics.matches, 1)));
			elementContainerStatistics.add(new BlankElement(1, 
					activity.getString(R.string.element_statistics_fouls) + " (" + entityStatistics.foulsMade + ")", 
					BlankUtils.round((double) entityStatistics.foulsMade / entityStatistics.matches, 1)));
			// Turnovers are derived as passes attempted minus passes completed. For example, 50
			// attempted and 42 completed gives 8.
			elementContainerStatistics.add(new BlankElement(1,
					activity.getString(R.string.element_statistics_turnovers) + " (" + (entityStatistics.passesAll - entityStatistics.passesOk) + ")",
					BlankUtils.round(BlankObj.toDouble(entityStatistics.passesAll - entityStatistics.passesOk) / entityStatistics.matches, 1)));
			elementContainerListStatistics.add(elementContainerStatistics);
			
			adapter = new BlankElementContainerListAdapter(activity, elementContainerListStatistics);
			// The section header carries the PER rounded to one decimal, or 0.0 when no statistics
			// row exists.
			blankSeparatedListAdapter.addSection(adapter, activity.getString(R.string.statistics) + " (" + activity.getString(R.string.element_statistics_per) + ": " + BlankUtils.round(flagForced ? 0.0 : entityStatistics.dbPer, 1) + ")");
		}
		
		List<BlankElementContainer> elementContainerListSkills = new ArrayList<BlankElementContainer>();
		BlankElementContainer elementContainerSkills;
		
		elementContainerSkills = new BlankElementContainer(objPlayer);
		// The attack row lists pass, interior, exterior and free-throw skills, then their attack
		// average, each formatted through formatSkill.
		elementContainerSkills.add(new BlankElement(3, activity.getString(R.string.element_type), activity.getString(R.string.attack)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_pass), formatSkill(objPlayer.skillPass, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_shot_interior), formatSkill(objPlayer.skillShotInterior, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_shot_exterior), formatSkill(objPlayer.skillShotExterior, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_shot_free), formatSkill(objPlayer.skillShotFree, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_average), formatSkill(objPlayer.getAverageSkillAttack(), showSkills)));
		elementContainerListSkills.add(elementContainerSkills);
		
		elementContainerSkills = new BlankElementContainer(objPlayer);
		// The defense row lists physique, block, rebound and steal skills, then their defense
		// average, formatted the same way.
		elementContainerSkills.add(new BlankElement(3, activity.getString(R.string.element_type), activity.getString(R.string.defense)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_physique), formatSkill(objPlayer.skillPhysique, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_block), formatSkill(objPlayer.skillBlock, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_rebound), formatSkill(objPlayer.skillRebound, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_steal), formatSkill(objPlayer.skillSteal, showSkills)));
		elementContainerSkills.add(new BlankElement(2, activity.getString(R.string.element_average), formatSkill(objPlayer.getAverageSkillDefense(), showSkills)));
		elementContainerListSkills.add(elementContainerSkills);
		
		adapter = new BlankElementContainerListAdapter(activity, elementContainerListSkills);
		// The skills header shows the overall average through the same formatting, so it is banded
		// whenever the individual skills are.
		blankSeparatedListAdapter.addSection(adapter, activity.getString(R.string.skills) + " (" + activity.getString(R.string.element_average) + ": " + formatSkill(objPlayer.getAverageSkillAll(), showSkills) + ")");
		
		return blankSeparatedListAdapter;
	}
	
	/**
	 * Maps potential to a letter grade: 8 and above is A, 5 to 7 is B, 2 to 4 is C, and anything
	 * lower, negatives included, is D. For example, 6 gives B.
	 */
	public static String formatPotential(int value) {
		
		String valueFormated;
		
		if (value >= 8) {
			valueFormated = "A";
		}
		else if (value >= 5) {
			valueFormated = "B";
		}
		else if (value >= 2) {
			valueFormated = "C";
		}
		else {
			valueFormated = "D";
		}
		
		return valueFormated;
	}
	
	/**
	 * With showSkills set, the value is converted to text unchanged. Otherwise it is rounded down
	 * to a 5-point band labelled from +45 to +95, and anything below 45 becomes +40. For example,
	 * 83 gives +80, and 30 gives +40. In banded mode the comparisons unbox value, so it must not
	 * be null.
	 */
	public static String formatSkill(Integer value, boolean showSkills) {
		
		String valueFormated;
		
		if (showSkills == Boolean.TRUE) {
			valueFormated = BlankObj.toString(value);
		}
		else {
			if (value >= 95) {
				valueFormated = "+95";
			}
			else if (value >= 90) {
				valueFormated = "+90";
			}
			else if (value >= 85) {
				valueFormated = "+85";
			}
			else if (value >= 80) {
				valueFormated = "+80";
			}
			else if (value >= 75) {
				valueFormated = "+75";
			}
			else if (value >= 70) {
				valueFormated = "+70";
			}
			else if (value >= 65) {
				valueFormated = "+65";
			}
			else if (value >= 60) {
				valueFormated = "+60";
			}
			else if (value >= 55) {
				valueFormated = "+55";
			}
			else if (value >= 50) {
				valueFormated = "+50";
			}
			else if (value >= 45) {
				valueFormated = "+45";
			}
			else {
				valueFormated = "+40";
			}
		}
		
		return valueFormated;
	}
}
