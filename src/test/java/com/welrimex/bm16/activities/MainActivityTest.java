/*
 * Drives the saved-games launcher through Robolectric. The tests check the list row and its four
 * buttons, which screen each kind of game opens on, deletion on a long press, and an export and
 * import round trip. They also cover leaving a game back to the list, a drawer tap made while the
 * game screen is torn down, and a game screen that is built again. Most tests begin with
 * savedGameList, and the private helpers open, delete and game act on rows of that list through
 * Play.
 */
package com.welrimex.bm16.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.fragments.FragmentNews;
import com.welrimex.bm16.activities.fragments.FragmentTeamLineup;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.activities.adapters.objects.BlankDrawerItem;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved-games list and leaving a game for it. The tests share
 * one basic game, in which the user manages the team of code BOS.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Play.seasonStart leaves one saved game behind, as the count of 1 in the first test shows.
     * The screen it returns is dropped, and Play.start brings back the list.
     */
    private static MainActivity savedGameList() {
        Play.seasonStart();
        return Play.start();
    }

    /**
     * The list is looked up on the given activity, so after each Play.start the newly returned
     * MainActivity must be passed.
     */
    private static ListView games(MainActivity main) {
        return (ListView) main.findViewById(R.id.mainListViewGames);
    }

    /** Taps the row of the named game; returns the activity the tap started. */
    private static <T extends Activity> T open(MainActivity main, String name, Class<T> type) {
        // The row is matched on the Game held in its element container. The false flag is the
        // short tap, while delete passes true for the long press.
        Play.tapRow(games(main), BlankElementContainer.class, ec -> name.equals(((Game) ec.object).name), false);
        // Peeking leaves the started intent in the queue for Play.next, so a wrong target fails
        // here with both class names.
        assertEquals(type.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        return Play.next(main, type);
    }

    private static void delete(MainActivity main, int answer) {
        // Long-presses the first row whatever it holds, so with several games the first listed one
        // is the one offered for deletion.
        Play.tapRow(games(main), BlankElementContainer.class, ec -> true, true);
        assertEquals(main.getString(R.string.alert_delete_game), Play.message());
        Play.answer(answer);
    }

    @Test
    public void startShowsTheSavedGamesAndTheirFourButtons() {
        MainActivity main = savedGameList();
        ListView games = games(main);
        // Only the game left by savedGameList is listed.
        assertEquals(1, games.getCount());
        // The row is built straight from the adapter, with no layout pass. Column 0 shows the game
        // name and column 1 the user team's code.
        View row = games.getAdapter().getView(0, null, games);
        assertEquals("Basic", Play.text(row, R.id.blankListContainerTextViewValue0));
        assertEquals("BOS", Play.text(row, R.id.blankListContainerTextViewValue1));

        // Each of the four buttons opens a dialog whose title is checked, and the negative answer
        // closes it before the next tap.
        Play.tap(main, R.string.new_game_basic);
        assertEquals(main.getString(R.string.new_game_basic), Play.dialogText(R.id.dialogNewGameTextViewTitle));
        Play.answer(DialogInterface.BUTTON_NEGATIVE);
        Play.tap(main, R.string.new_game_fantasy);
        assertEquals(main.getString(R.string.new_game_fantasy), Play.dialogText(R.id.dialogNewGameTextViewTitle));
        Play.answer(DialogInterface.BUTTON_NEGATIVE);
        Play.tap(main, R.string.import_game);
        assertEquals(main.getString(R.string.select_game), Play.dialogText(R.id.dialogTeamPlayersTextViewTitle));
        // Nothing has been exported yet, so the import picker is empty, while the export picker
        // offers the one saved game.
        assertEquals(0, Play.dialogList().getCount());
        Play.answer(DialogInterface.BUTTON_NEGATIVE);
        Play.tap(main, R.string.export_game);
        assertEquals(main.getString(R.string.select_game), Play.dialogText(R.id.dialogTeamPlayersTextViewTitle));
        assertEquals(1, Play.dialogList().getCount());
    }

    @Test
    public void aTappedGameOpensTheScreenItHasReached() {
        MainActivity main = savedGameList();
        // Play.start runs after each new game so that the list is built again with the new row,
        // reaching three games.
        Play.newGame(main, R.string.new_game_basic, "No team");
        main = Play.start();
        Play.newGame(main, R.string.new_game_fantasy, "Draft");
        main = Play.start();
        assertEquals(3, games(main).getCount());

        // A game with a chosen team opens on the home screen, a basic game without one opens team
        // selection, and the fantasy game opens draft selection.
        assertEquals("BOS", open(main, "Basic", HomeActivity.class).getGame().getUserTeam().code);
        main = Play.start();
        SelectTeamActivity select = open(main, "No team", SelectTeamActivity.class);
        assertEquals("No team", select.getGame().name);
        main = Play.start();
        SelectTeamDraftActivity draft = open(main, "Draft", SelectTeamDraftActivity.class);
        // The fantasy game reaches draft selection with a gmBalance of -1.
        assertEquals(-1, (int) draft.getGame().gmBalance);
    }

    @Test
    public void aLongPressedGameIsDeletedOnlyWhenAccepted() {
        MainActivity main = savedGameList();
        // Declining keeps both the row and the database. Accepting removes both, so the list and
        // BlankDaoManager's database list empty together.
        delete(main, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, games(main).getCount());
        assertEquals(1, BlankDaoManager.getDatabaseList(main).size());

        delete(main, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, games(main).getCount());
        assertTrue(BlankDaoManager.getDatabaseList(main).isEmpty());
    }

    @Test
    public void anExportedGameIsImportedBackAfterItsDeletion() throws IOException {
        MainActivity main = savedGameList();
        // The database bytes are read here to compare against the exported copy and against the
        // file that is imported back.
        String database = BlankDaoManager.getDatabaseList(main).get(0);
        String file = BlankDaoManager.formatDatabaseName(database);
        byte[] saved = Files.readAllBytes(main.getDatabasePath(file).toPath());
        // createNewFile must return true, so the stray file is new. It is checked at import, where
        // the picker still lists a single entry.
        File folder = new File(BlankUtils.getDefaultDatabaseFolder(main));
        // Only "BLANK *.db" files are offered for import.
        assertTrue(new File(folder, "notes.txt").createNewFile());

        // The export copies the database byte for byte into the default folder, under the same
        // file name.
        Play.tap(main, R.string.export_game);
        Play.tapRow(Play.dialogList(), BlankElementContainer.class, ec -> true, false);
        assertEquals(main.getString(R.string.export_ok), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(saved, Files.readAllBytes(new File(folder, file).toPath()));

        // After the deletion the app's own copy is gone, so only the exported file can bring it
        // back.
        delete(main, DialogInterface.BUTTON_POSITIVE);
        assertFalse(main.getDatabasePath(file).exists());
        Play.tap(main, R.string.import_game);
        assertEquals(1, Play.dialogList().getCount());
        // The import row is matched by its Game's database field against the file name, not the
        // database name.
        Play.tapRow(Play.dialogList(), BlankElementContainer.class, ec -> file.equals(((Game) ec.object).database), false);
        assertEquals(main.getString(R.string.import_ok), ShadowToast.getTextOfLatestToast());
        // The import restores the exact database name and bytes, and the list shows the game under
        // its name again.
        assertEquals(Collections.singletonList(database), BlankDaoManager.getDatabaseList(main));
        assertArrayEquals(saved, Files.readAllBytes(main.getDatabasePath(file).toPath()));
        assertEquals("Basic", Play.text(games(main).getAdapter().getView(0, null, games(main)), R.id.blankListContainerTextViewValue0));
    }

    @Test
    public void leavingAGameReturnsToTheListAndThePolicyOpensTheBrowser() {
        // Starts on a season start's home screen, not on the list.
        HomeActivity home = Play.seasonStart();
        // A play whose dialog is cancelled is not asked again when the game opens next time.
        Play.drawer(home, 2);
        Play.answer(DialogInterface.BUTTON_NEGATIVE);
        // The back key asks to leave the game.
        home.onBackPressed();
        assertEquals(home.getString(R.string.alert_exit_message), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        // The list is built again and the game screens above it close.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(home).peekNextStartedActivity().getFlags());
        // Play.next gives the started list, where the game is opened again. No dialog shows and
        // the news fragment fills the main content.
        home = open(Play.next(home, MainActivity.class), "Basic", HomeActivity.class);
        assertFalse(Play.dialog().isShowing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.blank_activity_main) instanceof FragmentNews);

        // Drawer item 50 asks the same exit question as the back key.
        Play.drawer(home, 50);
        assertEquals(home.getString(R.string.alert_exit_message), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        // The game opens again on its news, without asking to leave once more.
        home = open(Play.next(home, MainActivity.class), "Basic", HomeActivity.class);
        assertFalse(Play.dialog().isShowing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.blank_activity_main) instanceof FragmentNews);

        // Item 53 sends a VIEW intent. getNextStartedActivity takes it off the queue, so the null
        // check at the end sees only what the reopened game starts.
        Play.drawer(home, 53);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://games.example/privacy-policy.html", browser.getDataString());
        home.onBackPressed();
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        home = open(Play.next(home, MainActivity.class), "Basic", HomeActivity.class);
        // The reopened game starts no activity of its own, so the browser is not opened again.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aDrawerItemTappedAsTheGameClosesIsLeftUndone() {
        MainActivity main = savedGameList();
        // game() hands back the controller so the test can drive the lifecycle by hand.
        ActivityController<HomeActivity> game = game(main);
        ListView drawer = (ListView) game.get().findViewById(R.id.blank_activity_drawer).findViewById(R.id.blankFragmentListView);
        // The drawer item id is a nullable Integer, so it is null-checked before it is compared
        // with 12.
        Play.tapRow(drawer, BlankDrawerItem.class, item -> item.id != null && item.id == 12, false);
        // The game closes before the drawer has, and the league item it asked for is not kept.
        game.pause().stop().destroy();
        // Idling the main looper for a second runs any work the tap posted with a delay, after the
        // activity has been destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 14 is only the default for an unset preference. The check demands just that 12 was not
        // stored.
        assertNotEquals(12, BlankPreferences.getInt(main, "BLANK_DRAWER_SELECTED_ITEM", 14));
    }

    @Test
    public void aGameScreenBuiltAgainHoldsOnlyItsNewTabs() {
        ActivityController<HomeActivity> game = game(savedGameList());
        // Drawer item 10 shows a screen holding a FragmentTeamLineup, and recreate then builds the
        // activity again.
        Play.drawer(game.get(), 10);
        game.recreate();
        // Idling lets pending fragment transactions finish before the count.
        Play.idle();
        // A count of exactly one means the rebuilt screen did not keep a restored lineup tab next
        // to its new one.
        assertEquals(1, Play.fragments(game.get().getSupportFragmentManager()).stream().filter(f -> f instanceof FragmentTeamLineup).count());
    }

    /** Opens the game as a tap on its row does, with the activity's lifecycle at hand. */
    private static ActivityController<HomeActivity> game(MainActivity main) {
        // Matches the row in the same way as open, but takes the started intent off the queue.
        // setup then runs it through create, start and resume.
        Play.tapRow(games(main), BlankElementContainer.class, ec -> "Basic".equals(((Game) ec.object).name), false);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }
}
