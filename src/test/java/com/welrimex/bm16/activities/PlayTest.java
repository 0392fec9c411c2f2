/*
 * Plays a basic game from the drawer's play items and checks the simulated matches, the standings,
 * the lineup dialogs and the progress of the background task. The tests start from
 * Play.seasonStart, except the playoff test, which uses lateSeason, the same game at matchday 146.
 * assertPlayed is the shared check. It walks all matches and League rows, checks that the played
 * flags follow the matchday and that wins, losses and points add up to the league results.
 */
package com.welrimex.bm16.activities;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.model.core.ManagerLineup;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing from the drawer, a day, a week, a month, to the playoffs and a playoff round.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** The game of Play.seasonStart late in the regular season, where a month no longer fits. */
    private static HomeActivity lateSeason() {
        // The key and the builder go to Play.savedGame, and the builder plays the season-start
        // game to 146.
        return Play.savedGame("Basic BOS late", () -> {
            HomeActivity home = Play.seasonStart();
            Play.playTo(home, 146);
            return home;
        });
    }

    @Test
    public void playDaySimulatesOneMatchdayAndAsksForAValidLineup() {
        HomeActivity home = Play.seasonStart();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Runnable> background = new ArrayList<>();
        // Async tasks are held in background instead of run, so the progress dialog and
        // notification can be seen mid-play.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Play.drawer(home, 1);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // For one matchday the dialog's max is 1 and the notification reads 0/1.
        assertEquals(1, progress.getMax());
        assertEquals("0/1", shadowOf(shadowOf(notifications).getNotification(1)).getContentText());
        // The executor runs tasks inline again before the held task runs, so any task it starts
        // runs at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        background.get(0).run();
        // Idling delivers the task's result, which closes the dialog at progress 1 and leaves no
        // notification.
        Play.idle();
        assertFalse(progress.isShowing());
        assertEquals(1, progress.getProgress());
        assertEquals(0, shadowOf(notifications).size());

        assertEquals(2, (int) home.getGame().currentMatchday);
        List<Match> day = assertPlayed(home, 1);
        // Matchday 1 holds three league matches.
        assertEquals(3, day.size());
        for (Match match : day) {
            Play.assertResult(match);
        }
        assertTrue(Play.news(home).stream().anyMatch(news -> news.title.equals(home.getString(R.string.news_tanking_title))));

        // the lineup of the user's team has never been set; the game sets it and plays
        Play.drawer(home, 1);
        assertEquals(home.getString(R.string.alert_lineup_incorrect), Play.message());
        // Accepting lets the game set the lineup and play matchday 2, with 14 league matches and
        // one game for the user's team.
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, (int) home.getGame().currentMatchday);
        assertEquals(14, assertPlayed(home, 2).size());
        League league = home.getGame().getUserTeam().getLeague();
        assertEquals(1, league.gamesWon + league.gamesLost);
        // the game filled the ten slots; a player injured in the match makes the lineup incorrect
        Team team = home.getGame().getUserTeam();
        List<Player> lineup = new ArrayList<>(team.getStarters());
        lineup.addAll(team.getSubstitutes());
        assertEquals(10, lineup.size());
        // The lineup counts as correct exactly when none of its ten players is injured.
        assertEquals(lineup.stream().allMatch(player -> player.stateInjury == 0), ManagerLineup.isCorrect(team));
        assertTrue(Play.news(home).stream().anyMatch(news -> news.title.equals(home.getString(R.string.news_match_result_title_league))));
    }

    @Test
    public void playWeekAndMonthAskForTheLineupMode() {
        HomeActivity home = Play.seasonStart();
        Play.drawer(home, 2);
        // The week play names 7 in its question, and accepting moves from 1 to 8.
        assertEquals(home.getString(R.string.alert_lineup_auto, 7), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(8, (int) home.getGame().currentMatchday);
        assertPlayed(home, 7);

        Play.drawer(home, 3);
        assertEquals(home.getString(R.string.alert_lineup_auto, 37), Play.message());
        // The month play names 37. The neutral answer also plays, moving from 8 to 38.
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(38, (int) home.getGame().currentMatchday);
        assertPlayed(home, 37);
    }

    @Test
    public void playToThePlayoffsAndAPlayoffRound() {
        HomeActivity home = lateSeason();
        // At 146 item 4 is offered and item 3 is withdrawn.
        assertNotNull(Play.drawerItem(home, 4));
        assertNull(Play.drawerItem(home, 3));
        Play.drawer(home, 4);
        assertEquals(home.getString(R.string.alert_lineup_auto, 167), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(168, (int) home.getGame().currentMatchday);
        assertPlayed(home, 166);
        assertNotNull(Play.drawerItem(home, 5));
        // 16 League rows get a playoff position above 0.
        int playoffTeams = 0;
        for (League league : home.getGame().getAllLeagueList()) {
            playoffTeams += league.playoffsPosition > 0 ? 1 : 0;
        }
        assertEquals(16, playoffTeams);

        // Read before the round: if the user's team is out, the round plays without the lineup
        // question.
        boolean eliminated = home.getGame().getUserTeam().getLeague().isEliminated;
        Play.drawer(home, 5);
        if (!eliminated) {
            assertEquals(home.getString(R.string.alert_lineup_auto, 182), Play.message());
            Play.answer(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(183, (int) home.getGame().currentMatchday);
        // the first round is decided: eight teams with four wins meet in the matches of the next one
        List<Team> semifinalists = new ArrayList<>();
        for (Team team : home.getGame().getAllTeamList()) {
            if (!team.getLeague().isEliminated) {
                // Each team still in has exactly four playoff wins.
                assertEquals(4, (int) team.getLeague().playoffsGamesWon);
                semifinalists.add(team);
            }
        }
        assertEquals(8, semifinalists.size());
        Set<Team> nextRound = new HashSet<>();
        // The matches of 183 and 184 must involve exactly the eight remaining teams.
        for (Match match : BlankDao.getAll(new Match(home))) {
            if (match.matchday == 183 || match.matchday == 184) {
                nextRound.add(match.getTeamLocal());
                nextRound.add(match.getTeamVisitor());
            }
        }
        assertEquals(new HashSet<>(semifinalists), nextRound);
    }

    /**
     * Every league match up to the matchday is played, with a winner, and the standings add up to
     * the results; returns the league matches of the matchday.
     */
    private static List<Match> assertPlayed(HomeActivity home, int matchday) {
        List<Match> day = new ArrayList<>();
        int games = 0;
        int points = 0;
        for (Match match : BlankDao.getAll(new Match(home))) {
            // Every match, of any type, must be played exactly when its matchday is at most the
            // given one.
            assertEquals(match.matchday <= matchday, match.played);
            // Only played type 1 matches count. A tie fails, since each match needs a winner.
            if (match.type == 1 && match.played) {
                assertTrue(match.getFinalResultLocal() != match.getFinalResultVisitor().intValue());
                games++;
                points += match.getFinalResultLocal() + match.getFinalResultVisitor();
                if (match.matchday == matchday) {
                    day.add(match);
                }
            }
        }
        int won = 0;
        int lost = 0;
        int scored = 0;
        // Each counted match adds one win and one loss across the League rows. Three matches must
        // give won 3 and lost 3, and points scored must equal both sides' scores summed.
        for (League league : BlankDao.getAll(new League(home))) {
            won += league.gamesWon;
            lost += league.gamesLost;
            scored += league.pointsScored;
        }
        assertEquals(games, won);
        assertEquals(games, lost);
        assertEquals(points, scored);
        return day;
    }
}
