package com.welrimex.bm16.activities;

import android.content.DialogInterface;
import android.widget.ListView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2 and 3: a new basic game from the launcher, and the choice of the team to manage.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    private static String createdName;
    private static byte[] createdFile;

    @Test
    public void newBasicGameNeedsANameAndBuildsTheLeague() throws IOException {
        MainActivity main = Play.start();
        Play.newGame(main, R.string.new_game_basic, "");
        assertEquals(main.getString(R.string.alert_mandatory_name), Play.message());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(BlankDaoManager.getDatabaseList(main).isEmpty());

        Play.newGame(main, R.string.new_game_basic, "League");
        SelectTeamActivity select = Play.next(main, SelectTeamActivity.class);
        keep(select);
        assertEquals(30, rows(list(select, R.id.blankFragmentListView)).size());
        Game game = BlankDao.getAll(new Game(select)).get(0);
        assertEquals("League", game.name);
        assertEquals(1, (int) game.currentMatchday);
        assertEquals(1, (int) game.currentSeason);

        List<Team> teams = BlankDao.getAll(new Team(select));
        assertEquals(36, teams.size());
        int freePlayers = BlankDao.getAll(new Player(select)).size();
        for (Team team : teams) {
            assertEquals(team.code, team.isLeagueTeam ? 15 : 0, team.getPlayers().size());
            freePlayers -= team.getPlayers().size();
            if ("BOS".equals(team.code)) {
                // the first line of the roster file
                Player player = team.getPlayers().stream().filter(p -> "Noel Trotter".equals(p.name)).findFirst().get();
                assertEquals(32, (int) player.age);
                assertEquals(11989000, (int) player.salary);
                assertEquals("Mr. B. Worthen", team.getCoach().name);
            }
        }
        assertEquals(45, freePlayers);
        // the 10 prospects of the file, each position topped up to 15, and one more
        assertEquals(76, BlankDao.getAll(new DraftPlayer(select)).size());
        assertEquals(30, BlankDao.getAll(new League(select)).size());
        assertEquals(60, BlankDao.getAll(new DraftRound(select)).size());
        List<Coach> coaches = BlankDao.getAll(new Coach(select));
        int hired = 0;
        for (Coach coach : coaches) {
            hired += coach.getTeam() != null ? 1 : 0;
        }
        assertEquals(30, hired);
        assertEquals(20, coaches.size() - hired);
        assertEquals(2, BlankDao.getAll(new News(select)).size());
    }

    @Test
    public void choosingATeamSavesItAndTheSeasonCalendar() throws IOException {
        SelectTeamActivity select = createdGame();
        Play.tapRow(list(select, R.id.blankFragmentListView), BlankElementContainer.class,
                ec -> "MIA".equals(((Team) ec.object).code), false);
        assertEquals(select.getString(R.string.select_team_confirm, "MIA"),
                Play.text(Play.dialog().getWindow().getDecorView(), R.id.dialogTeamPlayersTextViewTitle));
        // the coach and the 15 players of the team
        assertEquals(16, rows((ListView) Play.dialog().findViewById(R.id.dialogTeamPlayersListViewList)).size());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        HomeActivity home = Play.next(select, HomeActivity.class);

        Team filter = new Team(home);
        filter.isUserTeam = true;
        List<Team> userTeams = BlankDao.getSome(filter);
        assertEquals(1, userTeams.size());
        assertEquals("MIA", userTeams.get(0).code);
        assertFalse(userTeams.get(0).autoLineup);
        // the regular season, two exhibition days, the matchday-227 match and the playoff matches
        List<Match> matches = BlankDao.getAll(new Match(home));
        assertEquals(1338, matches.size());
        int userMatches = 0;
        for (Match match : matches) {
            assertFalse(match.played);
            userMatches += match.type == 1 && match.getIsMathOfUserTeam() ? 1 : 0;
        }
        assertEquals(82, userMatches);
        ListView news = list(home, R.id.fragmentListInfoList);
        assertEquals(2, news.getAdapter().getCount());
        assertEquals(home.getString(R.string.news_welcome_title), ((News) news.getAdapter().getItem(0)).title);
        assertEquals(home.getString(R.string.news_objetive_title), ((News) news.getAdapter().getItem(1)).title);
    }

    /** Keeps the database of the game just created, so that the next test opens a copy of it. */
    private static void keep(SelectTeamActivity select) throws IOException {
        createdName = BlankDaoManager.formatDatabaseName(select.getGame().database);
        createdFile = Files.readAllBytes(select.getDatabasePath(createdName).toPath());
    }

    /** A new basic game on its team selection: created once per run, then opened from the list. */
    private static SelectTeamActivity createdGame() throws IOException {
        MainActivity main = Play.start();
        if (createdFile == null) {
            Play.newGame(main, R.string.new_game_basic, "League");
            SelectTeamActivity select = Play.next(main, SelectTeamActivity.class);
            keep(select);
            return select;
        }
        File file = main.getDatabasePath(createdName);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), createdFile);
        main = Play.start();
        Play.tapRow(list(main, R.id.mainListViewGames), BlankElementContainer.class, ec -> true, false);
        return Play.next(main, SelectTeamActivity.class);
    }

    private static ListView list(android.app.Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /** The rows of a list that stand for an object (section headers left out). */
    private static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BlankElementContainer) {
                rows.add(((BlankElementContainer) item).object);
            }
        }
        return rows;
    }
}
