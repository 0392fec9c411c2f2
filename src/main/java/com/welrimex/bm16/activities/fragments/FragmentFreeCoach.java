/*
 * Lists the coaches who have no team and runs the dialog through which the user's team offers one
 * of them a contract. createPage builds the rows from getCoachList, whose cached and sorted result
 * decides which coach is last, and that last coach may be signed outright by a team with no coach.
 * A click passes the market-window checks and opens showOffer, whose seek bars write the shared
 * fields yearsContract and salaryOffer; the offer button, ManagerMarket.getPercent and signCoach
 * then read them. A signing or a free-agent round clears the game lists and coachList, then calls
 * createPage so the list is rebuilt from the coaches still free.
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
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerInterfaceFilterAndOrder;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.CoachComparator;
import com.welrimex.bm16.model.core.ManagerFreeCoach;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.crud.Coach;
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
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentFreeCoach extends BlankFragmentBase implements
        PlayerInterfaceFilterAndOrder {
    /**
     * Contract length chosen in the offer dialog, from 1 to 4 years; showOffer resets it to 1 and
     * signCoach copies it to the coach.
     */
    private int yearsContract = 0;
    /**
     * Index into salaryOffers picked by the salary seek bar, from 0 to 8; showOffer resets it to
     * 0.
     */
    private int salaryOffer = 0;
    /**
     * Salary steps for one coach from ManagerMarket.getSalaryOffers. It is shared:
     * getCoachElementContainerList overwrites it for every listed coach, so showOffer must reload
     * it for the clicked coach and signCoach must read it before createPage runs again.
     */
    private int[] salaryOffers = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Passed to ManagerMarket.getPercent with the dialog choices; showOffer sets it to -1, 0, 1, 5
     * or null from the coach's potential and the user team's type.
     */
    private Integer loyalty = null;
    /**
     * Cache behind getCoachList; null makes the next call reload and re-sort from the database.
     */
    private List<Coach> coachList = null;

    public FragmentFreeCoach() {
        this.title = "";
    }

    /**
     * Returns this so the title can be set in the same expression that creates the fragment.
     */
    public FragmentFreeCoach setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, which the InflateParams suppression on the class covers; the
        // page is built into it right away.
        view = (ViewGroup) inflater.inflate(
                R.layout.blank_fragment_list, null);
        loadAdMob();
        createPage();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the adapter and click handler before the base class handles the change.
        createPage();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void createPage() {
        final ListView listView = (ListView) view.findViewById(R.id.blankFragmentListView);
        // Building the adapter also refills salaryOffers as a side effect of computing each row's
        // colour.
        listView.setAdapter(getCoachElementContainerList());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Outside the free-agent matchday the market is closed from the start of the
                // playoffs on; on the free-agent matchday only a team with no coach may bid.
                if (getBlankActivity().getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_INI && getBlankActivity().getGame().currentMatchday != Constants.MATCHDAY_FREE_AGENTS) {
                    BlankAlert.showInfoDialog(getBlankActivity(), R.string.alert_market_closed);
                } else if (getBlankActivity().getGame().currentMatchday == Constants.MATCHDAY_FREE_AGENTS && getBlankActivity().getGame().getUserTeam().getCoach() != null) {
                    BlankAlert.showInfoDialog(getBlankActivity(), R.string.alert_market_coach);
                } else {
                    BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
                    final Coach coach = (Coach) ec.object;
                    final Team userTeam = getBlankActivity().getGame().getUserTeam();
                    // A team with no coach may always open the offer for the last coach in the
                    // sorted list, skipping the refusal check below.
                    if (userTeam.getCoach() == null && getCoachList().get(getCoachList().size() - 1).equals(coach)) {
                        showOffer(coach);
                    } else if (coach.salary > getBlankActivity().getGame().currentMatchday) {
                        BlankAlert.showWarningDialog(getBlankActivity(), String.format(getString(R.string.alert_no_more_offers), coach.name));
                    } else {
                        showOffer(coach);
                    }
                }
            }
        });
    }

    private void showOffer(final Coach coach) {
        final Team userTeam = getBlankActivity().getGame().getUserTeam();
        // Matches the starting position of both seek bars, which are set to progress 0 further
        // down.
        yearsContract = 1;
        salaryOffer = 0;
        salaryOffers = ManagerMarket.getSalaryOffers(coach);
        // The first matching case wins: top potential with a team that is not a contender gives
        // -1; high potential gives 0 for a tanker and 1 for an upcoming team; potential below
        // POTENTIAL_LOW gives 5; any other case leaves null.
        if (coach.getPotential() >= Constants.POTENTIAL_MAX && userTeam.type != Constants.TEAM_TYPE_CONTENDER) {
            loyalty = -1;
        } else if (coach.getPotential() >= Constants.POTENTIAL_HIG && userTeam.type == Constants.TEAM_TYPE_TANKER) {
            loyalty = 0;
        } else if (coach.getPotential() >= Constants.POTENTIAL_HIG && userTeam.type == Constants.TEAM_TYPE_UPCOMING) {
            loyalty = 1;
        } else if (coach.getPotential() < Constants.POTENTIAL_LOW) {
            loyalty = 5;
        } else {
            loyalty = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getBlankActivity());
        LayoutInflater inflater = getBlankActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_offer, null);
        builder.setView(dialogView)
                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // The dialog is refused when even the cheapest offer is above SALARY_MIN and would push
        // the payroll over the cap, except for the last listed coach when the team has no coach.
        // Example: payroll 95, cap 100 and a cheapest offer of 8 above SALARY_MIN give 103, so
        // only the info alert shows.
        if (salaryOffers[0] > Constants.SALARY_MIN && salaryOffers[0] + userTeam.getCurrentSalary() > userTeam.salaryCap && (userTeam.getCoach() != null || !getCoachList().get(getCoachList().size() - 1).equals(coach))) {
            BlankAlert.showInfoDialog(getBlankActivity(), String.format(getBlankActivity().getString(R.string.alert_no_salary_sign), coach.name));
        } else {
            builder.setPositiveButton(getString(R.string.button_offer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The last listed coach signs at once for a team with no coach, with no cap
                    // check and no chance roll.
                    if (userTeam.getCoach() == null && getCoachList().get(getCoachList().size() - 1).equals(coach)) {
                        signCoach(userTeam, coach);
                    } else if (salaryOffers[salaryOffer] > Constants.SALARY_MIN && salaryOffers[salaryOffer] + userTeam.getCurrentSalary() > userTeam.salaryCap) {
                        BlankAlert.showWarningDialog(getActivity(), R.string.alert_no_salary_offer);
                    } else {
                        if (getBlankActivity().getGame().currentMatchday == Constants.MATCHDAY_FREE_AGENTS) {
                            // On the free-agent matchday the offer goes to
                            // ManagerFreeCoach.manageRound instead of a chance roll; its result
                            // picks the success or failure notice, and the caches are cleared so
                            // the list reflects the round.
                            if (ManagerFreeCoach.manageRound(getBlankActivity().getGame(), new Offer(salaryOffers[salaryOffer], salaryOffer, yearsContract, coach))) {
                                BlankAlert.showNoticeDialog(getBlankActivity(), String.format(getString(R.string.alert_renewals_offer_ok, coach.name)));
                            } else {
                                BlankAlert.showWarningDialog(getBlankActivity(), String.format(getString(R.string.alert_renewals_offer_ko, coach.name)));
                            }
                            getBlankActivity().getGame().resetLists();
                            coachList = null;
                            createPage();
                        } else {
                            // Signs when a draw from BlankUtils.getRandomValue(0, 100) falls below
                            // the percent shown in the dialog for the current years, salary step
                            // and loyalty.
                            if (BlankUtils.getRandomValue(0, 100) < ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty)) {
                                signCoach(userTeam, coach);
                            } else {
                                // A refusal stores a future matchday in salary and saves it, which
                                // the click handler in createPage uses to block new offers until
                                // then.
                                coach.salary = getBlankActivity().getGame().currentMatchday + BlankUtils.getRandomValue(1, 7);
                                BlankDao.saveOrUpdate(coach);
                                BlankAlert.showWarningDialog(getBlankActivity(), String.format(getString(R.string.alert_renewals_offer_ko, coach.name)));
                            }
                        }
                        // Closes the dialog and redraws the rows so colours and data follow any
                        // change.
                        dialog.cancel();
                        createPage();
                    }
                }
            });
            TextView textViewTitle = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewTitle);
            textViewTitle.setText(coach.name);
            TextView textViewTeam = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewTeam);
            textViewTeam.setText(userTeam.name);
            TextView textViewSalaryTeam = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewSalaryTeam);
            textViewSalaryTeam.setText(BlankUtils.formatToDollarM(userTeam.getCurrentSalary()) + " / " + BlankUtils.formatToDollarM(userTeam.salaryCap));
            final TextView textViewPercent = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewPercent);
            textViewPercent.setText(getString(R.string.offer_percent) + " " + BlankObj.toString(ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty)) + "%");
            if (getBlankActivity().getGame().currentMatchday == Constants.MATCHDAY_FREE_AGENTS) {
                // The label keeps its space in the layout but is not shown.
                textViewPercent.setVisibility(View.INVISIBLE);
            }
            final TextView textViewYearsContract = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewYearsContractValue);
            textViewYearsContract.setText(BlankObj.toString(yearsContract) + " "
                    + getString(R.string.element_years));
            TextView textViewInfo = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewInfo);
            // Puts the coach hint in front of the text the layout already holds.
            textViewInfo.setText(getString(R.string.info_click_offer_coach) + "\n\n" + textViewInfo.getText());
            textViewInfo.setTextColor(getResources().getColor(R.color.app_content_text_first));
            SeekBar seekBarYearsContract = (SeekBar) dialogView.findViewById(R.id.dialogOfferSeekBarYearsContractValue);
            // Progress 0 to 3 maps to contracts of 1 to 4 years; progress 2, for example, gives
            // yearsContract 3.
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
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Each move updates the shared field and refreshes the percent label from
                    // getPercent, so the label always matches what the offer button will use.
                    yearsContract = progress + 1;
                    textViewYearsContract.setText(BlankObj.toString(yearsContract) + " "
                            + getString(R.string.element_years));
                    textViewPercent.setText(getString(R.string.offer_percent) + " " + BlankObj.toString(ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty)) + "%");
                }
            });
            final TextView textViewSalary = (TextView) dialogView.findViewById(R.id.dialogOfferTextViewSalaryValue);
            textViewSalary.setText(BlankUtils.formatToDollarM(salaryOffers[salaryOffer]));
            SeekBar seekBarSalary = (SeekBar) dialogView.findViewById(R.id.dialogOfferSeekBarSalaryValue);
            // Progress 0 to 8 selects salaryOffers[0] to salaryOffers[8], so the array from
            // getSalaryOffers is read at these nine indexes.
            seekBarSalary.setMax(8);
            seekBarSalary.setProgress(0);
            seekBarSalary.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    salaryOffer = progress;
                    textViewSalary.setText(BlankUtils.formatToDollarM(salaryOffers[salaryOffer]));
                    textViewPercent.setText(getString(R.string.offer_percent) + " " + BlankObj.toString(ManagerMarket.getPercent(yearsContract, salaryOffer, loyalty)) + "%");
                }
            });
            getBlankActivity().blankAlertDialog = builder.create();
            getBlankActivity().blankAlertDialog.show();
        }
    }

    private void signCoach(Team userTeam, Coach coach) {
        // Replacing a coach: the old coach's salary is added to the team's salaryPenalty, then he
        // is released with no team, no contract, zero salary and current shooting percentages
        // reset to his base values, and both records are saved.
        if (userTeam.getCoach() != null) {
            userTeam.salaryPenalty = userTeam.salaryPenalty + userTeam.getCoach().salary;
            BlankDao.saveOrUpdate(userTeam);
            userTeam.getCoach().setTeam(null);
            userTeam.getCoach().yearsContract = 0;
            userTeam.getCoach().salary = 0;
            userTeam.getCoach().currentShotIntPercent = userTeam.getCoach().baseShotIntPercent;
            userTeam.getCoach().currentShotTriplePercent = userTeam.getCoach().baseShotTriplePercent;
            BlankDao.saveOrUpdate(userTeam.getCoach());
        }
        // The new contract uses the dialog's yearsContract and chosen salary step; salaryOffers
        // must still hold the clicked coach's offers here, since createPage at the end overwrites
        // it.
        coach.setTeam(userTeam);
        coach.yearsContract = yearsContract;
        coach.salary = salaryOffers[salaryOffer];
        BlankDao.saveOrUpdate(coach);
        BlankAlert.showNoticeDialog(getBlankActivity(), String.format(getString(R.string.alert_renewals_offer_ok, coach.name)));
        // Clearing the game lists and coachList makes the rebuilt page load the free coaches
        // again, without the one just signed.
        getBlankActivity().getGame().resetLists();
        coachList = null;
        createPage();
    }

    private BlankElementContainerListAdapter getCoachElementContainerList() {
        final Team userTeam = getBlankActivity().getGame().getUserTeam();
        List<BlankElementContainer> elementContainerList = new ArrayList<>();
        for (Coach coach : getCoachList()) {
            // Computed per coach only to pick the row colour, leaving salaryOffers holding the
            // last listed coach's values afterwards.
            salaryOffers = ManagerMarket.getSalaryOffers(coach);
            Integer textColor;
            // The third text colour marks coaches whose cheapest offer the cap rule in showOffer
            // would refuse; the last coach for a team with no coach keeps the normal colour,
            // matching that exception.
            if (userTeam.getCoach() == null && getCoachList().get(getCoachList().size() - 1).equals(coach)) {
                textColor = R.color.app_content_text_first;
            } else if (salaryOffers[0] > Constants.SALARY_MIN && salaryOffers[0] + userTeam.getCurrentSalary() > userTeam.salaryCap) {
                textColor = R.color.app_content_text_third;
            } else {
                textColor = R.color.app_content_text_first;
            }
            BlankElementContainer elementContainer = new BlankElementContainer(coach);
            elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(coach.getPotential())));
            elementContainer.add(new BlankElement(4, getString(R.string.element_name), coach.name, textColor));
            elementContainer.add(new BlankElement(2, getString(R.string.element_age), coach.age, textColor));
            elementContainer.add(new BlankElement(2, getString(R.string.element_coach_shot_interior), FragmentSelectTeam.getSimbol(coach.baseShotIntPercent, 40, false), textColor));
            elementContainer.add(new BlankElement(2, getString(R.string.element_coach_shot_triple), FragmentSelectTeam.getSimbol(coach.baseShotTriplePercent, 40, true), textColor));
            elementContainerList.add(elementContainer);
        }
        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }

    /**
     * Loads the list lazily, once, sorted with CoachComparator. The last element has special
     * signing rules, so the order matters. A signing clears it, so that the page is rebuilt from
     * the coaches who are free now.
     */
    public List<Coach> getCoachList() {
        if (coachList == null) {
            Coach filter = new Coach(getBlankActivity());
            coachList = BlankDaoExtra.getAllCoachesWithoutTeam(filter);
            Collections.sort(coachList, new CoachComparator());
        }
        return coachList;
    }

    @Override
    public HomeActivity getBlankActivity() {
        // Narrows the base activity to HomeActivity, which supplies the game state every method
        // here reads.
        return (HomeActivity) getActivity();
    }
}
