/*
 * Calls the ManagerCreate steps in the same order as the creation task, on a database named for
 * this test, then reads every table back through BlankDao. Later steps take the teams and
 * prospects returned by earlier ones. currentSeason is set between steps to the value each step
 * reads. The checks cover row counts, links between teams, coaches, league rows and draft rounds,
 * the split of team types, and the total value of the draft picks.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Creation of a basic game from the bundled roster and coach files, step by step as
 * AsyncTaskCreateBasic runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerCreateTest {

    @Test
    public void basicGameHasLeagueTeamsWithRostersCoachesFreeAgentsProspectsAndDraftRounds() {
        MainActivity context = Play.start();
        // The database is selected before the first write, so every step stores its rows there.
        BlankDaoManager.setCurrentDatabaseName(context, "create test");
        Game game = ManagerCreate.game(context, "Created", "create test");
        ManagerCreate.news(game);
        List<Team> teams = ManagerCreate.teams(game);
        List<DraftPlayer> prospects = ManagerCreate.players(game, teams);
        // Season 0 is in effect while prospects and draft rounds are stored, and season 1 once
        // coaches are assigned.
        game.currentSeason = 0;
        ManagerCreate.draftPlayers(game, prospects);
        ManagerCreate.leagueAndDraftRounds(game, teams);
        game.currentSeason = 1;
        ManagerCreate.coachs(game, teams);

        assertEquals("create test", BlankDao.getAll(new Game(context)).get(0).database);
        assertEquals(2, BlankDao.getAll(new News(context)).size());
        List<Team> leagueTeams = teams(context, true);
        assertEquals(30, leagueTeams.size());
        // The six non-league teams, read back in stored order.
        assertEquals(Arrays.asList("SLA", "SLB", "ASR", "ASS", "ASE", "ASW"), codes(teams(context, false)));
        int[] teamsOfType = new int[4];
        for (Team team : leagueTeams) {
            int players = team.getPlayers().size();
            // The message names the team and its count, so a roster outside 13 to 18 shows which
            // team failed.
            assertTrue(team.code + " has " + players + " players", players >= 13 && players <= 18);
            assertEquals(team, team.getCoach().getTeam());
            assertEquals(0, (int) team.getLeague().gamesWon);
            // Each team's draft rounds list holds round 1 and then round 2.
            assertEquals(Arrays.asList(1, 2), Arrays.asList(team.getDraftRounds().get(0).round, team.getDraftRounds().get(1).round));
            assertEquals(team, team.getDraftRounds().get(0).getTeamOwner());
            // team.type indexes the array directly; types 1 to 3 each hold ten of the 30 teams,
            // and index 0 is never checked.
            teamsOfType[team.type]++;
        }
        assertEquals(Arrays.asList(10, 10, 10), Arrays.asList(teamsOfType[1], teamsOfType[2], teamsOfType[3]));
        assertEquals(30, BlankDao.getAll(new League(context)).size());

        // First-round picks are worth 31, 33 ... 89 and second-round picks 1 ... 30.
        int valueSum = 0;
        for (DraftRound round : BlankDao.getAll(new DraftRound(context))) {
            valueSum += round.getMarketValue(null);
        }
        // The 30 odd numbers 31 to 89 average 60, giving 1800; 1 to 30 sums to 465.
        assertEquals(1800 + 465, valueSum);

        assertEquals(45, BlankDaoExtra.getAllPlayersWithoutTeam(new Player(context)).size());
        assertEquals(20, BlankDaoExtra.getAllCoachesWithoutTeam(new Coach(context)).size());
        // Ten prospects come from the roster file; 13 more per position and one of any position
        // make up the class.
        DraftPlayer draftClass = new DraftPlayer(context);
        draftClass.yearsLeague = 0;
        // Filtering on yearsLeague 0 returns the same 76 rows as reading the whole table, so every
        // prospect is stored with zero league years; 10 from the file plus 13 for each of five
        // positions plus one gives 76.
        assertEquals(76, BlankDao.getSome(draftClass).size());
        assertEquals(76, BlankDao.getAll(new DraftPlayer(context)).size());
    }

    /**
     * Only isLeagueTeam is set on the filter object, so it is the single condition of the query.
     */
    private static List<Team> teams(MainActivity context, boolean isLeagueTeam) {
        Team filter = new Team(context);
        filter.isLeagueTeam = isLeagueTeam;
        return BlankDao.getSome(filter);
    }

    private static List<String> codes(List<Team> teams) {
        List<String> codes = new ArrayList<>();
        for (Team team : teams) {
            codes.add(team.code);
        }
        return codes;
    }
}
