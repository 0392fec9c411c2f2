/*
 * Creates games through the launcher's new-game dialog and checks what a basic game writes to its
 * database. It then picks a team and checks the saved user team, the match calendar and the news.
 * The first test begins with an empty name, which must show an error, start nothing and create no
 * database. The counts after that are those of the league data that a basic game builds. The
 * second test goes from Play.teamSelection through the confirmation dialog to the home screen.
 */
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new basic game from the launcher, and the choice of the team to manage.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void newBasicGameNeedsANameAndBuildsTheLeague() {
        // Starts from the list alone, so no game exists yet and the database list stays empty
        // after the rejected name.
        MainActivity main = Play.start();
        Play.newGame(main, R.string.new_game_basic, "");
        assertEquals(main.getString(R.string.alert_mandatory_name), Play.message());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(BlankDaoManager.getDatabaseList(main).isEmpty());

        Play.newGame(main, R.string.new_game_basic, "League");
        SelectTeamActivity select = Play.next(main, SelectTeamActivity.class);
        // 30 teams are offered in the selection list, out of 36 teams stored.
        assertEquals(30, Play.rows(list(select, R.id.blankFragmentListView), Team.class).size());
        // The only Game row holds the typed name and starts at matchday 1 of season 1.
        Game game = BlankDao.getAll(new Game(select)).get(0);
        assertEquals("League", game.name);
        assertEquals(1, (int) game.currentMatchday);
        assertEquals(1, (int) game.currentSeason);

        List<Team> teams = BlankDao.getAll(new Team(select));
        assertEquals(36, teams.size());
        // freePlayers starts from the whole player table and subtracts each team's roster. What
        // remains, 45, are the players without a team.
        int freePlayers = BlankDao.getAll(new Player(select)).size();
        for (Team team : teams) {
            // The team code is the failure message, so a wrong roster names its team. League teams
            // hold 15 players and the others none.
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
        // A coach counts as hired when getTeam returns a team. 30 are hired and 20 are free, 50
        // coaches in all.
        for (Coach coach : coaches) {
            hired += coach.getTeam() != null ? 1 : 0;
        }
        assertEquals(30, hired);
        assertEquals(20, coaches.size() - hired);
        // A new game holds exactly two news items.
        assertEquals(2, BlankDao.getAll(new News(select)).size());
    }

    @Test
    public void choosingATeamSavesItAndTheSeasonCalendar() {
        // Play.teamSelection returns the team-selection screen of a new basic game.
        SelectTeamActivity select = Play.teamSelection();
        // Tapping MIA's row opens a confirmation dialog whose title carries the team code.
        Play.tapRow(list(select, R.id.blankFragmentListView), BlankElementContainer.class,
                ec -> "MIA".equals(((Team) ec.object).code), false);
        assertEquals(select.getString(R.string.select_team_confirm, "MIA"), Play.dialogText(R.id.dialogTeamPlayersTextViewTitle));
        // the coach and the 15 players of the team
        assertEquals(16, Play.rows(Play.dialogList(), Object.class).size());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        HomeActivity home = Play.next(select, HomeActivity.class);

        // A Team filter with only isUserTeam set finds the user's team. Exactly one is found, MIA,
        // and its lineup is not set automatically.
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
        // No match is played yet. Among the type 1 matches, 82 involve the user's team.
        for (Match match : matches) {
            assertFalse(match.played);
            userMatches += match.type == 1 && match.getIsMatchOfUserTeam() ? 1 : 0;
        }
        assertEquals(82, userMatches);
        // The news list has the welcome item first and the objective item second.
        List<News> news = Play.news(home);
        assertEquals(2, news.size());
        assertEquals(home.getString(R.string.news_welcome_title), news.get(0).title);
        assertEquals(home.getString(R.string.news_objetive_title), news.get(1).title);
    }

    /**
     * Casts the view found by id. The id must name a ListView in the activity's current layout.
     */
    private static ListView list(android.app.Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }
}
