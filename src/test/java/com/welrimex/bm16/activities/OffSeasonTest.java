/*
 * Plays one basic game through the off-season with the drawer's play-day item. At each matchday it
 * checks the dialogs that block the day and what the day changes in the user's team. It then
 * checks contract renewals of computer teams under a lowered salary cap. The first test loads or
 * builds a game at matchday 226 and sets the coach's contract to end. It snapshots the roster,
 * then runs three steps that must go in order, all reading the shared home field through team(). A
 * blocking dialog is answered with the neutral button, after which the test acts on the list shown
 * on screen.
 */
package com.welrimex.bm16.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.model.core.ManagerRenewals;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The off-season played day by day from the drawer, matchday 226 to 231, up to the first
 * matchday of season 2. The team chosen keeps at most ten players under contract, so free agency
 * opens with fewer than 13.
 */
@RunWith(RobolectricTestRunner.class)
public class OffSeasonTest {

    /**
     * Assigned by each test and read by every helper, so the helpers work only after a test has
     * set it.
     */
    private HomeActivity home;

    @Test
    public void offSeasonLeadsToTheFirstMatchdayOfSeasonTwo() {
        // The lambda builds a basic game managing DAL and plays it to matchday 226. The game it
        // returns becomes home.
        home = Play.savedGame("offseason-226", () -> {
            HomeActivity built = Play.basicGame("Off season", "DAL");
            Play.playTo(built, 226);
            return built;
        });
        // The coach's contract ends with this season, so the new season also asks for a coach.
        Coach coach = team().getCoach();
        coach.yearsContract = 1;
        BlankDao.saveOrUpdate(coach);
        // Snapshot keyed by player id, so the next step can compare ages and contract years after
        // the day is played.
        Map<Integer, Player> before = team().getPlayers().stream().collect(Collectors.toMap(p -> p.id, p -> p));

        endOfLeagueAndRenewals(before, coach);
        draftRounds();
        newSeason();
    }

    /** 226 ages everyone and counts a contract year down; 228 lets the ended contracts go. */
    private void endOfLeagueAndRenewals(Map<Integer, Player> before, Coach coach) {
        // Item 1 plays one day, moving 226 to 227 with the salary-cap news on top.
        Play.drawer(home, 1);
        assertEquals(227, (int) home.getGame().currentMatchday);
        assertEquals(home.getString(R.string.news_salary_cap_title), Play.news(home).get(0).title);
        for (Player player : team().getPlayers()) {
            Player old = before.get(player.id);
            // Each player is one year older, has one more league year and one contract year less.
            assertEquals(old.age + 1, (int) player.age);
            assertEquals(old.yearsLeague + 1, (int) player.yearsLeague);
            assertEquals(old.yearsContract - 1, (int) player.yearsContract);
        }
        // Players with contract years left are kept, to check after 228 that only they remain.
        List<Integer> staying = ids(team().getPlayers().stream().filter(p -> p.yearsContract > 0));
        assertEquals(0, (int) team().getCoach().yearsContract);

        Play.drawer(home, 1);
        assertEquals(228, (int) home.getGame().currentMatchday);
        // Item 20 is offered on matchday 228. It is gone once 229 is reached.
        assertNotNull(Play.drawerItem(home, 20));
        // The summer league's prospects, all in their first year, also show when filtered by it.
        Statistics summer = new Statistics(home);
        // A Match filter with type 4 finds the summer-league match whose statistics are counted.
        Match match = new Match(home);
        match.type = 4;
        summer.setMatch(BlankDao.getSome(match).get(0));
        int prospects = BlankDaoExtra.getAllStatistics(summer).size();
        Player firstYear = new Player(home);
        firstYear.yearsLeague = 0;
        // Adding a player filter of yearsLeague 0 must not change the count, since every prospect
        // in it has that value.
        summer.setPlayer(firstYear);
        assertTrue(prospects > 0);
        assertEquals(prospects, BlankDaoExtra.getAllStatistics(summer).size());
        // The renewals news names the coach and exactly those players whose contract is at 0. The
        // body is the failure message.
        String renewals = news(R.string.news_renewals_title).body;
        assertTrue(renewals, renewals.contains(coach.name));
        for (Player player : team().getPlayers()) {
            assertEquals(renewals, player.yearsContract == 0, renewals.contains(player.getShortName()));
        }

        Play.drawer(home, 1);
        // Day 228 asks about renewals. The positive button offers renewal, while the neutral
        // answer moves on without it, losing those players and the coach.
        assertEquals(home.getString(R.string.alert_renewals_matchday), Play.message());
        assertEquals(home.getString(R.string.button_renewal), button(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(229, (int) home.getGame().currentMatchday);
        assertNull(Play.drawerItem(home, 20));
        assertEquals(staying, ids(team().getPlayers().stream()));
        assertNull(team().getCoach());
    }

    /** 229: the own first-round pick must be used; 230: the second-round pick may be given up. */
    private void draftRounds() {
        // Roster size before the draft. The two rounds together add one player.
        int players = team().getPlayers().size();
        Play.drawer(home, 1);
        // 229 cannot be played while the first-round pick is unused. The positive button is
        // hidden, and the neutral answer leaves the prospects list on screen.
        assertEquals(home.getString(R.string.alert_draft_round_error), Play.message());
        assertNotEquals(View.VISIBLE, button(DialogInterface.BUTTON_POSITIVE).getVisibility());
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        ListView prospects = (ListView) home.findViewById(R.id.fragmentPlayerFilterListViewPlayers);
        // Any prospect row will do. The returned container's object is the DraftPlayer that was
        // chosen.
        DraftPlayer prospect = (DraftPlayer) Play.tapRow(prospects, BlankElementContainer.class, ec -> true, false).object;
        assertEquals(home.getString(R.string.alert_draft_select, prospect.name), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        Player drafted = team().getPlayers().stream().filter(p -> p.name.equals(prospect.name)).findFirst().get();
        // A drafted player gets a four-year contract.
        assertEquals(4, (int) drafted.yearsContract);
        assertTrue(picksUsed(1));

        // 230 plays through. The next tap only warns about the unused second-round pick, and
        // accepting gives it up and reaches 231.
        Play.drawer(home, 1);
        assertEquals(230, (int) home.getGame().currentMatchday);
        Play.drawer(home, 1);
        assertEquals(home.getString(R.string.alert_draft_round_warning), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(231, (int) home.getGame().currentMatchday);
        assertTrue(picksUsed(2));
        assertEquals(players + 1, team().getPlayers().size());
    }

    /** 231 starts the season only with 13 players and a coach; each lack leads to free agency. */
    private void newSeason() {
        // With fewer than 13 players the day is blocked, the message names the minimum, and the
        // play button is hidden.
        assertTrue(team().getPlayers().size() < 13);
        Play.drawer(home, 1);
        assertEquals(home.getString(R.string.alert_num_min_players, 13), Play.message());
        assertNotEquals(View.VISIBLE, button(DialogInterface.BUTTON_POSITIVE).getVisibility());
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        signFreeAgentsUpTo(13);

        Play.drawer(home, 1);
        // With 13 players, the missing coach is the next block. The neutral answer shows the coach
        // list in the main content.
        assertEquals(home.getString(R.string.alert_without_coach), Play.message());
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        ListView coaches = (ListView) home.findViewById(R.id.blank_activity_main).findViewById(R.id.blankFragmentListView);
        // The last coach row is chosen, and the adapter item is compared by identity.
        Object last = coaches.getAdapter().getItem(coaches.getAdapter().getCount() - 1);
        Play.tapRow(coaches, BlankElementContainer.class, ec -> ec == last, false);
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(team().getCoach());
        // More than 160 free players, of whom the new season keeps 80.
        Player free = home.getGame().getAllPlayersWithoutTeam().get(0);
        for (int i = 0; i < 161; i++) {
            free.id = null;
            BlankDao.saveOrUpdate(free);
        }
        home.getGame().resetLists();

        Play.drawer(home, 1);
        assertEquals(home.getString(R.string.alert_new_season_start), Play.message());
        // Accepting starts season 2 at matchday 1 with a single news item.
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, (int) home.getGame().currentSeason);
        assertEquals(1, (int) home.getGame().currentMatchday);
        assertEquals(1, Play.news(home).size());
        assertEquals(home.getString(R.string.news_new_season_body, 2), Play.news(home).get(0).body);
        // The user's roster stays at 13, while every other team has at least 16 players and a
        // coach.
        assertEquals(13, team().getPlayers().size());
        for (Team other : home.getGame().getAllTeamList()) {
            assertTrue(other.code, other.isUserTeam || other.getPlayers().size() >= 16 && other.getCoach() != null);
        }
        // Free players are cut to 80 or fewer, and the new calendar has matches, none of them
        // played.
        assertTrue(home.getGame().getAllPlayersWithoutTeam().size() <= 80);
        List<Match> calendar = BlankDao.getAll(new Match(home));
        assertTrue(!calendar.isEmpty() && calendar.stream().noneMatch(match -> match.played));
    }

    @Test
    public void computerTeamsRenewNoContractThatTheirCapLeavesNoRoomFor() {
        home = Play.seasonStart();
        Map<Team, Integer> salaries = new HashMap<>();
        for (Team team : home.getGame().getAllTeamList()) {
            if (!team.isUserTeam) {
                for (Player player : team.getPlayers()) {
                    player.yearsContract = 0;
                }
                // Twenty per cent over the cap is what the team pays without the ended contracts.
                team.salaryCap = team.getCurrentSalary() * 5 / 6;
                salaries.put(team, team.getCurrentSalary());
            }
        }
        // After renewals, no computer team may pay more than it did with only the unexpired
        // contracts.
        ManagerRenewals.manage(home.getGame());
        for (Map.Entry<Team, Integer> salary : salaries.entrySet()) {
            assertTrue(salary.getKey().code, salary.getKey().getCurrentSalary() <= salary.getValue());
        }
    }

    // ---

    private Team team() {
        // Read through the game on each call rather than held in a field.
        return home.getGame().getUserTeam();
    }

    /**
     * Offers four years at the top salary to free agents rated 70 or less until the team has the
     * given number of players; other teams offer such players three years at most, so the user's
     * offer comes first.
     */
    private void signFreeAgentsUpTo(int players) {
        // The free-agent list that the neutral answer left on screen.
        ListView agents = (ListView) home.findViewById(R.id.fragmentPlayerFilterListViewPlayers);
        List<Player> tried = new ArrayList<>();
        while (team().getPlayers().size() < players) {
            Player agent = (Player) Play.tapRow(agents, BlankElementContainer.class,
                    ec -> ((Player) ec.object).getAverageSkillAll() <= 70 && !tried.contains(ec.object), false).object;
            // The player is recorded before the offer, so one who refuses is never tapped again.
            tried.add(agent);
            ((SeekBar) Play.dialog().findViewById(R.id.dialogOfferSeekBarYearsContractValue)).setProgress(3);
            ((SeekBar) Play.dialog().findViewById(R.id.dialogOfferSeekBarSalaryValue)).setProgress(8);
            // The seek bars, set to progress 3 and 8, give the four years and top salary named
            // above before the offer is sent.
            Play.answer(DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * True when every DraftRound row of the round has position 100, the value the test takes as a
     * used or given-up pick. An empty round also yields true, since allMatch holds on nothing.
     */
    private boolean picksUsed(int round) {
        DraftRound filter = new DraftRound(home);
        filter.round = round;
        return BlankDao.getSome(filter).stream().allMatch(dr -> dr.position == 100);
    }

    private Button button(int which) {
        return Play.dialog().getButton(which);
    }

    private News news(int titleId) {
        // get throws if no news has that title, so a missing item fails the test.
        return Play.news(home).stream().filter(n -> n.title.equals(home.getString(titleId))).findFirst().get();
    }

    private static List<Integer> ids(Stream<Player> players) {
        // Sorted, so two rosters compare equal whatever their order.
        return players.map(p -> p.id).sorted().collect(Collectors.toList());
    }
}
