/*
 * Builds the row models that player lists and statistics tables hand to the shared list adapter.
 * The skills methods turn each player into one container whose cells depend on whether the list is
 * a team roster, a popup or a general list, and on the tablet and landscape flags read from the
 * activity. The statistics entry points load rows through BlankDaoExtra, sort them by PER
 * descending and pass them to getStatisticsElementContainerList. That method puts a header row
 * first, then one row for each entry with matches above zero, then an optional summed total. The
 * two private row builders follow the header's column order: one divides by matches for per-game
 * averages, the other shows raw counts.
 */
package com.welrimex.bm16.activities.fragments.fragmentsUtils;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.StatisticsComparator;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerListElements {

    /*
     * ELEMENTS
     */
    public static List<BlankElementContainer> skills(BlankBaseActivity activity, List<? extends Player> players, Boolean team) {
        // Convenience overload that always passes realSkills as true.
        return skills(activity, players, team, Boolean.TRUE);
    }

    /**
     * Passing team as null selects the popup layout: popup is set and team is then treated as
     * false. A popup row therefore gets no team, lineup or energy cells and only the attack and
     * defense averages. With team true each row gets a match/minutes or injury cell and an energy
     * cell; with team false outside a popup it gets the player's team short name instead.
     */
    public static List<BlankElementContainer> skills(BlankBaseActivity activity, List<? extends Player> players, Boolean team, boolean realSkills) {
        List<BlankElementContainer> result = new ArrayList<>();
        BlankElementContainer element;
        boolean popup = false;
        if (team == null) {
            popup = Boolean.TRUE;
            team = false;
        }

        for (Player player : players) {
            element = new BlankElementContainer(player);
            if (realSkills) {
                // With real skills, a player whose injury state is not OK passes null to the
                // potential image lookup instead of his potential.
                element.addFirstElement(new BlankElement(1, null, BlankCommons.getImagePotential((player.stateInjury != Constants.PLAYER_STATE_OK) ? null : player.potential)));
            } else {
                // Otherwise the potential is shown as formatted text under a label and is assigned
                // straight to the first element.
                element.firstElement = new BlankElement(1, activity.getString(R.string.element_potential), PlayerPopupDescription.formatPotential(player.potential));
            }
            // A legend-potential player gets a different label and the title background colour on
            // his name cell.
            if (player.potential == Constants.POTENTIAL_LEGEND) {
                element.add(new BlankElement(4, activity.getString(R.string.element_legend), player.getShortName(), R.color.app_title_background));
            } else {
                element.add(new BlankElement(4, activity.getString(R.string.element_name), player.getShortName()));
            }
            if (team) {
                String title, value = null;
                Integer imageOrColor = null;
                // A fit player outside the lineup leaves value null and no colour. A player in the
                // lineup shows his position's short name and the team's lineup minutes for that
                // position and starter flag, marked red when he is not playing in his correct
                // position.
                if (player.stateInjury == Constants.PLAYER_STATE_OK) {
                    title = activity.getString(R.string.element_match) + " / " + activity.getString(R.string.element_minutes);
                    if (player.getLineupPosition() != Constants.POSITION_NULL) {
                        value = player.getShortPosition(player.getLineupPosition()) + " / " + player.getTeam().getLineupPlayerMinutes(player.getLineupPosition(), player.getLineupIsStarter());
                        if (player.getPlayInCorrectPosition()) {
                            imageOrColor = null;
                        } else {
                            imageOrColor = R.color.base_red;
                        }
                    }
                } else {
                    // An injured player's cell shows the injury state as text and is always red.
                    title = activity.getString(R.string.element_injured);
                    value = BlankObj.toString(player.stateInjury);
                    imageOrColor = R.color.base_red;
                }
                element.add(new BlankElement(2, title, value, imageOrColor));
            } else if (!popup) {
                element.add(new BlankElement(2, activity.getString(R.string.element_team), (player.getTeam() == null) ? null : player.getTeam().getShortName()));
            }
            element.add(new BlankElement(2, activity.getString(R.string.element_position), player.getShortPositions()));
            element.add(new BlankElement(1, activity.getString(R.string.element_age), player.age));
            if (team) {
                element.add(new BlankElement(1, activity.getString(R.string.element_energy), player.stateEnergy));
            }

            // Only a non-popup list on a tablet in landscape gets every individual skill. Each
            // group of four skills is followed by its attack or defense average in the secondary
            // colour.
            if (!popup && activity.getIsTabletDevice() && activity.getIsOrientationLandscape()) {
                element.add(new BlankElement(1, activity.getString(R.string.element_pass), PlayerPopupDescription.formatSkill(player.skillPass, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_shot_interior), PlayerPopupDescription.formatSkill(player.skillShotInterior, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_shot_exterior), PlayerPopupDescription.formatSkill(player.skillShotExterior, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_shot_free), PlayerPopupDescription.formatSkill(player.skillShotFree, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_attack), PlayerPopupDescription.formatSkill(BlankObj.toInteger(player.getAverageSkillAttack()), realSkills), R.color.app_content_text_second));

                element.add(new BlankElement(1, activity.getString(R.string.element_physique), PlayerPopupDescription.formatSkill(player.skillPhysique, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_block), PlayerPopupDescription.formatSkill(player.skillBlock, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_rebound), PlayerPopupDescription.formatSkill(player.skillRebound, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_steal), PlayerPopupDescription.formatSkill(player.skillSteal, realSkills), R.color.app_content_text_third));
                element.add(new BlankElement(1, activity.getString(R.string.element_defense), PlayerPopupDescription.formatSkill(BlankObj.toInteger(player.getAverageSkillDefense()), realSkills), R.color.app_content_text_second));
            } else if (popup || (activity.getIsTabletDevice() || activity.getIsOrientationLandscape())) {
                element.add(new BlankElement(1, activity.getString(R.string.element_attack), PlayerPopupDescription.formatSkill(BlankObj.toInteger(player.getAverageSkillAttack()), realSkills), R.color.app_content_text_second));
                element.add(new BlankElement(1, activity.getString(R.string.element_defense), PlayerPopupDescription.formatSkill(BlankObj.toInteger(player.getAverageSkillDefense()), realSkills), R.color.app_content_text_second));
            }
            // Every row ends with the overall average, whatever the layout.
            element.add(new BlankElement(1, activity.getString(R.string.element_average), PlayerPopupDescription.formatSkill(BlankObj.toInteger(player.getAverageSkillAll()), realSkills)));
            result.add(element);
        }
        return result;
    }


    /*
     * STATISTICS
     */
    public static BlankElementContainerListAdapter statistics(HomeActivity activity, Team team) {
        // A new player with only the team set is wrapped in a Statistics object, which is the only
        // argument given to getAllStatistics.
        Player player = new Player(activity);
        player.setTeam(team);
        Statistics statistics = new Statistics(player.context);
        statistics.setPlayer(player);

        List<Statistics> stats = BlankDaoExtra.getAllStatistics(statistics);
        // The highest PER comes first. Games and total are both on, so rows go through the
        // per-game builder.
        Collections.sort(stats, new StatisticsComparator(StatisticsComparator.ORDER_BY_PER, StatisticsComparator.ORDER_TYPE_DESC));

        return new BlankElementContainerListAdapter(activity, getStatisticsElementContainerList(activity, stats, Boolean.TRUE, Boolean.TRUE));
    }

    /**
     * Match variant: the local flag and the match are set on the statistics object before the
     * lookup. The table has no games column, so rows go through the raw per-match builder.
     */
    public static BlankElementContainerListAdapter statistics(HomeActivity activity, Match match, Boolean local) {
        Statistics statistics = new Statistics(match.context);
        statistics.isLocal = local;
        statistics.setMatch(match);

        List<Statistics> stats = BlankDaoExtra.getAllStatistics(statistics);
        Collections.sort(stats, new StatisticsComparator(StatisticsComparator.ORDER_BY_PER, StatisticsComparator.ORDER_TYPE_DESC));

        return new BlankElementContainerListAdapter(activity, getStatisticsElementContainerList(activity, stats, Boolean.FALSE, Boolean.TRUE));
    }

    /**
     * showMatches chooses both the games header column and the row builder, which keeps the header
     * and the data rows at the same column count. showTotal only has an effect when at least one
     * included row had matches above zero.
     */
    public static List<BlankElementContainer> getStatisticsElementContainerList(HomeActivity activity, List<Statistics> statisticsList, boolean showMatches, boolean showTotal) {
        List<BlankElementContainer> elementsContainerList = new ArrayList<>();
        BlankElementContainer elementContainer;

        // headers
        elementContainer = new BlankElementContainer(null, R.color.holo_blue_dark, R.dimen.text_very_small);
        elementContainer.add(new BlankElement(5, null, activity.getString(R.string.element_name), R.color.base_white));
        if (showMatches) {
            elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_games), R.color.base_white));
        }
        elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_minutes), R.color.base_white));
        // The three shooting columns appear on a tablet or in landscape. Both row builders test
        // the same condition, so the columns stay aligned with this header.
        if (activity.getIsTabletDevice() || activity.getIsOrientationLandscape()) {
            elementContainer.add(new BlankElement(3, null, activity.getString(R.string.element_statistics_points_1), R.color.base_white));
            elementContainer.add(new BlankElement(3, null, activity.getString(R.string.element_statistics_points_2), R.color.base_white));
            elementContainer.add(new BlankElement(3, null, activity.getString(R.string.element_statistics_points_3), R.color.base_white));
        }
        elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_points), R.color.base_white));
        elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_rebounds), R.color.base_white));
        elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_assistances), R.color.base_white));
        elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_blocks), R.color.base_white));
        elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_steals), R.color.base_white));
        elementContainer.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_per), R.color.base_white));
        elementsContainerList.add(elementContainer);

        // globals
        Statistics total = new Statistics(activity);
        total.init();
        total.name = activity.getString(R.string.total);

        for (Statistics aux : statisticsList) {
            // Rows with zero matches are neither shown nor totalled, which also keeps the per-game
            // builder from dividing by zero.
            if (aux.matches > 0) {
                total.addStatistics(aux);
                if (showMatches) {
                    elementsContainerList.add(createElementContainer(activity, aux, null, null));
                } else {
                    elementsContainerList.add(createElementContainerMatch(activity, aux, null, null));
                }
            }
        }
        if (showTotal && total.matches > 0) {
            // the summed matches of all rows are scaled down by ten for the total row, to one
            // match at least, so that the per-game averages divide by it
            total.matches = Math.max(1, total.matches / 10);
            if (showMatches) {
                elementsContainerList.add(createElementContainer(activity, total, R.color.holo_green_dark, R.color.base_white));
            } else {
                elementsContainerList.add(createElementContainerMatch(activity, total, R.color.holo_green_dark, R.color.base_white));
            }
        }
        return elementsContainerList;
    }

    /**
     * Fallback colour for the three shooting cells when a row passes no text colour; every other
     * cell passes the null colour through unchanged.
     */
    private static final int defaultTextColor = R.color.app_content_text_second;

    /**
     * Per-game row: every counting stat except PER is divided by matches and rounded to one
     * decimal, so matches must be positive. Callers only pass rows with matches above zero, and a
     * total clamped to at least one. For example, 45 rebounds over 6 matches shows as 7.5.
     */
    private static BlankElementContainer createElementContainer(HomeActivity activity, Statistics statistics, Integer colorBackground, Integer colorText) {
        BlankElementContainer elementContainer = new BlankElementContainer(statistics, colorBackground, R.dimen.text_very_small);

        // Unlike the per-match row, the name is passed through Player.getShortName.
        elementContainer.add(new BlankElement(5, null, Player.getShortName(statistics.name), colorText));
        elementContainer.add(new BlankElement(2, null, statistics.matches, colorText));
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.minutesPlayed / (double) statistics.matches, 1), colorText));
        if (activity.getIsTabletDevice() || activity.getIsOrientationLandscape()) {
            elementContainer.add(new BlankElement(3, null, BlankUtils.round(statistics.shotsFreeOk / (double) statistics.matches, 1) + "/" + BlankUtils.round(statistics.shotsFreeAll / (double) statistics.matches, 1), colorText == null ? defaultTextColor : colorText));
            // The two-point cell adds interior and exterior double shots, shown as made/attempted
            // averages. For example, 4 plus 2 made over 2 matches shows 3.0 before the slash.
            elementContainer.add(new BlankElement(3, null, BlankUtils.round((statistics.shotsInteriorOk + statistics.shotsExteriorDoubleOk) / (double) statistics.matches, 1) + "/" + BlankUtils.round((statistics.shotsInteriorAll + statistics.shotsExteriorDoubleAll) / (double) statistics.matches, 1), colorText == null ? defaultTextColor : colorText));
            elementContainer.add(new BlankElement(3, null, BlankUtils.round(statistics.shotsExteriorTripleOk / (double) statistics.matches, 1) + "/" + BlankUtils.round(statistics.shotsExteriorTripleAll / (double) statistics.matches, 1), colorText == null ? defaultTextColor : colorText));
        }
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.getPoints() / (double) statistics.matches, 1), colorText));
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.rebounds / (double) statistics.matches, 1), colorText));
        // The assistances column is filled from passesOk.
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.passesOk / (double) statistics.matches, 1), colorText));
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.blocks / (double) statistics.matches, 1), colorText));
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.steals / (double) statistics.matches, 1), colorText));
        // PER is not divided by matches; dbPer is only rounded.
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.dbPer), colorText));

        return elementContainer;
    }

    /**
     * Per-match row: the same columns as the per-game row minus games, holding raw counts with no
     * division by matches. For example, 3 free throws made out of 5 shows as 3/5.
     */
    private static BlankElementContainer createElementContainerMatch(HomeActivity activity, Statistics statistics, Integer colorBackground, Integer colorText) {
        BlankElementContainer elementContainer = new BlankElementContainer(statistics, colorBackground, R.dimen.text_very_small);

        // The name is shown unchanged, with no shortening.
        elementContainer.add(new BlankElement(5, null, statistics.name, colorText));
        elementContainer.add(new BlankElement(2, null, statistics.minutesPlayed, colorText));
        if (activity.getIsTabletDevice() || activity.getIsOrientationLandscape()) {
            elementContainer.add(new BlankElement(3, null, statistics.shotsFreeOk + "/" + statistics.shotsFreeAll, colorText == null ? defaultTextColor : colorText));
            elementContainer.add(new BlankElement(3, null, (statistics.shotsInteriorOk + statistics.shotsExteriorDoubleOk) + "/" + (statistics.shotsInteriorAll + statistics.shotsExteriorDoubleAll), colorText == null ? defaultTextColor : colorText));
            elementContainer.add(new BlankElement(3, null, statistics.shotsExteriorTripleOk + "/" + statistics.shotsExteriorTripleAll, colorText == null ? defaultTextColor : colorText));
        }
        elementContainer.add(new BlankElement(2, null, statistics.getPoints(), colorText));
        elementContainer.add(new BlankElement(2, null, statistics.rebounds, colorText));
        elementContainer.add(new BlankElement(2, null, statistics.passesOk, colorText));
        elementContainer.add(new BlankElement(2, null, statistics.blocks, colorText));
        elementContainer.add(new BlankElement(2, null, statistics.steals, colorText));
        elementContainer.add(new BlankElement(2, null, BlankUtils.round(statistics.dbPer), colorText));

        return elementContainer;
    }
}
