/*
 * Lists the user team's coach and players whose contracts have run out (years at or below zero)
 * and lets the user offer each one a renewal. createPage builds the list through
 * getSeparatedListAdapter and wires its click handlers. A tap opens showOffer, which reads and
 * writes the three fields below: the dialog's seek bars set them, and the offer button reads them.
 * A successful renewal stores the new years and salary. A refused one lowers the contract counter
 * by one, so repeated refusals lead to the state of -3, where no more offers can be made.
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
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.crud.Coach;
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

@SuppressLint("InflateParams")
public class FragmentRenewals extends BlankFragmentBase {

	/**
	 * Contract length picked in the open offer dialog, 1 to 4. showOffer resets it to 1 so it
	 * matches the seek bar's starting position of 0.
	 */
	private int yearsContract = 0;
	/**
	 * Index into salaryOffers picked on the salary seek bar, 0 to 8. It is reset to 0 with each
	 * new dialog.
	 */
	private int salaryOffer = 0;
	/**
	 * Nine candidate salaries, one per salary seek bar step. showOffer replaces the array with
	 * ManagerMarket's values for the chosen person.
	 */
	private int[] salaryOffers = {0,0,0,0,0,0,0,0,0};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = (ViewGroup) inflater.inflate(R.layout.fragment_list_info, null);
		
		this.loadAdMob();
		
		this.createPage();
			
		return view;
	}

	/**
	 * The list and its listeners are rebuilt before the superclass handles the change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		this.createPage();
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Fills the info text and replaces the list's adapter and both listeners each time it runs.
	 * This is why the offer flow can call it again to drop renewed people from the list.
	 */
	private void createPage() {
		TextView textViewInfo = (TextView) view.findViewById(R.id.fragmentListInfoText);
		textViewInfo.setText(getString(R.string.info_click_offer));
		
		final ListView listView = (ListView) view.findViewById(R.id.fragmentListInfoList);
		listView.setAdapter(this.getSeparatedListAdapter());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View clickedView,int position, long rowId) {
					BlankElementContainer ec =(BlankElementContainer) listView.getItemAtPosition(position);
					Coach coach = null;
					Player player = null;
					
					Integer years=0;
					String name;
					Integer loyalty;

					// Any object that is not a Coach is cast to Player, so the list must hold only
					// these two types.
					if(ec.object instanceof Coach){
						coach = (Coach)ec.object;
						years=coach.yearsContract;
						name= coach.name;
						loyalty=coach.loyalty;
					}else{
						player = (Player)ec.object;
						years=player.yearsContract;
						name= player.getShortName();
						loyalty=player.loyalty;
					}
					// A counter of -3 means the negotiation has ended, and no dialog is opened.
					// Otherwise the contract counter is added to loyalty, so each refused round
					// lowers the base. For example, loyalty 60 and years -2 pass 58.
					if(years==-3){
						BlankAlert.showWarningDialog(getBlankActivity(),  String.format(getString(R.string.alert_renewals_end), name));
					}else{
						showOffer(coach,player,loyalty+years,years,name);
					}
				}
			}
		);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View clickedView, int position, long rowId) {
				BlankElementContainer ec =(BlankElementContainer) listView.getItemAtPosition(position);
				if(ec.object instanceof Player){
					PlayerPopupDescription.show((Player)ec.object);
				}
				// Returning true consumes the long press, so the short-click handler does not also
				// run.
				return Boolean.TRUE;
			}
		});
	}
	
	/**
	 * Opens the offer dialog for one person. Exactly one of coach or player is non-null, and a
	 * null coach marks a player offer. The loyalty argument is already adjusted by the contract
	 * counter, and years is the counter's value when the dialog was opened.
	 */
	private void showOffer(final Coach coach, final Player player, final Integer loyalty,final Integer years, final String name){
		final Team userTeam = getBlankActivity().getGame().getUserTeam();
		boolean isPlayer=(coach==null);
		yearsContract=1;
		salaryOffer = 0;
		if(isPlayer){
			salaryOffers=ManagerMarket.getSalaryOffers(player);
		}else{
			salaryOffers=ManagerMarket.getSalaryOffers(coach);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getBlankActivity());
		LayoutInflater inflater = getBlankActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_offer, null);
		
		builder.setView(dialogView);
		
		builder.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		// The dialog is skipped when even the cheapest offer would push payroll past the cap plus
		// a tenth, using integer division. For example, a cap of 100 gives a limit of 110, so a
		// current salary of 95 plus a lowest offer of 20 (115) is refused.
		if(salaryOffers[0]+userTeam.getCurrentSalary()>(userTeam.salaryCap+(userTeam.salaryCap/10))){
			//No puede fichar
			BlankAlert.showInfoDialog(getBlankActivity(),  getString(R.string.alert_no_salary_sign, name));
		}else{
			final boolean offerToPlayer=isPlayer;

			builder.setPositiveButton(getString(R.string.button_offer), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// At submission the chosen offer is checked against a looser limit, the cap
					// plus a fifth: 120 for a cap of 100. Above it, only a warning is shown and
					// nothing is saved.
					if(salaryOffers[salaryOffer]+userTeam.getCurrentSalary()<=(userTeam.salaryCap+(userTeam.salaryCap/5))){
						// Acceptance is a random draw against the percentage ManagerMarket gives
						// for the chosen years, salary step and loyalty. For example, a percent of
						// 70 accepts draws below 70.
						if(BlankUtils.getRandomValue(0, 100)<ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty)){
							//Ha aceptado muestro un mensaje de renovado
							if(offerToPlayer){
								player.yearsContract = yearsContract;
								player.salary = salaryOffers[salaryOffer];
								BlankDao.saveOrUpdate(player);
							}else{
								coach.yearsContract = yearsContract;
								coach.salary = salaryOffers[salaryOffer];
								BlankDao.saveOrUpdate(coach);
							}
							BlankAlert.showNoticeDialog(getBlankActivity(),  String.format(getString(R.string.alert_renewals_offer_ok), name));							
							createPage();
						}else{
							if(offerToPlayer){
								// A refusal uses up one round by lowering the stored counter and
								// saving it.
								player.yearsContract--;
								BlankDao.saveOrUpdate(player);
							}else{
								coach.yearsContract--;
								BlankDao.saveOrUpdate(coach);
							}
							// The check uses the years captured when the dialog opened, so years
							// of -2 refused now reach -3. In that case the end message is shown
							// instead of the plain refusal.
							if(years-1==-3){
								BlankAlert.showWarningDialog(getBlankActivity(),  getString(R.string.alert_renewals_end, name));
							}else{
								BlankAlert.showWarningDialog(getBlankActivity(),  getString(R.string.alert_renewals_offer_ko, name));
							}
						}
						// Closes the dialog and rebuilds the list, so it shows the saved counters
						// and salaries.
						dialog.cancel();
						createPage();
					}else{
						BlankAlert.showWarningDialog(getActivity(),R.string.alert_no_salary_offer);
					}
				}
			});
			
			//Cargo componentes
			TextView textViewTitle = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewTitle);
			textViewTitle.setText(name);
			textViewTitle.setBackgroundColor(getResources().getColor(userTeam.getColor()));

			TextView textViewTeam = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewTeam);
			textViewTeam.setText(userTeam.name);

			TextView textViewSalaryTeam = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewSalaryTeam);
			textViewSalaryTeam.setText(BlankUtils.formatToDollarM(userTeam.getCurrentSalary())+" / "+BlankUtils.formatToDollarM(userTeam.salaryCap));
			
			final TextView textViewPercent = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewPercent);
			// The starting percentage is computed from the reset selection, 1 year and salary step
			// 0.
			textViewPercent.setText(getString(R.string.offer_percent)+" "+BlankObj.toString(ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty))+"%");
			
			final TextView textViewYearsContract = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewYearsContractValue);
			textViewYearsContract.setText(BlankObj.toString(yearsContract)+" "+getString(R.string.element_years));

			SeekBar seekBarYearsContract = (SeekBar) dialogView.findViewById(R.id.dialogOfferSeekBarYearsContractValue);
			// A maximum of 3 with the +1 below gives contract lengths of 1 to 4 years.
			seekBarYearsContract.setMax(3);
			seekBarYearsContract.setProgress(0);
			seekBarYearsContract.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Both seek bars recompute the percentage from the shared fields, so it always
					// reflects the current pair of years and salary step.
					yearsContract=progress+1;
					textViewYearsContract.setText(BlankObj.toString(yearsContract)+" "+getString(R.string.element_years));
					textViewPercent.setText(getString(R.string.offer_percent)+" "+BlankObj.toString(ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty))+"%");
				}
			});
			
			final TextView textViewSalary = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewSalaryValue);
			textViewSalary.setText(BlankUtils.formatToDollarM(salaryOffers[salaryOffer]));
			
			SeekBar seekBarSalary = (SeekBar) dialogView.findViewById(R.id.dialogOfferSeekBarSalaryValue);
			// A maximum of 8 gives indexes 0 to 8, one for each of the nine entries in
			// salaryOffers.
			seekBarSalary.setMax(8);
			seekBarSalary.setProgress(0);
			seekBarSalary.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					salaryOffer=progress;
					textViewSalary.setText(BlankUtils.formatToDollarM(salaryOffers[salaryOffer]));
					textViewPercent.setText(getString(R.string.offer_percent)+" "+BlankObj.toString(ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty))+"%");
				}
			});

			// The dialog is stored on the activity instead of only being shown.
			getBlankActivity().blankAlertDialog=builder.create();
			getBlankActivity().blankAlertDialog.show();
		}
	}
	
	/**
	 * Builds up to two sections, coach first and then players. Each appears only if it has someone
	 * whose counter is zero or below, so with no expired contracts the adapter has no sections.
	 */
	private BlankSeparatedListAdapter getSeparatedListAdapter(){
		BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());
		
		Team team = getBlankActivity().getGame().getUserTeam();
		
		//Primero obtengo los renovables del Coach
		if(team.getCoach()!=null&&team.getCoach().yearsContract.intValue()<=0){
			List<BlankElementContainer> elementContainerList = new ArrayList<>();
			BlankElementContainer elementContainer = new BlankElementContainer(team.getCoach());
			elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(team.getCoach().getPotential())));

			elementContainer.add(new BlankElement(4,getString(R.string.element_name), team.getCoach().name));
			// Interior and three-point shot percentages are shown as symbols, with 40 as the
			// reference value. The last flag differs between the two.
			elementContainer.add(new BlankElement(2,getString(R.string.element_coach_shot_interior),FragmentSelectTeam.getSimbol(team.getCoach().baseShotIntPercent,40,false)));
			elementContainer.add(new BlankElement(2,getString(R.string.element_coach_shot_triple), FragmentSelectTeam.getSimbol(team.getCoach().baseShotTriplePercent,40,true)));
			elementContainer.add(new BlankElement(1,getString(R.string.element_age),team.getCoach().age));
			elementContainer.add(new BlankElement(4,getString(R.string.element_salary), BlankUtils.formatToDollarM(team.getCoach().salary)));
			
			elementContainerList.add(elementContainer);
			
			BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
			separatedAdapter.addSection(adapter,getString( R.string.coach ));
		}

		//Obtengo jugadores que necesitan renovar
		List<Player> allPlayers = team.getPlayers();
		List<Player> playerList= new ArrayList<>();
		// Keeps only players whose counter is zero or below. This includes ones already refused,
		// down to -3, which the tap handler then blocks.
		for (Player player : allPlayers) {
			if(player.yearsContract.intValue()<=0){
				playerList.add(player);
			}
		}
		if(!playerList.isEmpty()){
			BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), this.getPlayerElementContainerList(playerList));
			separatedAdapter.addSection(adapter,getString( R.string.squad));
		}
		
		return separatedAdapter;
	}
	
	/**
	 * Turns players into list rows in the order the comparator sets, highest overall skill first.
	 * Each row's object is the Player itself, which the click handlers read back.
	 */
	private List<BlankElementContainer> getPlayerElementContainerList(List<Player> playerList){
		// Sorts the filtered list in place.
		Collections.sort(playerList, new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL,PlayerComparator.ORDER_TYPE_DESC));

		List<BlankElementContainer> elementContainerList = new ArrayList<>();

		for (Player player : playerList) {
			BlankElementContainer elementContainer = new BlankElementContainer(player);
			// Injured players get the potential image for a null value instead of their real
			// potential.
			elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(player.stateInjury!=Constants.PLAYER_STATE_OK ? null : player.potential)));
			elementContainer.add(new BlankElement(4,getString(R.string.element_name), player.getShortName()));
			elementContainer.add(new BlankElement(2,getString(R.string.element_position),player.getShortPositions()));
			elementContainer.add(new BlankElement(2,getString(R.string.element_average),BlankObj.toInteger(player.getAverageSkillAll())));
			elementContainer.add(new BlankElement(1,getString(R.string.element_age),player.age));
			elementContainer.add(new BlankElement(2,getString(R.string.element_salary), BlankUtils.formatToDollarM(player.salary)));
			
			elementContainerList.add(elementContainer);
		}
		
		return elementContainerList;
	}
	
	/**
	 * Casts the host activity, so this fragment only works inside HomeActivity. Any other host
	 * throws ClassCastException at the first call.
	 */
	private HomeActivity getBlankActivity(){
		return (HomeActivity)getActivity();
	}
}
