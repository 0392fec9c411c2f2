package com.welrimex.bm16;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.bm16.activities.SelectTeamActivity;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.MatchResult;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.library.activities.adapters.objects.BlankDrawerItem;
import com.welrimex.library.activities.fragments.BlankFragmentTab;
import com.welrimex.library.dao.BlankBaseDaoObject;
import com.welrimex.library.dao.BlankDao;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the program as a user does: taps, dialogs and the activities each tap starts. The game's
 * background tasks run on the calling thread, so every step has finished when the call returns.
 * It also hands out the games the tests share and reads what the screens and the database hold.
 */
public final class Play {

    private Play() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity start() {
        // AsyncTasks run on the calling thread from here on. This must be set before the activity
        // is built, because its creation may already start tasks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The clock of a device has run since it started; creation ignores taps in its first
        // seconds.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // setup() runs the whole start of the lifecycle, so the screen is filled in when the
        // activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next started intent off the queue. Intents for other types are
        // dropped along the way, so a later call cannot find them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        }
        // The activity is built with the intent that started it, so it receives that intent's
        // extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static View button(View root, String text) {
        // getText() returns a CharSequence that need not be a String, so contentEquals is used
        // here rather than equals. The search is depth-first and stops at the first match in child
        // order.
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
        // The button is matched by the string it shows, resolved through the activity in the
        // current locale.
        View button = button(activity.getWindow().getDecorView(), activity.getString(textId));
        assertNotNull(activity.getString(textId), button);
        button.performClick();
        // Running the main looper lets the work posted by the click finish before this method
        // returns.
        idle();
    }

    /** Taps the first row of the list whose item satisfies the condition; returns the item. */
    public static <T> T tapRow(ListView list, Class<T> type, java.util.function.Predicate<T> condition, boolean longPress) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (type.isInstance(item) && condition.test(type.cast(item))) {
                // Each row view is built fresh, detached from the list. The position is also
                // passed as the item id.
                View row = list.getAdapter().getView(i, null, list);
                if (longPress) {
                    // A long press calls the list's long-click listener directly, so the list must
                    // have one.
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

    /** Taps the row of the list that shows the given text, such as a choice of a dialog. */
    public static void tapText(ListView list, String text) {
        // Dialog choice lists hold plain Strings as their items.
        tapRow(list, String.class, text::equals, false);
    }

    /**
     * Taps the drawer item with the given id; the drawer acts once it has closed, and a play
     * request within three seconds of the last is ignored, so the clock moves on past both.
     */
    public static void drawer(AppBaseActivity activity, int itemId) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // Some drawer items have a null id. The null check stops the comparison with an int from
        // unboxing null.
        tapRow(drawerList(activity), BlankDrawerItem.class, item -> item.id != null && item.id == itemId, false);
        // One second lets the drawer finish closing and then run the action of the item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The drawer item with the given id, null when the drawer does not offer it. */
    public static BlankDrawerItem drawerItem(AppBaseActivity activity, int itemId) {
        for (Object item : items(drawerList(activity))) {
            if (item instanceof BlankDrawerItem && ((BlankDrawerItem) item).id != null && ((BlankDrawerItem) item).id == itemId) {
                return (BlankDrawerItem) item;
            }
        }
        return null;
    }

    private static ListView drawerList(AppBaseActivity activity) {
        // The list is looked up inside the drawer because the screen's main content uses the same
        // list id.
        return (ListView) activity.findViewById(R.id.blank_activity_drawer).findViewById(R.id.blankFragmentListView);
    }

    public static AlertDialog dialog() {
        // The latest dialog stays the same object after it is dismissed; playTo compares it by
        // identity to tell a new dialog from an old one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    public static void answer(int which) {
        // which is one of the DialogInterface.BUTTON_ constants.
        dialog().getButton(which).performClick();
        idle();
    }

    public static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** The text of the view with the given id in the latest dialog. */
    public static String dialogText(int id) {
        return text(dialog().getWindow().getDecorView(), id);
    }

    /** The list of the latest dialog: players, teams, games or choices. */
    public static ListView dialogList() {
        return (ListView) dialog().findViewById(R.id.dialogTeamPlayersListViewList);
    }

    /** Taps the button with the given id and returns the list of choices of the dialog it opens. */
    public static ListView choices(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        return dialogList();
    }

    /**
     * The new-game dialog: types the name and creates the game. A game's database is named after
     * the second it is created in, so this first waits for a new second.
     */
    public static void newGame(MainActivity main, int buttonTextId, String name) {
        try {
            // The sleep ends on the next whole second; for example, at 12,345 ms it sleeps 655 ms
            // and wakes at 13,000. At an exact second it waits a full 1000 ms.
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
        // This confirms the team chosen in the dialog.
        answer(DialogInterface.BUTTON_POSITIVE);
        return next(select, HomeActivity.class);
    }

    /** Plays with the drawer, leaving the lineups to the game, until the given matchday. */
    public static void playTo(HomeActivity home, int matchday) {
        while (home.getGame().currentMatchday < matchday) {
            int current = home.getGame().currentMatchday;
            // Items 3 and 2 are used only while current plus 29, or plus 6, stays within the
            // target and within matchday 167. For example, 160 with a target of 200 gives item 2,
            // since 166 is at most 167. Item 4 is for crossing 167, item 5 is used between 167 and
            // 226, and item 1 is used otherwise.
            int item = current + 29 <= Math.min(matchday, 167) ? 3 : current + 6 <= Math.min(matchday, 167) ? 2
                    : current < 167 && matchday >= 167 ? 4 : current > 167 && current < 226 && matchday >= 182 ? 5 : 1;
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            drawer(home, item);
            // Only a dialog opened by this step is confirmed; one left over from an earlier step
            // is not answered again.
            if (ShadowAlertDialog.getLatestAlertDialog() != shown) {
                answer(DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    /**
     * These three maps are filled together under one key and keep each game for as long as the
     * class stays loaded.
     */
    private static final Map<String, String> SAVED_NAMES = new HashMap<>();
    private static final Map<String, byte[]> SAVED_FILES = new HashMap<>();
    private static final Map<String, Class<? extends AppBaseActivity>> SAVED_SCREENS = new HashMap<>();

    /**
     * Hands out a game on the screen it has reached (home or team selection). The first call of a
     * run builds it through the program; later calls copy its saved database back and open it from
     * the saved-games list, as a user does with an imported game.
     */
    @SuppressWarnings("unchecked")
    public static <T extends AppBaseActivity> T savedGame(String key, Supplier<T> build) {
        try {
            if (!SAVED_FILES.containsKey(key)) {
                T screen = build.get();
                String file = BlankDaoManager.formatDatabaseName(screen.getGame().database);
                SAVED_NAMES.put(key, file);
                // The database is read right after the build, so the copy holds exactly the state
                // that the returned screen reached.
                SAVED_FILES.put(key, Files.readAllBytes(screen.getDatabasePath(file).toPath()));
                SAVED_SCREENS.put(key, screen.getClass());
                return screen;
            }
            // This first activity is only used to find the database path. The second start builds
            // a new list that includes the copied game.
            MainActivity main = start();
            File file = main.getDatabasePath(SAVED_NAMES.get(key));
            // The databases directory may not exist yet in a fresh app.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), SAVED_FILES.get(key));
            main = start();
            // The first row is tapped, so the copied game must come first in the list.
            tapRow((ListView) main.findViewById(R.id.mainListViewGames), BlankElementContainer.class, ec -> true, false);
            // The cast holds because the stored class is the class of the screen that build
            // returned.
            return (T) next(main, SAVED_SCREENS.get(key));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new basic game named League, on its team selection. */
    public static SelectTeamActivity teamSelection() {
        return savedGame("League", () -> {
            MainActivity main = start();
            newGame(main, R.string.new_game_basic, "League");
            return next(main, SelectTeamActivity.class);
        });
    }

    /**
     * A basic game named Basic with the team of code BOS, on matchday 1: no team of its division
     * plays that day, all of them on matchday 2.
     */
    public static HomeActivity seasonStart() {
        return savedGame("Basic BOS", () -> basicGame("Basic", "BOS"));
    }

    /**
     * The same game a week into the season, on a day the user team plays, so that the drawer
     * offers the next opponent (item 6).
     */
    public static HomeActivity seasonWeek() {
        return savedGame("Basic BOS week", () -> {
            // This builds on the Basic BOS save, so both states are kept, each under its own key.
            HomeActivity home = seasonStart();
            playTo(home, 7);
            // Days are played one at a time until item 6 appears; the loop does not end if the
            // item is never offered.
            while (drawerItem(home, 6) == null) {
                drawer(home, 1);
            }
            return home;
        });
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Shows the tab of the given index of the activity's tabbed screen and returns its view. */
    public static View page(AppBaseActivity activity, int index) {
        BlankFragmentTab tabs = (BlankFragmentTab) activity.getSupportFragmentManager().findFragmentById(R.id.blank_activity_main);
        ((ViewPager) tabs.getView().findViewById(R.id.blankTabContainerViewPager)).setCurrentItem(index);
        idle();
        return tabs.getTabList().get(index).getView();
    }

    /** The view of the shown fragment of the given type. */
    public static View page(AppBaseActivity activity, Class<? extends Fragment> type) {
        return fragments(activity.getSupportFragmentManager()).stream()
                .filter(fragment -> type.isInstance(fragment) && fragment.getView() != null).reduce((first, last) -> last).get().getView();
    }

    /** The fragments of the manager, each followed by the tab pages that it holds. */
    public static List<Fragment> fragments(FragmentManager manager) {
        List<Fragment> fragments = new ArrayList<>();
        // getFragments() can return null, and it can contain null entries for removed fragments;
        // both cases are skipped.
        for (Fragment fragment : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            if (fragment != null) {
                fragments.add(fragment);
                fragments.addAll(fragments(fragment.getChildFragmentManager()));
            }
        }
        return fragments;
    }

    /** Every item of the list, section titles included. */
    public static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    /** The objects of the list's rows that are of the given type (section titles left out). */
    public static <T> List<T> rows(ListView list, Class<T> type) {
        List<T> rows = new ArrayList<>();
        for (Object item : items(list)) {
            if (item instanceof BlankElementContainer && type.isInstance(((BlankElementContainer) item).object)) {
                rows.add(type.cast(((BlankElementContainer) item).object));
            }
        }
        return rows;
    }

    /** The rows of a sectioned list under their section titles. */
    public static Map<String, List<BlankElementContainer>> sections(ListView list) {
        Map<String, List<BlankElementContainer>> result = new LinkedHashMap<>();
        String title = null;
        for (Object item : items(list)) {
            if (item instanceof String) {
                result.put(title = (String) item, new ArrayList<>());
            } else {
                // The list must start with a title, because a row before any title looks up a null
                // key that is not in the map.
                result.get(title).add((BlankElementContainer) item);
            }
        }
        return result;
    }

    /** The value of the row's element with the given title, null when the row has none. */
    public static Object value(BlankElementContainer row, String title) {
        for (BlankElement element : row.list) {
            if (title.equals(element.title)) {
                return element.value;
            }
        }
        return null;
    }

    /** The news that HomeActivity lists. */
    public static List<News> news(HomeActivity home) {
        List<News> news = new ArrayList<>();
        for (Object item : items((ListView) home.findViewById(R.id.fragmentListInfoList))) {
            // Every item of the list must be a News.
            news.add((News) item);
        }
        return news;
    }

    /** A fresh copy, read back from the database, of the object with the given id. */
    public static <T extends BlankBaseDaoObject> T stored(T copy, Integer id) {
        // The given object is changed and returned, and its other fields are replaced by what is
        // loaded.
        copy.id = id;
        BlankDao.loadById(copy);
        return copy;
    }

    /**
     * Checks a played match: it has a winner, and the points of its players' lines add up to each
     * side's score. Returns the lines.
     */
    public static List<MatchResult> assertResult(Match match) {
        // Differing scores mean that a played match can never end in a tie.
        assertNotEquals(match.getFinalResultLocal(), match.getFinalResultVisitor());
        // A filter with only the match set selects every line of that match.
        MatchResult filter = new MatchResult(match.context);
        filter.setMatch(match);
        List<MatchResult> lines = BlankDao.getSome(filter);
        int local = 0;
        int visitor = 0;
        for (MatchResult line : lines) {
            // For example, local lines of 20 and 15 points and a visitor line of 30 must give a 35
            // to 30 final result.
            local += line.isLocal ? line.getPoints() : 0;
            visitor += line.isLocal ? 0 : line.getPoints();
        }
        assertEquals(match.getFinalResultLocal().intValue(), local);
        assertEquals(match.getFinalResultVisitor().intValue(), visitor);
        return lines;
    }
}
