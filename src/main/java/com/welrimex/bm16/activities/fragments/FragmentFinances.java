/*
 * Shows the user team's payroll and lets the user waive a player. getPlayerElementContainerList
 * builds one coach row, one row per player sorted by salary descending, and a final team-total
 * row. Each row has four yearly salary columns, and the yearly sums are built as the rows are
 * made. A tap on a player row passes through several checks before a confirmation dialog appears.
 * Accepting the dialog moves the salary into the team's penalty, updates the lineup and coach-star
 * slots, frees the player, resets the game's lists and rebuilds the page.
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
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.core.ManagerLineup;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentFinances extends BlankFragmentBase {

    /**
     * As in the draft screen, the layout is inflated with a null root and the view field is set
     * before createPage uses it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.fragment_list_info, null);
        loadAdMob();
        createPage();
        return view;
    }

    /**
     * Rebuilds first so the text size, which depends on orientation, is chosen again for the new
     * configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        createPage();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the info text, rebuilds the adapter and attaches the tap handler that drives waiving.
     */
    public void createPage() {
    	TextView textView = (TextView) view.findViewById(R.id.fragmentListInfoText);
    	textView.setText(getString(R.string.alert_waive_player_info));
    	
        final ListView listView = (ListView) view.findViewById(R.id.fragmentListInfoList);
        listView.setAdapter(getPlayerElementContainerList());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {

                BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);

                // Rows are handled by object type. A null object shows the info text again, and a
                // coach row gets a warning. Only Player rows reach the waive checks; any other
                // object, such as the team row, does nothing.
                if (ec.object == null) {
                	BlankAlert.showInfoDialog(getBlankActivity(), R.string.alert_waive_player_info);
                } else if (ec.object instanceof Coach) {
                	BlankAlert.showWarningDialog(getBlankActivity(), R.string.alert_waive_player_coach);
                } else if (ec.object instanceof Player) {
                    final Player player = (Player) ec.object;
                    // Waiving is refused on any matchday from the playoffs start onward.
                    if(getBlankActivity().getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_INI) {
                    	BlankAlert.showInfoDialog(getBlankActivity(), R.string.alert_market_closed);
                    } else if (getBlankActivity().getGame().getUserTeam().getPlayers().size() == Constants.NUM_PLAYERS_MIN_IN_TEAM) {
                    	BlankAlert.showErrorDialog(getBlankActivity(), String.format(getString(R.string.alert_num_min_players), Constants.NUM_PLAYERS_MIN_IN_TEAM));
                    } else if (getBlankActivity().getGame().getUserTeam().getWaivedPlayer() == null) {
                    	AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());
                        builder.setTitle(getString(R.string.alert_warning))
                                .setMessage(String.format(getString(R.string.alert_waive_player_confirm), player.name))
                                .setCancelable(false)
                                .setIcon(R.drawable.ic_warning)
                                .setPositiveButton(getString(R.string.button_accept), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The salary is added to salaryPenalty before it is zeroed
                                        // further down. For example, a penalty of 1,000,000 and a
                                        // salary of 3,000,000 give a penalty of 4,000,000.
                                        getBlankActivity().getGame().getUserTeam().setWaivedPlayer(player);
                                        getBlankActivity().getGame().getUserTeam().salaryPenalty += player.salary;
                                        // If the player holds a lineup position, the team's lineup
                                        // is removed as a whole.
                                        if (player.getLineupPosition() != Constants.POSITION_NULL) {
                                            ManagerLineup.remove(getBlankActivity().getGame().getUserTeam());
                                        }
                                        // Clears whichever coach-star slot held this player.
                                        // Because this is an else-if, only the first matching slot
                                        // is cleared.
                                        if(player.equals(getBlankActivity().getGame().getUserTeam().getCoachStarOne())) {
                                            getBlankActivity().getGame().getUserTeam().setCoachStarOne(null);
                                        } else if (player.equals(getBlankActivity().getGame().getUserTeam().getCoachStarTwo())) {
                                            getBlankActivity().getGame().getUserTeam().setCoachStarTwo(null);
                                        }
                                        // The team is saved with the penalty and slot changes
                                        // before the player record is changed and saved on its
                                        // own.
                                        BlankDao.saveOrUpdate(getBlankActivity().getGame().getUserTeam());


                                        // Zeroes the contract and detaches the player from the
                                        // team, so the player no longer appears in getPlayers
                                        // after the lists are reset.
                                        player.salary = 0;
                                        player.yearsContract = 0;
                                        player.setTeam(null);
                                        BlankDao.saveOrUpdate(player);
                                        getBlankActivity().getGame().resetLists();
                                        createPage();
                                    }
                                }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        // The dialog is kept on the activity's blankAlertDialog field.
                        getBlankActivity().blankAlertDialog = builder.create();
                        getBlankActivity().blankAlertDialog.show();
                    } else {
                    	BlankAlert.showErrorDialog(getBlankActivity(), R.string.alert_waive_player_error);
                    }
                }
            }
        });
    }

    /**
     * Builds the coach row, the player rows and the team-total row, in that order. The running
     * sums declared below feed the total row.
     */
    private BlankElementContainerListAdapter getPlayerElementContainerList() {
        //get all players
        List<Player> playerList = getBlankActivity().getGame().getUserTeam().getPlayers();
        // Sorts the list returned by getPlayers in place, highest salary first.
        Collections.sort(playerList, new PlayerComparator(PlayerComparator.ORDER_BY_SALARY, PlayerComparator.ORDER_TYPE_DESC));

        // Tablet in landscape gets null, phone in portrait gets very small text, and every other
        // combination gets small text.
        Integer textSize;
        if (getBlankActivity().getIsTabletDevice() && getBlankActivity().getIsOrientationLandscape()) {
            textSize = null;
        } else if(!getBlankActivity().getIsTabletDevice() && !getBlankActivity().getIsOrientationLandscape()) {
            textSize = R.dimen.text_very_small;
        } else {
            textSize = R.dimen.text_small;
        }

        BlankElementContainer elementContainer;

        // A contract of N years adds the salary to the years 1 through N. For example, a salary of
        // 2,000,000 with yearsContract 2 adds to years 1 and 2, and years 3 and 4 show "-".
        int sumYear1 = 0;
        int sumYear2 = 0;
        int sumYear3 = 0;
        int sumYear4 = 0;

        List<BlankElementContainer> elementContainerList = new ArrayList<>();

        //coach
        Coach coach = getBlankActivity().getGame().getUserTeam().getCoach();
        if (coach != null) {
            elementContainer = new BlankElementContainer(coach, null, textSize);
            // The potential icon is added only on a tablet or in landscape, matching the player
            // and team rows.
            if(getBlankActivity().getIsTabletDevice() || getBlankActivity().getIsOrientationLandscape()) {
                elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(coach.getPotential())));
            }

            elementContainer.add(new BlankElement(3, getBlankActivity().getString(R.string.element_coach), coach.name));
            // An empty cell takes the place of the players' average column so the coach's year
            // columns line up with theirs.
            elementContainer.add(new BlankElement(1, null, null));
            
            // The coach's salary counts toward each year it covers, the same way it does for
            // players.
            if (coach.yearsContract >= 1) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 1", BlankUtils.formatToDollarM(coach.salary)));
                sumYear1 += coach.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 1", "-"));
            }
            
            if (coach.yearsContract >= 2) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 2", BlankUtils.formatToDollarM(coach.salary)));
                sumYear2 += coach.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 2", "-"));
            }
            
            if (coach.yearsContract >= 3) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 3", BlankUtils.formatToDollarM(coach.salary)));
                sumYear3 += coach.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 3", "-"));
            }
            
            if (coach.yearsContract >= 4) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 4", BlankUtils.formatToDollarM(coach.salary)));
                sumYear4 += coach.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 4", "-"));
            }

            elementContainerList.add(elementContainer);
        }

        //players
        for (final Player player : playerList) {
            elementContainer = new BlankElementContainer(player, null, textSize);
            if(getBlankActivity().getIsTabletDevice() || getBlankActivity().getIsOrientationLandscape()) {
                elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(player.potential)));
            }

            elementContainer.add(new BlankElement(3, getBlankActivity().getString(R.string.element_player), player.getShortName()));
            // The average skill column takes the place of the coach row's empty cell.
            elementContainer.add(new BlankElement(1, getBlankActivity().getString(R.string.element_average), player.getAverageSkillAll()));
            
            if (player.yearsContract >= 1) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 1", BlankUtils.formatToDollarM(player.salary)));
                sumYear1 += player.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 1", "-"));
            }
            
            if (player.yearsContract >= 2) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 2", BlankUtils.formatToDollarM(player.salary)));
                sumYear2 += player.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 2", "-"));
            }
            
            if (player.yearsContract >= 3) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 3", BlankUtils.formatToDollarM(player.salary)));
                sumYear3 += player.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 3", "-"));
            }
            
            if (player.yearsContract >= 4) {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 4", BlankUtils.formatToDollarM(player.salary)));
                sumYear4 += player.salary;
            } else {
                elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 4", "-"));
            }

            elementContainerList.add(elementContainer);
        }

        //team
        elementContainer = new BlankElementContainer(getBlankActivity().getGame().getUserTeam(), null, textSize);
        if (getBlankActivity().getIsTabletDevice() || getBlankActivity().getIsOrientationLandscape()) {
            elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(getBlankActivity().getGame().getUserTeam().getAveragePotential())));
        }

        // Shows the team name with its salary cap, plus a penalty line when the penalty is
        // non-zero.
        String text = getBlankActivity().getGame().getUserTeam().name + " (" + BlankUtils.formatToDollarM(getBlankActivity().getGame().getUserTeam().salaryCap) + ")";
        if (getBlankActivity().getGame().getUserTeam().salaryPenalty != 0) {
            text += "\n" + getString(R.string.penalty) + ": " + BlankUtils.formatToDollarM(getBlankActivity().getGame().getUserTeam().salaryPenalty) + ".";
        }
        elementContainer.add(new BlankElement(3, getBlankActivity().getString(R.string.element_total), text));
        elementContainer.add(new BlankElement(1, null, null));

        // Only year 1 includes the penalty. For example, year-1 salaries of 10,000,000 and a
        // penalty of 1,000,000 show 11,000,000, while years 2 to 4 show the salary sums alone.
        elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 1", BlankUtils.formatToDollarM(getBlankActivity().getGame().getUserTeam().salaryPenalty + sumYear1)));
        elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 2", BlankUtils.formatToDollarM(sumYear2)));
        elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 3", BlankUtils.formatToDollarM(sumYear3)));
        elementContainer.add(new BlankElement(2, getBlankActivity().getString(R.string.element_year) + " 4", BlankUtils.formatToDollarM(sumYear4)));
        elementContainerList.add(elementContainer);

        //return adapter of elementContainers
        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }

    /**
     * Casts the host activity, the same as in the draft screen.
     */
    public HomeActivity getBlankActivity() {
        return (HomeActivity) getActivity();
    }
}
