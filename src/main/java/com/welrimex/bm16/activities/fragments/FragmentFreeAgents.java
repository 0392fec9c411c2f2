/*
 * Lists the players who have no team and lets the user sign them. Position filter and sort order
 * come from stored preferences, and the filter and order buttons change those preferences.
 * createPage builds the buttons and the list, and getPlayerElementContainerList supplies the rows.
 * Tapping a player opens showOffer. Its two seek bars write yearsContract and salaryOffer, and the
 * offer button reads them. On the free-agency matchday an offer goes to
 * ManagerFreeAgency.manageRound. On any other matchday a random roll is compared with
 * getProbabilityToAccept. These fields are shared by every dialog listener, and showOffer resets
 * them each time it opens.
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
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerInterfaceFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.core.ManagerFreeAgency;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Offer;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passed as this to PlayerListFilterAndOrder, which changes the filter and order preferences that
 * createPage and getPlayerElementContainerList read back.
 */
@SuppressLint("InflateParams") public class FragmentFreeAgents extends BlankFragmentBase implements PlayerInterfaceFilterAndOrder {

	/*
	 * ATTRIBUTES
	 */
	private int yearsContract = 0;
	/**
	 * Holds an index into salaryOffers, from 0 to 8, not a money amount.
	 */
	private int salaryOffer = 0;
	/**
	 * Holds nine offer amounts for one player, indexed by the salary seek bar. They start at zero
	 * until ManagerMarket.getSalaryOffers fills them.
	 */
	private int[] salaryOffers = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Passed as is to ManagerMarket.getPercent. showOffer sets it to -2 for the team's waived
	 * player and to null for anyone else.
	 */
	private Integer loyalty = null;
	
	/*
	 * CONSTRUCTORS
	 */
	public FragmentFreeAgents() {
		title = "";
	}

	/*
	 * SET
	 */
	public FragmentFreeAgents setTitle(String title) {
		// Returns the fragment so the call can be chained after the constructor.
		this.title = title;
		return this;
	}

	/*
	 * OVERRIDE
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so createPage must run only after view is assigned, because it
		// finds every widget through view.
		view = (ViewGroup) inflater.inflate(R.layout.fragment_player_filter, null);
		loadAdMob();
		createPage();
		return view;
	}

	/**
	 * Rebuilds buttons, listeners and list from the current preferences on a configuration change.
	 */
	@Override public void onConfigurationChanged(Configuration newConfig) {
		createPage();
		super.onConfigurationChanged(newConfig);
	}

	@Override public void createPage() {
		// Get preferences
		int positionFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYERS_FILTER, 0);
		// The defaults used here must match those in getPlayerElementContainerList, or the button
		// label could disagree with the list order.
		int orderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
		int orderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
		// Filter
		Button buttonPlayerFilter = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonFilter);
		// Listeners are set again on each createPage run and replace the earlier ones, so repeated
		// rebuilds do not stack handlers.
		buttonPlayerFilter.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				PlayerListFilterAndOrder.filter(FragmentFreeAgents.this, Constants.PREFERENCE_PLAYERS_FILTER);
				// Runs createPage again so the button label and the list reflect the preference
				// that filter may have changed.
				createPage();
			}
		});
		// Position 0 means no filter, shown as a blue button. Any other value shows an orange
		// button with the long position name.
		if (positionFilter == 0) {
			buttonPlayerFilter.setBackgroundResource(R.color.button_blue);
			buttonPlayerFilter.setText(getString(R.string.button_filter));
		} else {
			buttonPlayerFilter.setBackgroundResource(R.color.button_orange);
			buttonPlayerFilter.setText(getString(R.string.button_filter_by) + ": " + BlankCommons.getPositionNameLong(getBlankActivity(), positionFilter));
		}
		// Order
		Button buttonPlayerOrder = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonOrder);
		buttonPlayerOrder.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				PlayerListFilterAndOrder.order(FragmentFreeAgents.this);
				createPage();
			}
		});
		// The label joins the skill name for orderBy with the ascending or descending word for
		// orderType.
		buttonPlayerOrder.setText(getString(R.string.button_order_by) + ": " + BlankCommons.getSkillNameOrder(getBlankActivity(), orderBy) + " "
				+ (orderType == PlayerComparator.ORDER_TYPE_ASC ? getString(R.string.button_order_type_asc) : getString(R.string.button_order_type_desc)));
		// List of Players
		final ListView listViewPlayers = (ListView) view.findViewById(R.id.fragmentPlayerFilterListViewPlayers);
		listViewPlayers.setAdapter(getPlayerElementContainerList());
		listViewPlayers.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The market counts as closed from the playoffs start matchday onward, except on
				// the free-agency matchday, which is allowed even if its number is higher.
				if (getBlankActivity().getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_INI && getBlankActivity().getGame().currentMatchday != Constants.MATCHDAY_FREE_AGENTS) {
					BlankAlert.showInfoDialog(getBlankActivity(), R.string.alert_market_closed);
				}
				else if (getBlankActivity().getGame().getUserTeam().getPlayers().size() >= Constants.NUM_PLAYERS_MAX_IN_TEAM) {
					BlankAlert.showWarningDialog(getBlankActivity(), String.format(getString(R.string.alert_max_players_in_team), Constants.NUM_PLAYERS_MAX_IN_TEAM));
				} else {
					BlankElementContainer elementContainer = (BlankElementContainer) listViewPlayers.getItemAtPosition(position);
					final Player player = (Player) elementContainer.object;
					// After a rejection, salary holds a matchday number rather than money. For
					// example, a rejection on matchday 10 with a random part of 3 stores 13, so
					// taps are refused until the current matchday reaches 13.
					if (player.salary > getBlankActivity().getGame().currentMatchday) {
						BlankAlert.showWarningDialog(getBlankActivity(), String.format(getString(R.string.alert_no_more_offers), player.getShortName()));
					} else {
						showOffer(player);
					}
				}
			}
		});
		listViewPlayers.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
			@Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				BlankElementContainer elementContainer = (BlankElementContainer) listViewPlayers.getItemAtPosition(position);
				// Returning true consumes the long press, so the normal click handler does not
				// also open an offer.
				PlayerPopupDescription.show((Player) elementContainer.object, false, true);
				return true;
			}
		});
	}

	/*
	 * METHODS
	 */
	private void showOffer(final Player playerToMakeOffer) {
		// userTeam is final so the dialog listeners below can capture it.
		final Team userTeam = getBlankActivity().getGame().getUserTeam();
		// Clear info
		this.yearsContract = 1;
		this.salaryOffer = 0;
		// Loads this player's nine offer amounts, replacing whatever the list builder left in the
		// field.
		this.salaryOffers = ManagerMarket.getSalaryOffers(playerToMakeOffer);
		if (playerToMakeOffer.equals(userTeam.getWaivedPlayer())) {
			this.loyalty = -2;
		}
		else {
			this.loyalty = null;
		}
		// Ask contract for player
		AlertDialog.Builder builder = new AlertDialog.Builder(getBlankActivity());
		LayoutInflater inflater = getBlankActivity().getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_offer, null);
		builder.setView(dialogView).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		// Checks the cheapest offer, index 0. If even that is above the minimum salary and pushes
		// the payroll over the cap, only an info dialog appears and the offer dialog is never
		// created.
		if (this.salaryOffers[0] > Constants.SALARY_MIN && (this.salaryOffers[0] + userTeam.getCurrentSalary() > userTeam.salaryCap)) {
			BlankAlert.showInfoDialog(getBlankActivity(), String.format(getBlankActivity().getString(R.string.alert_no_salary_sign), playerToMakeOffer.name));
		}
		else {
			// Possible offer
			builder.setPositiveButton(getString(R.string.button_offer), new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int id) {
					// Repeats the cap check for the amount chosen now. An amount at or below the
					// minimum salary is allowed even when it exceeds the cap.
					if (FragmentFreeAgents.this.salaryOffers[FragmentFreeAgents.this.salaryOffer] > Constants.SALARY_MIN && (FragmentFreeAgents.this.salaryOffers[FragmentFreeAgents.this.salaryOffer] + userTeam.getCurrentSalary() > userTeam.salaryCap)) {
						BlankAlert.showWarningDialog(getActivity(), R.string.alert_no_salary_offer);
					}
					else {
						// On the free-agency matchday the offer goes into manageRound, which
						// decides the outcome and returns whether it was added. The lists are then
						// reset and the page redrawn.
						if (getBlankActivity().getGame().currentMatchday == Constants.MATCHDAY_FREE_AGENTS) {
							boolean added = ManagerFreeAgency.manageRound(getBlankActivity().getGame(),
										new Offer(FragmentFreeAgents.this.salaryOffers[FragmentFreeAgents.this.salaryOffer], FragmentFreeAgents.this.salaryOffer, FragmentFreeAgents.this.yearsContract, playerToMakeOffer));
							if (added) {
								BlankAlert.showNoticeDialog(getBlankActivity(), String.format(getString(R.string.alert_renewals_offer_ok, playerToMakeOffer.getShortName())));
							} else {
								BlankAlert.showWarningDialog(getBlankActivity(), String.format(getString(R.string.alert_renewals_offer_ko, playerToMakeOffer.getShortName())));
							}
							getBlankActivity().getGame().resetLists();
							createPage();
						} else {
							// Try to accept offer
							if (BlankUtils.getRandomValue(0, 100) < getProbabilityToAccept(userTeam, playerToMakeOffer, FragmentFreeAgents.this.yearsContract,
									FragmentFreeAgents.this.salaryOffer, FragmentFreeAgents.this.loyalty)) {
								// Signing moves the player to the user's team with the chosen
								// years and amount, then persists the player.
								playerToMakeOffer.setTeam(userTeam);
								playerToMakeOffer.yearsContract = FragmentFreeAgents.this.yearsContract;
								playerToMakeOffer.salary = FragmentFreeAgents.this.salaryOffers[FragmentFreeAgents.this.salaryOffer];
								BlankDao.saveOrUpdate(playerToMakeOffer);
								BlankAlert.showNoticeDialog(getBlankActivity(),
										String.format(getString(R.string.alert_renewals_offer_ok, playerToMakeOffer.getShortName())));
								getBlankActivity().getGame().resetLists();
								createPage();
							} else {
								// On rejection, salary is overwritten with a future matchday,
								// which the list click handler uses to block further offers to
								// this player for a while.
								playerToMakeOffer.salary = getBlankActivity().getGame().currentMatchday + BlankUtils.getRandomValue(1, 7);
								BlankDao.saveOrUpdate(playerToMakeOffer);
								BlankAlert.showWarningDialog(getBlankActivity(),
										String.format(getString(R.string.alert_renewals_offer_ko, playerToMakeOffer.getShortName())));
							}
						}
						// Closes the dialog and redraws the page after every offer that passed the
						// cap check, whatever its result.
						dialog.cancel();
						createPage();
					}
				}
			});
			// Update text view
			final TextView textViewTitle = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewTitle);
			textViewTitle.setText(playerToMakeOffer.name);
			final TextView textViewTeam = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewTeam);
			textViewTeam.setText(userTeam.name);
			final TextView textViewSalaryTeam = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewSalaryTeam);
			textViewSalaryTeam.setText(BlankUtils.formatToDollarM(userTeam.getCurrentSalary()) + " / " + BlankUtils.formatToDollarM(userTeam.salaryCap));
			final TextView textViewPercent = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewPercent);
			// The first percentage shown matches the starting state: one year and offer index 0.
			textViewPercent.setText(getString(R.string.offer_percent) + " " + BlankObj.toString(getProbabilityToAccept(userTeam, playerToMakeOffer, FragmentFreeAgents.this.yearsContract,
					FragmentFreeAgents.this.salaryOffer, FragmentFreeAgents.this.loyalty)) + "%");
			// Hidden on the free-agency matchday, because there manageRound decides the result and
			// the percentage is not used.
			if (getBlankActivity().getGame().currentMatchday == Constants.MATCHDAY_FREE_AGENTS) {
				textViewPercent.setVisibility(View.INVISIBLE);
			}
			final TextView textViewYearsContract = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewYearsContractValue);
			textViewYearsContract.setText(BlankObj.toString(FragmentFreeAgents.this.yearsContract) + " " + getString(R.string.element_years));
			final SeekBar seekBarYearsContract = (SeekBar) dialogView.findViewById(R.id.dialogOfferSeekBarYearsContractValue);
			// Progress 0 to 3 maps to contracts of 1 to 4 years.
			seekBarYearsContract.setMax(3);
			seekBarYearsContract.setProgress(0);
			seekBarYearsContract.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override public void onStopTrackingTouch(SeekBar seekBar) {}
				@Override public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Each change recomputes the displayed percentage from the current years,
					// salary index and loyalty.
					FragmentFreeAgents.this.yearsContract = progress + 1;
					textViewYearsContract.setText(BlankObj.toString(FragmentFreeAgents.this.yearsContract) + " " + getString(R.string.element_years));
					textViewPercent.setText(getString(R.string.offer_percent) + " " + BlankObj.toString(getProbabilityToAccept(userTeam, playerToMakeOffer,
							FragmentFreeAgents.this.yearsContract, FragmentFreeAgents.this.salaryOffer, FragmentFreeAgents.this.loyalty)) + "%");
				}
			});
			final TextView textViewSalary = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewSalaryValue);
			textViewSalary.setText(BlankUtils.formatToDollarM(this.salaryOffers[this.salaryOffer]));
			final SeekBar seekBarSalary = (SeekBar) dialogView.findViewById(R.id.dialogOfferSeekBarSalaryValue);
			// Nine steps, 0 to 8, match the indices of salaryOffers, which has nine entries.
			seekBarSalary.setMax(8);
			seekBarSalary.setProgress(0);
			seekBarSalary.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override public void onStopTrackingTouch(SeekBar seekBar) {}
				@Override public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// salaryOffer holds an index into salaryOffers, not an amount. The amount is
					// salaryOffers[salaryOffer].
					FragmentFreeAgents.this.salaryOffer = progress;
					// Shows the amount at the chosen index and refreshes the percentage with the
					// current years.
					textViewSalary.setText(BlankUtils.formatToDollarM(FragmentFreeAgents.this.salaryOffers[FragmentFreeAgents.this.salaryOffer]));
					textViewPercent.setText(getString(R.string.offer_percent) + " " + BlankObj.toString(getProbabilityToAccept(userTeam, playerToMakeOffer,
							FragmentFreeAgents.this.yearsContract, FragmentFreeAgents.this.salaryOffer, FragmentFreeAgents.this.loyalty)) + "%");
				}
			});
			getBlankActivity().blankAlertDialog = builder.create();
			getBlankActivity().blankAlertDialog.show();
		}
	}
	
	private BlankElementContainerListAdapter getPlayerElementContainerList() {
		// Get user team
		final Team userTeam = getBlankActivity().getGame().getUserTeam();
		// Creating filter
		Player playerFilter = new Player(getBlankActivity());
		// Loads every player without a team, using a fresh Player as the filter object.
		List<Player> tempPlayerList = BlankDaoExtra.getAllPlayersWithoutTeam(playerFilter);
		// Default order
		Collections.sort(tempPlayerList, new PlayerComparator(PlayerComparator.ORDER_BY_VALUE_MARKET, PlayerComparator.ORDER_TYPE_DESC));
		// Apply filter
		int positionFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYERS_FILTER, 0);
		List<Player> filteredPlayerList = new ArrayList<Player>();
		for (Player player : tempPlayerList) {
			// Filter by position
			if (positionFilter != 0 && player.positionFirst != positionFilter) {
				continue;
			}
			filteredPlayerList.add(player);
		}
		// Apply order
		int orderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
		int orderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
		// Sorts by the user's chosen key and direction, falling back to overall skill, descending,
		// when no preference is stored.
		Collections.sort(filteredPlayerList, new PlayerComparator(orderBy, orderType));
		// Creating list
		List<BlankElementContainer> elementContainerList = PlayerListElements.skills(getBlankActivity(), filteredPlayerList, false);
		for (BlankElementContainer elementContainer : elementContainerList) {
			// This call overwrites the salaryOffers field while it checks each row. It is safe only
			// because showOffer reloads the list for the player it opens.
			this.salaryOffers = ManagerMarket.getSalaryOffers((Player) elementContainer.object);
			// Rows for players whose cheapest offer would break the cap are drawn in the third
			// text colour. This is the same test showOffer uses to refuse the dialog.
			if (this.salaryOffers[0] > Constants.SALARY_MIN && (this.salaryOffers[0] + userTeam.getCurrentSalary() > userTeam.salaryCap)){
				for (BlankElement element : elementContainer.list)
					element.color = R.color.app_content_text_third;
			}
		}
		BlankElementContainerListAdapter customAdapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
		return customAdapter;
	}
	
	/*
	 * HELPS METHODS
	 */
	@Override public HomeActivity getBlankActivity() {
		// Assumes the fragment is attached to a HomeActivity. Another host would raise
		// ClassCastException, and a detached fragment gets null.
		return (HomeActivity) getActivity();
	}
	
	private int getProbabilityToAccept(Team team, Player player, Integer years, Integer salaryOffer, Integer loyalty) {
		// The base percent depends only on years, salary index and loyalty. The loop below can
		// only lower it.
		int percent = ManagerMarket.getPercent(years, salaryOffer, loyalty);
		// Returns on the first same-position teammate whose overall skill is at least 80 and
		// higher than the offered player's. Integer division is used. With a base of 60, a younger
		// teammate gives 20 and an older or same-age teammate gives 30.
		for(Player aux: team.getPlayers()) {
			int auxAvg = aux.getAverageSkillAll();
			if (aux.positionFirst.equals(player.positionFirst)) {
				if (auxAvg >= 80) { // Player is high quality
					if (player.getAverageSkillAll() < auxAvg) { // Offered player is not better
						if (aux.age < player.age) { // Current player is younger
							return percent / 3;
						} else {
							return percent / 2;
						}
					}
				}
			}
		}
		// Unchanged when no teammate meets all three conditions, including when the roster is
		// empty.
		return percent;
	}

}
