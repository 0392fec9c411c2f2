/*
 * Tests the team screens by driving a real HomeActivity through the Play helper: the user's team
 * first, then other teams and the player card. Each test opens a week of the season, picks a
 * drawer item, then taps rows, dialog buttons and seek bars. Every change is checked twice, on the
 * list or dialog on screen and on the copy that Play.stored returns for the id. A player list
 * shows three sections, starters, substitutes and rest, whose headers are built by header. The
 * statistics and evolution tabs are checked for every team by one shared helper.
 */
package com.welrimex.bm16.activities.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The four team tabs of the own team and of other teams, and the player card. */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

    @Test
    public void ownLineupTakesSlotsAndIsRemovedOrSetAutomatically() {
        // Every test starts from a fresh season week, so a change made in one test never shows in
        // another.
        HomeActivity home = Play.seasonWeek();
        Team team = home.getGame().getUserTeam();
        Play.drawer(home, 10);
        View lineup = Play.page(home, 0);
        ListView list = (ListView) lineup.findViewById(R.id.fragmentTeamSquadListViewTeam);
        // The lineup is filled automatically first, so the starter and substitute slots read below
        // hold players and not nulls.
        lineup.findViewById(R.id.fragmentTeamSquadButtonAuto).performClick();
        // The section keys must come in this order, which the header text encodes as team name,
        // colon, and the group name in upper case.
        assertEquals(Arrays.asList(header(home, team, R.string.position_starters), header(home, team, R.string.position_substitutes),
                header(home, team, R.string.position_rest)), new ArrayList<>(Play.sections(list).keySet()));

        // A reserve takes the starting point guard's slot, and the point guard leaves the lineup.
        Player pointGuard = team.getLineupStarterPointGuard();
        // The predicate picks the first row whose player sits in the rest group, so the reserve
        // starts outside the lineup.
        Player reserve = (Player) Play.tapRow(list, BlankElementContainer.class, ec -> team.getRest().contains(ec.object), false).object;
        Button slot = (Button) home.blankAlertDialog.findViewById(R.id.dialogTeamLineupButtonStarterPG);
        // The slot button shows position, short name and rounded average skill; for example, a
        // skill of 71.6 is shown as 72.
        assertEquals("PG: " + pointGuard.getShortName() + " (" + Math.round(pointGuard.getAverageSkillAll()) + ")", slot.getText().toString());
        slot.performClick();
        // The reserve must now be the first row of the starters section, which is where the point
        // guard stood.
        assertEquals(reserve, Play.sections(list).get(header(home, team, R.string.position_starters)).get(0).object);
        assertTrue(team.getRest().contains(pointGuard));
        // The starting center and the backup center trade their slots.
        Player center = team.getLineupStarterCenter();
        Player backup = team.getLineupSubstituteCenter();
        // Tapping a starter opens the same slot dialog; choosing the backup center's slot swaps
        // the two players instead of sending one to the rest.
        Play.tapRow(list, BlankElementContainer.class, ec -> center.equals(ec.object), false);
        home.blankAlertDialog.findViewById(R.id.dialogTeamLineupButtonSubstituteC).performClick();
        // The three checks below read the stored team, so they show the swap was saved and did not
        // only change the list.
        Team saved = Play.stored(new Team(home), team.id);
        assertEquals(reserve, saved.getLineupStarterPointGuard());
        assertEquals(backup, saved.getLineupStarterCenter());
        assertEquals(center, saved.getLineupSubstituteCenter());
        // The slot dialog frees the point guard's slot, and the team is saved without him.
        Play.tapRow(list, BlankElementContainer.class, ec -> reserve.equals(ec.object), false);
        // The neutral button of the slot dialog empties the tapped player's slot rather than
        // giving him a new one.
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(team.getRest().contains(reserve));
        assertNull(Play.stored(new Team(home), team.id).getLineupStarterPointGuard());

        lineup.findViewById(R.id.fragmentTeamSquadButtonRemove).performClick();
        // After the remove button, the rest section holds the whole squad, so no starter or
        // substitute row is left.
        assertEquals(team.getPlayers().size(), Play.sections(list).get(header(home, team, R.string.position_rest)).size());
        assertNull(Play.stored(new Team(home), team.id).getLineupStarterCenter());

        // With one player fit, who could move to the first empty slot, no injured one takes his.
        Player fit = team.getPlayers().stream().filter(p -> p.positionSecond == (p.positionFirst == 1 ? 2 : 1)).findFirst().get();
        for (Player player : team.getPlayers()) {
            // An injury state of 0 marks the one fit player; every other player gets 5 so that he
            // counts as injured.
            player.stateInjury = player == fit ? 0 : 5;
        }
        lineup.findViewById(R.id.fragmentTeamSquadButtonAuto).performClick();
        List<Player> placed = new ArrayList<>(team.getStarters());
        placed.addAll(team.getSubstitutes());
        // Starters and substitutes together hold only the fit player, which shows that no injured
        // player was placed in any slot.
        assertEquals(Arrays.asList(fit), placed);
    }

    @Test
    public void ownLineupMinutesAndDraftRoundsShowInDialogs() {
        HomeActivity home = Play.seasonWeek();
        Team team = home.getGame().getUserTeam();
        Play.drawer(home, 10);
        View lineup = Play.page(home, 0);
        // The lineup must be full before the minutes dialog opens, or the starter names read below
        // would be empty.
        lineup.findViewById(R.id.fragmentTeamSquadButtonAuto).performClick();
        // A starter plays from 26 to 44 minutes, the backup the rest of 48.
        lineup.findViewById(R.id.fragmentTeamSquadButtonLineupMinutes).performClick();
        View minutes = home.blankAlertDialog.getWindow().getDecorView();
        // Row 1 of the minutes dialog belongs to the point guard, as the saved
        // coachStarterMinutesPointGuard below shows.
        assertEquals(team.getLineupStarterPointGuard().getShortName(), Play.text(minutes, R.id.dialogTeamMinutesTextViewStarters1));
        ((SeekBar) minutes.findViewById(R.id.dialogTeamMinutesSeekBarPosition1)).setProgress(18);
        ((SeekBar) minutes.findViewById(R.id.dialogTeamMinutesSeekBarPosition5)).setProgress(0);
        // A progress of 18 gives the starter 26 + 18 = 44 minutes and the backup 48 - 44 = 4; a
        // progress of 0 gives 26 and 22.
        assertEquals("44", Play.text(minutes, R.id.dialogTeamMinutesTextViewStartersMin1));
        assertEquals("4", Play.text(minutes, R.id.dialogTeamMinutesTextViewSubstitutesMin1));
        assertEquals("22", Play.text(minutes, R.id.dialogTeamMinutesTextViewSubstitutesMin5));
        // The stored team already holds both minute values, so moving a seek bar saves at once
        // with no confirm button.
        Team saved = Play.stored(new Team(home), team.id);
        assertEquals(44, (int) saved.coachStarterMinutesPointGuard);
        assertEquals(26, (int) saved.coachStarterMinutesCenter);
        // The negative button only closes the dialog; the minutes stay saved.
        home.blankAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The team holds its own picks of both rounds.
        lineup.findViewById(R.id.fragmentTeamSquadButtonDraftRounds).performClick();
        Map<String, List<BlankElementContainer>> rounds = Play.sections(dialogList(home));
        // The rounds are section headers made of the rounds word and the round number.
        assertEquals(Arrays.asList(home.getString(R.string.rounds) + " 1", home.getString(R.string.rounds) + " 2"), new ArrayList<>(rounds.keySet()));
        for (List<BlankElementContainer> round : rounds.values()) {
            // The first cell of the first row in each round names the team that owns the pick.
            assertEquals(team.name, round.get(0).list.get(0).value);
        }
    }

    @Test
    public void ownCoachKeepsStarsAndTacticsAndTheListsShowThePlayers() {
        HomeActivity home = Play.seasonWeek();
        Team team = home.getGame().getUserTeam();
        Coach coach = team.getCoach();
        Play.drawer(home, 10);
        View page = Play.page(home, 1);
        assertEquals(coach.name, Play.text(page, R.id.teamCoachTextViewCoachName));

        // The best player becomes the first star; chosen as second star he leaves the first slot.
        Button starOne = (Button) page.findViewById(R.id.teamCoachButtonStarOne);
        Button starTwo = (Button) page.findViewById(R.id.teamCoachButtonStarTwo);
        starOne.performClick();
        // Taking the first row of the star dialog, with a predicate that always matches, gives the
        // player the test treats as the best.
        Player best = (Player) Play.tapRow(dialogList(home), BlankElementContainer.class, ec -> true, false).object;
        assertEquals(best.getShortName(), starOne.getText().toString());
        starTwo.performClick();
        // The second star dialog still lists the whole squad, the first star included.
        assertEquals(team.getPlayers().size(), dialogList(home).getCount());
        Play.tapRow(dialogList(home), BlankElementContainer.class, ec -> best.equals(ec.object), false);
        // Picking the first star as second star sets the first button back to its empty text.
        assertEquals(home.getString(R.string.coach_star_text), starOne.getText().toString());
        assertEquals(best.getShortName(), starTwo.getText().toString());
        // The stored team shows the move: no first star and the best player as second star.
        Team stars = Play.stored(new Team(home), team.id);
        assertNull(stars.getCoachStarOne());
        assertEquals(best, stars.getCoachStarTwo());

        // The shooting tactics move at most one step from the coach's base values.
        SeekBar twoPoints = (SeekBar) page.findViewById(R.id.teamCoachSeekBarCurrentShotIntPercent);
        SeekBar threePoints = (SeekBar) page.findViewById(R.id.teamCoachSeekBarCurrentShotTriplePercent);
        // Both seek bars are pushed far past their range; the screen clamps each to one step from
        // the coach's base value.
        twoPoints.setProgress(10);
        threePoints.setProgress(0);
        // The assertions imply a two point value of 45 minus progress, so for a base of 40
        // progress 10 asks for 35 and is clamped to 39, which is progress 6.
        assertEquals(45 - coach.baseShotIntPercent + 1, twoPoints.getProgress());
        // The three point value is 35 plus progress, so progress 0 asks for 35 and is clamped to
        // the base minus one.
        assertEquals(coach.baseShotTriplePercent - 35 - 1, threePoints.getProgress());
        Coach saved = Play.stored(new Coach(home), coach.id);
        assertEquals(coach.baseShotIntPercent - 1, (int) saved.currentShotIntPercent);
        assertEquals(coach.baseShotTriplePercent - 1, (int) saved.currentShotTriplePercent);

        // The own team's statistics and evolution tabs go through the same checks as other teams'
        // tabs.
        assertStatisticsAndEvolution(home, team);
    }

    @Test
    public void otherTeamsShowTheirTabsWithoutEditing() {
        HomeActivity home = Play.seasonWeek();
        Play.drawer(home, 6);
        View lineup = Play.page(home, 0);
        ListView list = (ListView) lineup.findViewById(R.id.fragmentTeamSquadListViewTeam);
        // A tap shows the player's card, on this screen, instead of the slot picker.
        Player player = (Player) Play.tapRow(list, BlankElementContainer.class, ec -> true, false).object;
        Team rival = player.getTeam();
        // Drawer item 6 carries the name of the team whose lineup is shown.
        assertEquals(rival.name, Play.drawerItem(home, 6).text);
        // The card must be the activity's own dialog, the same one the slot picker uses on the
        // user's team.
        assertSame(home.blankAlertDialog, Play.dialog());
        assertEquals(player.name, Play.dialogText(R.id.dialogTeamPlayersTextViewTitle));
        Play.dialog().cancel();
        assertTrue(Play.sections(list).containsKey(header(home, rival, R.string.position_starters)));
        // The buttons that edit the lineup are hidden together with their labels.
        for (int id : new int[] {R.id.fragmentTeamSquadButtonAuto, R.id.fragmentTeamSquadButtonRemove, R.id.fragmentTeamSquadButtonLineupMinutes}) {
            // The visibility is checked on each button's parent, because the label goes hidden
            // together with the button.
            assertEquals(View.GONE, ((View) lineup.findViewById(id).getParent()).getVisibility());
        }
        // Draft rounds are read only, so their button stays on screen for other teams.
        assertEquals(View.VISIBLE, lineup.findViewById(R.id.fragmentTeamSquadButtonDraftRounds).getVisibility());
        View coach = Play.page(home, 1);
        assertEquals(rival.getCoach().name, Play.text(coach, R.id.teamCoachTextViewCoachName));
        // The coach tab of a rival shows its coach but turns off the star buttons and the tactic
        // seek bars.
        assertFalse(coach.findViewById(R.id.teamCoachButtonStarOne).isEnabled());
        assertFalse(coach.findViewById(R.id.teamCoachSeekBarCurrentShotIntPercent).isEnabled());
        assertStatisticsAndEvolution(home, rival);

        // A team tapped in the league table gets its own drawer item and the same tabs.
        Play.drawer(home, 12);
        // The row chosen belongs to neither the user's team nor the rival, so its team can only
        // show up on a new drawer item.
        Team other = ((Classification) Play.tapRow((ListView) Play.page(home, 0).findViewById(R.id.blankFragmentListView), BlankElementContainer.class,
                ec -> !((Classification) ec.object).getTeam().isUserTeam && !((Classification) ec.object).getTeam().equals(rival), false).object).getTeam();
        // The team opened from the table is named on drawer item 7, not on item 6.
        assertEquals(other.name, Play.drawerItem(home, 7).text);
        lineup = Play.page(home, 0);
        assertTrue(Play.sections((ListView) lineup.findViewById(R.id.fragmentTeamSquadListViewTeam)).containsKey(header(home, other, R.string.position_starters)));
        assertEquals(View.GONE, ((View) lineup.findViewById(R.id.fragmentTeamSquadButtonAuto).getParent()).getVisibility());
        assertStatisticsAndEvolution(home, other);

        // The opponent item stored on a day without a user match, as when another game is
        // opened, shows the news instead.
        while (Play.drawerItem(home, 6) != null) {
            Play.drawer(home, 1);
        }
        BlankPreferences.setInt(home, "BLANK_DRAWER_SELECTED_ITEM", 6);
        // Reloading the fragments with that stored selection must fall back to the news screen.
        home.loadActivityFragments();
        Play.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.blank_activity_main) instanceof FragmentNews);
        // The fallback also rewrites the stored selection to 14, so the next start opens the news
        // as well.
        assertEquals(14, BlankPreferences.getInt(home, "BLANK_DRAWER_SELECTED_ITEM", 0));
    }

    @Test
    public void playerCardSwapsPositionsOrOpensThePlayersTeam() {
        HomeActivity home = Play.seasonWeek();
        Team team = home.getGame().getUserTeam();
        Play.drawer(home, 10);
        ListView list = (ListView) Play.page(home, 0).findViewById(R.id.fragmentTeamSquadListViewTeam);
        // A player with a second position is picked, so the swap button is offered on his card.
        Player player = (Player) Play.tapRow(list, BlankElementContainer.class, ec -> ((Player) ec.object).positionSecond != 0, true).object;
        int first = player.positionFirst;
        int second = player.positionSecond;
        // The card's first section header is the description word followed by the team name in
        // brackets.
        assertEquals(home.getString(R.string.description) + " (" + home.getString(R.string.element_team) + ": " + team.name + ")",
                Play.sections(dialogList(home)).keySet().iterator().next());
        assertEquals(home.getString(R.string.button_swap), Play.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The neutral button swaps the two positions, and the stored player shows the swap.
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        Player saved = Play.stored(new Player(home), player.id);
        assertEquals(second, (int) saved.positionFirst);
        assertEquals(first, (int) saved.positionSecond);
        // The card opens again with the swapped positions.
        assertEquals(saved.getShortPositions(), Play.sections(dialogList(home)).values().iterator().next().get(0).list.get(0).value);

        // A player of another team, from a box score of the calendar, leads to his team (the
        // next opponent's would lead to item 6 instead), even with a single position.
        String rival = Play.drawerItem(home, 6).text;
        Play.drawer(home, 13);
        ListView days = (ListView) home.findViewById(R.id.fragmentCalendarListViewCalendar);
        // The day before the current matchday is picked, as it is the one the test expects to hold
        // box scores.
        Play.tapRow(days, Match.class, m -> m.matchday == home.getGame().currentMatchday - 1, false);
        ListView matches = (ListView) home.findViewById(R.id.fragmentCalendarListViewMatch);
        // The match must have neither the user's team nor the team of item 6, so its players'
        // teams are reached only through item 7.
        Play.tapRow(matches, BlankElementContainer.class, ec -> ec.object instanceof Match && !((Match) ec.object).getIsMatchOfUserTeam()
                && !rival.equals(((Match) ec.object).getTeamLocal().name) && !rival.equals(((Match) ec.object).getTeamVisitor().name), false);
        // Only a player with no second position is picked, to show that his card offers the team
        // button even though no swap is possible.
        Player other = ((Statistics) Play.tapRow(matches, BlankElementContainer.class, ec -> ec.object instanceof Statistics
                && ((Statistics) ec.object).getPlayer().positionSecond == 0, false).object).getPlayer();
        assertEquals(other.name, Play.dialogText(R.id.dialogTeamPlayersTextViewTitle));
        assertEquals(home.getString(R.string.button_team), Play.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        // The team button opens the player's team on drawer item 7 and shows its lineup sections.
        assertEquals(other.getTeam().name, Play.drawerItem(home, 7).text);
        assertTrue(Play.sections((ListView) Play.page(home, 0).findViewById(R.id.fragmentTeamSquadListViewTeam))
                .containsKey(header(home, other.getTeam(), R.string.position_starters)));
    }

    /** The statistics tab lists the team's players who played, the evolution tab all of them. */
    private static void assertStatisticsAndEvolution(HomeActivity home, Team team) {
        // The short names of the squad are the only values a statistics or evolution row may show.
        List<String> names = new ArrayList<>();
        for (Player player : team.getPlayers()) {
            names.add(player.getShortName());
        }
        ListView statistics = (ListView) Play.page(home, 2).findViewById(R.id.blankFragmentListView);
        // Row 0 is skipped as the header and the last row as the total, so only player rows are
        // checked.
        for (int i = 1; i < statistics.getCount() - 1; i++) {
            assertTrue(names.contains(((BlankElementContainer) statistics.getItemAtPosition(i)).list.get(0).value));
        }
        assertEquals(home.getString(R.string.total), ((BlankElementContainer) statistics.getItemAtPosition(statistics.getCount() - 1)).list.get(0).value);
        // The total of one player with fewer than ten matches still counts one match.
        Statistics filter = new Statistics(home);
        // Row 1 is the first player row; his statistics are read again and grouped by
        // PlayerListElements, as that tab does.
        filter.setPlayer(((Statistics) ((BlankElementContainer) statistics.getItemAtPosition(1)).object).getPlayer());
        List<BlankElementContainer> one = PlayerListElements.getStatisticsElementContainerList(home, BlankDaoExtra.getAllStatistics(filter), true, true);
        // Row 2 of the grouped list is the total, whose first two cells must read the total word
        // and a match count of 1.
        assertEquals(Arrays.asList(home.getString(R.string.total), 1), Arrays.asList(one.get(2).list.get(0).value, one.get(2).list.get(1).value));
        for (BlankElement cell : one.get(2).list) {
            // No per match average in the total may be infinite or NaN, which shows that a single
            // match is not divided by zero.
            assertFalse(cell.value.toString(), cell.value instanceof Double && (((Double) cell.value).isInfinite() || ((Double) cell.value).isNaN()));
        }
        ListView evolution = (ListView) Play.page(home, 3).findViewById(R.id.fragmentListInfoList);
        // The evolution tab has one row per squad player, whether or not he played.
        assertEquals(names.size(), evolution.getCount());
        for (int i = 0; i < evolution.getCount(); i++) {
            BlankElementContainer row = (BlankElementContainer) evolution.getItemAtPosition(i);
            Player player = (Player) row.object;
            assertEquals(player.getShortName(), row.list.get(0).value);
            // Cell 4 must equal cell 3 minus the player's skillAverage; for example, 68 in cell 3
            // and a skillAverage of 65 give 3.
            assertEquals((int) row.list.get(3).value - player.skillAverage, row.list.get(4).value);
        }
    }

    // --- helpers

    private static String header(HomeActivity home, Team team, int groupId) {
        // The group name is upper-cased and put after the team name, so header(home, team,
        // R.string.position_starters) gives the team name, a colon and the starters word in
        // capitals.
        return team.name + ": " + home.getString(groupId).toUpperCase();
    }

    private static ListView dialogList(HomeActivity home) {
        // The list inside the activity's current dialog, which the slot, star, draft and card
        // dialogs all use.
        return (ListView) home.blankAlertDialog.findViewById(R.id.dialogTeamPlayersListViewList);
    }
}
