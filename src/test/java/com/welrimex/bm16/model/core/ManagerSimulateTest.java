/*
 * Creates a basic game, makes its first league team the user's, saves the calendar, plays matchday
 * 1, and keeps the bytes of the resulting database file. Each test calls playedMatchdayOne. The
 * first call builds everything. Later calls write the saved bytes back to the database path and
 * select that database, so every test starts from the same played matchday. The tests check the
 * stored matches and their result lines, the standings, and the rookies game, which one test plays
 * after injuring the sophomore centres.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.MatchResult;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.model.objects.other.MatchdayMatches;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One simulated matchday of a created game: the stored results of its matches and the standings.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerSimulateTest {

    private static final String DATABASE = "simulate test";
    /**
     * Null until the first build finishes; static so that it outlives the per-test instance.
     */
    private static byte[] savedDatabase;
    /**
     * Set only by a build, never by a restore, so a restored test compares against the flag from
     * the first build.
     */
    private static Boolean userTeamWon;

    @Test
    public void matchesOfTheDayArePlayedWithFinalScoresAndResultsPerPlayer() throws IOException {
        MainActivity context = playedMatchdayOne();
        Match target = new Match(context);
        target.matchday = 1;
        target.played = false;
        // Matchday 1 has no match left unplayed once the matchday has been simulated.
        assertTrue(BlankDao.getSome(target).isEmpty());
        target.played = true;
        List<Match> played = BlankDao.getSome(target);
        assertEquals(3, played.size());
        for (Match match : played) {
            int local = match.getFinalResultLocal(), visitor = match.getFinalResultVisitor();
            // The name puts the visitor and its score first, then the in-home-of text, then the
            // local score and team.
            assertEquals(match.getTeamVisitor().name + " " + visitor + " " + context.getString(R.string.match_in_home_of)
                    + " " + local + " " + match.getTeamLocal().name, match.name);
            List<MatchResult> lines = Play.assertResult(match);
            assertEquals(20, lines.size());
            for (MatchResult line : lines) {
                // isLocal decides which team each line must belong to, so a line stored on the
                // wrong side fails.
                assertEquals(line.isLocal ? match.getTeamLocal() : match.getTeamVisitor(), line.getPlayer().getTeam());
            }
        }
    }

    @Test
    public void standingsCountTheWinsAndLossesOfTheDay() throws IOException {
        MainActivity context = playedMatchdayOne();
        // The build advanced the game from matchday 1 to 2 before saving.
        assertEquals(2, (int) context.getGame().currentMatchday);
        Match target = new Match(context);
        target.matchday = 1;
        Boolean userWon = null;
        for (Match match : BlankDao.getSome(target)) {
            League winner = new League(context);
            winner.setTeam(match.getTeamWinner());
            // A League filter with only its team set finds that team's standings row.
            winner = BlankDao.getSome(winner).get(0);
            // Only one matchday has been played, so the winner's totals equal this match's larger
            // and smaller scores.
            assertEquals(Math.max(match.getFinalResultLocal(), match.getFinalResultVisitor()), (int) winner.pointsScored);
            assertEquals(Math.min(match.getFinalResultLocal(), match.getFinalResultVisitor()), (int) winner.pointsAllowed);
            if (match.getIsMatchOfUserTeam()) {
                // Stays null when the user's team has no match on matchday 1; the null is then
                // compared with the stored flag.
                userWon = match.getTeamWinner().isUserTeam;
            }
        }
        assertEquals(userWon, userTeamWon);

        // Three winners lead the standings and three losers close them.
        List<Classification> standings = BlankDaoExtra.getClassification(new Classification(context));
        assertEquals(30, standings.size());
        for (int i = 0; i < 30; i++) {
            // Three matches give three 1-0 teams at rows 0 to 2 and three 0-1 teams at rows 27 to
            // 29; the 24 teams in between have neither a win nor a loss.
            assertEquals(i < 3 ? 1 : 0, (int) standings.get(i).gamesWon);
            assertEquals(i >= 27 ? 1 : 0, (int) standings.get(i).gamesLost);
        }
    }

    @Test
    public void rookiesGameFillsItsSlotsWithHealthyPlayersOfTheMatchTeams() throws IOException {
        MainActivity context = playedMatchdayOne();
        Match rookies = new Match(context);
        rookies.matchday = 92;
        // The first match stored for matchday 92 is used as the rookies game.
        rookies = BlankDao.getSome(rookies).get(0);
        // No sophomore is fit to play centre, and no one has the ten matches of the ranking yet.
        for (Player player : BlankDao.getAll(new Player(context))) {
            if (player.yearsLeague == 1 && (player.positionFirst == 5 || player.positionSecond == 5)) {
                // The injury is saved, so the all-star code reads it from the database.
                player.stateInjury = 3;
                BlankDao.saveOrUpdate(player);
            }
        }
        ManagerAllStar.playRookiesVsSophomore(context.getGame(), rookies);
        for (Team team : new Team[] {rookies.getTeamLocal(), rookies.getTeamVisitor()}) {
            for (int position = 1; position <= 5; position++) {
                for (boolean starter : new boolean[] {true, false}) {
                    Player player = team.getLineupPlayerPosition(position, starter);
                    // Only the visitor's centre slots, starter and bench, may be empty; every
                    // other slot must hold a player.
                    assertEquals(team == rookies.getTeamVisitor() && position == 5, player == null);
                    if (player != null) {
                        assertEquals(team, player.getTeam());
                        // Checks the starter's minutes at this position even while the loop is on
                        // the bench slot.
                        assertEquals(30, (int) team.getLineupPlayerMinutes(position, true));
                    }
                }
            }
        }
    }

    /**
     * A new basic game with the first league team as the user's, its calendar and matchday 1
     * played and saved as the play task does. It is built once; later tests get a copy of its
     * database.
     */
    private static MainActivity playedMatchdayOne() throws IOException {
        MainActivity context = Play.start();
        // Built through formatDatabaseName, so the copy lands on the file the DAO opens for this
        // name.
        File file = context.getDatabasePath(BlankDaoManager.formatDatabaseName(DATABASE));
        if (savedDatabase != null) {
            // The databases directory may not exist yet in a fresh test environment, and
            // Files.write would fail without it.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), savedDatabase);
            BlankDaoManager.setCurrentDatabaseName(context, DATABASE);
            return context;
        }
        // execute only queues the task; Play.idle runs it to completion before the game is read.
        new AsyncTaskCreateBasic(context, "Simulated", DATABASE).execute();
        Play.idle();
        Game game = context.getGame();
        // The user's team and the calendar, as the team selection saves them.
        Team user = game.getAllTeamList().get(0);
        user.autoLineup = false;
        user.isUserTeam = true;
        BlankDao.saveOrUpdate(user);
        BlankDao.saveOrUpdate(game);
        game.resetLists();
        ManagerCalendar.save(game);

        Match target = new Match(context);
        target.matchday = 1;
        target.played = false;
        userTeamWon = ManagerSimulate.playMatchday(game, new MatchdayMatches(1, BlankDao.getSome(target)));
        // The matchday is advanced and everything saved before the file is read, so the saved
        // bytes already hold matchday 2.
        game.currentMatchday++;
        game.saveAll();
        savedDatabase = Files.readAllBytes(file.toPath());
        return context;
    }
}
