package com.welrimex.bm16;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.bm16.activities.SelectTeamActivity;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.library.activities.adapters.objects.BlankDrawerItem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the program as a user does: taps, dialogs and the activities each tap starts. The game's
 * background tasks run on the calling thread, so every step has finished when the call returns.
 */
public final class Play {

    private Play() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The clock of a device has run since it started; creation ignores taps in its first
        // seconds.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static View button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(Activity activity, int textId) {
        View button = button(activity.getWindow().getDecorView(), activity.getString(textId));
        assertNotNull(activity.getString(textId), button);
        button.performClick();
        idle();
    }

    /** Taps the first row of the list whose item satisfies the condition; returns the item. */
    public static <T> T tapRow(ListView list, Class<T> type, java.util.function.Predicate<T> condition, boolean longPress) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (type.isInstance(item) && condition.test(type.cast(item))) {
                View row = list.getAdapter().getView(i, null, list);
                if (longPress) {
                    list.getOnItemLongClickListener().onItemLongClick(list, row, i, i);
                } else {
                    list.performItemClick(row, i, i);
                }
                idle();
                return type.cast(item);
            }
        }
        throw new AssertionError("no row matches");
    }

    /**
     * Taps the drawer item with the given id; the drawer acts once it has closed, and a play
     * request within three seconds of the last is ignored, so the clock moves on past both.
     */
    public static void drawer(AppBaseActivity activity, int itemId) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        ListView list = (ListView) activity.findViewById(R.id.blank_activity_drawer).findViewById(R.id.blankFragmentListView);
        tapRow(list, BlankDrawerItem.class, item -> item.id != null && item.id == itemId, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    public static void answer(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    public static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /**
     * The new-game dialog: types the name and creates the game. A game's database is named after
     * the second it is created in, so this first waits for a new second.
     */
    public static void newGame(MainActivity main, int buttonTextId, String name) {
        try {
            Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(main, buttonTextId);
        EditText editText = (EditText) dialog().findViewById(R.id.dialogNewGameEditTextName);
        editText.setText(name);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** A new basic game with the team of the given code chosen, on its home screen. */
    public static HomeActivity basicGame(String name, String teamCode) {
        MainActivity main = start();
        newGame(main, R.string.new_game_basic, name);
        SelectTeamActivity select = next(main, SelectTeamActivity.class);
        ListView teams = (ListView) select.findViewById(R.id.blankFragmentListView);
        tapRow(teams, BlankElementContainer.class, ec -> teamCode.equals(((Team) ec.object).code), false);
        answer(DialogInterface.BUTTON_POSITIVE);
        return next(select, HomeActivity.class);
    }

    /** Plays with the drawer, leaving the lineups to the game, until the given matchday. */
    public static void playTo(HomeActivity home, int matchday) {
        while (home.getGame().currentMatchday < matchday) {
            int current = home.getGame().currentMatchday;
            int item = current + 29 <= Math.min(matchday, 167) ? 3 : current + 6 <= Math.min(matchday, 167) ? 2
                    : current < 167 && matchday >= 167 ? 4 : current > 167 && current < 226 && matchday >= 182 ? 5 : 1;
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            drawer(home, item);
            if (ShadowAlertDialog.getLatestAlertDialog() != shown) {
                answer(DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    private static final Map<String, String> SAVED_NAMES = new HashMap<>();
    private static final Map<String, byte[]> SAVED_FILES = new HashMap<>();

    /**
     * Hands out a game on its home screen. The first call of a run builds it through the program;
     * later calls copy its saved database back and open it from the saved-games list, as a user
     * does with an imported game.
     */
    public static HomeActivity savedGame(String key, Supplier<HomeActivity> build) {
        try {
            if (!SAVED_FILES.containsKey(key)) {
                HomeActivity home = build.get();
                String file = BlankDaoManager.formatDatabaseName(home.getGame().database);
                SAVED_NAMES.put(key, file);
                SAVED_FILES.put(key, Files.readAllBytes(home.getDatabasePath(file).toPath()));
                return home;
            }
            MainActivity main = start();
            File file = main.getDatabasePath(SAVED_NAMES.get(key));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), SAVED_FILES.get(key));
            main = start();
            tapRow((ListView) main.findViewById(R.id.mainListViewGames), BlankElementContainer.class, ec -> true, false);
            return next(main, HomeActivity.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
