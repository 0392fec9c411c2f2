/*
 * Drives a fantasy game from creation to a full roster through Play and checks the database after
 * each step. The test creates the game, picks the team holding position 30, signs two players by
 * hand from their cards, then lets the automatic draft finish. Each confirmed pick starts a new
 * SelectTeamDraftActivity, so each step continues on the screen that Play.next returns. The
 * helpers count the rosters of league teams and find a position's tab by its long name.
 */
package com.welrimex.bm16.activities;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.activities.fragments.FragmentPlayersDraft;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new fantasy game, the choice of a team and the draft of its roster, by hand and then
 * automatically.
 */
@RunWith(RobolectricTestRunner.class)
public class FantasyDraftTest {

    @Test
    public void fantasyDraftSignsPlayersByPositionAndCompletesTheRoster() {
        MainActivity main = Play.start();
        Play.newGame(main, R.string.new_game_fantasy, "Fantasy");
        SelectTeamDraftActivity draft = Play.next(main, SelectTeamDraftActivity.class);
        // Before a team is chosen, gmBalance is -1; after the automatic draft, the stored game
        // shows 0.
        assertEquals(-1, (int) draft.getGame().gmBalance);
        // No player has a team yet: the count of all players equals the count of free ones.
        assertEquals(BlankDao.getAll(new Player(draft)).size(), draft.getGame().getAllPlayersWithoutTeam().size());
        assertEquals(draft.getString(R.string.select_team), Play.text(draft.getWindow().getDecorView(), R.id.fragmentFantasyDraftTextInfo));

        // the team with the last pick: the 29 teams before it pick once, then it picks twice in a row
        String position = draft.getString(R.string.element_position);
        Team team = (Team) Play.tapRow(teams(draft), BlankElementContainer.class,
                ec -> Integer.valueOf(30).equals(Play.value(ec, position)), false).object;
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        draft = Play.next(draft, SelectTeamDraftActivity.class);
        assertEquals(team.id, draft.getGame().getUserTeam().id);
        // User 0, others 1: the 29 picks before the user's turn have been made.
        assertRosters(draft, 0, 1);

        Player center = sign(draft, 5);
        draft = Play.next(draft, SelectTeamDraftActivity.class);
        // The info text asks for the user's 2nd player, because the last slot picks twice in a
        // row.
        assertEquals(draft.getString(R.string.select_x_player, 2), Play.text(draft.getWindow().getDecorView(), R.id.fragmentFantasyDraftTextInfo));
        assertRosters(draft, 1, 1);
        // a player who has a team already gets a card without the sign button
        Play.tapRow(players(draft, 5), BlankElementContainer.class, ec -> center.equals(ec.object), false);
        assertEquals(View.GONE, Play.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        Play.answer(DialogInterface.BUTTON_NEGATIVE);

        Player pointGuard = sign(draft, 1);
        draft = Play.next(draft, SelectTeamDraftActivity.class);
        // After the user's pair of picks, the 29 others finish round two and pick again in round
        // three before the user's turn, so they hold 3 each against the user's 2.
        assertRosters(draft, 2, 3);

        Play.tap(draft, R.string.button_auto_draft);
        draft = Play.next(draft, SelectTeamDraftActivity.class);
        // The automatic draft starts one more draft screen, which then starts HomeActivity, hence
        // the two calls to next.
        HomeActivity home = Play.next(draft, HomeActivity.class);
        // Reads the game back from the database, so the stored gmBalance is the one checked.
        Game game = BlankDao.getAll(new Game(home)).get(0);
        assertEquals(0, (int) game.gmBalance);
        assertTrue(home.getGame().getUserTeam().getPlayers().contains(center));
        assertTrue(home.getGame().getUserTeam().getPlayers().contains(pointGuard));
        // the user's 14th pick opens the 14th round, so every other team has 13
        assertRosters(home, 14, 13);
    }

    /** Opens the tab of the position and signs its first free player from the player's card. */
    private static Player sign(SelectTeamDraftActivity draft, int position) {
        // Only a row whose player has no team is taken, since a card for a player with a team has
        // no sign button.
        Player player = (Player) Play.tapRow(players(draft, position), BlankElementContainer.class,
                ec -> ((Player) ec.object).getTeam() == null, false).object;
        // The chosen player's first position must match the tab it was found on.
        assertEquals(position, (int) player.positionFirst);
        assertEquals(player.name, Play.dialogText(R.id.dialogTeamPlayersTextViewTitle));
        // The neutral button of the player's card signs the player.
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        return player;
    }

    private static void assertRosters(AppBaseActivity activity, int user, int others) {
        for (Team team : BlankDao.getAll(new Team(activity))) {
            // Only league teams are counted; other teams in the database are skipped.
            if (team.isLeagueTeam) {
                // The team code is the failure message, so a wrong count names its team.
                assertEquals(team.code, team.isUserTeam ? user : others, team.getPlayers().size());
            }
        }
    }

    private static ListView teams(SelectTeamDraftActivity draft) {
        return (ListView) draft.findViewById(R.id.fragmentFantasyDraftViewPlayers);
    }

    /** Taps the tab of the position and returns the player list it shows. */
    private static ListView players(SelectTeamDraftActivity draft, int position) {
        String title = BlankCommons.getPositionNameLong(draft, position);
        ViewGroup tabs = (ViewGroup) draft.findViewById(R.id.blankTabContainerTabs);
        View tab = null;
        // The first child of the tab strip holds the tab labels; when several labels match, the
        // loop keeps the last.
        for (int i = 0; i < ((ViewGroup) tabs.getChildAt(0)).getChildCount(); i++) {
            TextView view = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
            if (title.contentEquals(view.getText())) {
                tab = view;
            }
        }
        // When no label matches, tab is still null and this call throws.
        tab.performClick();
        Play.idle();
        // Searches every fragment, nested tab pages included, for the draft list whose title is
        // the position name.
        for (Fragment fragment : Play.fragments(draft.getSupportFragmentManager())) {
            if (fragment instanceof FragmentPlayersDraft && title.equals(((FragmentPlayersDraft) fragment).getTitle())) {
                return (ListView) fragment.getView().findViewById(R.id.fragmentPlayerFilterListViewPlayers);
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
