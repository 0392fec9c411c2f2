/*
 * Tests the top lists, statistics and achievement screens by opening each through the drawer and
 * reading the objects behind its rows. A fresh season week is opened before every test. rows
 * chooses the list by the type asked for, choose taps a filter or order button and then the dialog
 * row with the given text, and reverse turns the current order around. assertSorted checks
 * ascending order, so descending lists are checked with a negated key. assertAll also fails on an
 * empty list, so a filter that removes every row cannot pass.
 */
package com.welrimex.bm16.activities.fragments;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The top lists, the statistics and the achievements, reached by the drawer. */
@RunWith(RobolectricTestRunner.class)
public class TopScreensTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        home = Play.seasonWeek();
    }

    @Test
    public void topPlayersSophomoresAndRookiesAreRankedFilteredAndReversed() {
        List<Player> all = BlankDao.getAll(new Player(home));
        Play.drawer(home, 30);
        List<Player> top = rows(Player.class);
        assertEquals(50, top.size());
        assertSorted(top, p -> -p.getAverageSkillAll());
        // The first row must have the highest average skill among all stored players, not only
        // among the rows shown.
        assertEquals(all.stream().mapToInt(Player::getAverageSkillAll).max().getAsInt(), (int) top.get(0).getAverageSkillAll());

        Play.drawer(home, 31);
        assertAll(rows(Player.class), p -> p.yearsLeague == 1);
        Play.drawer(home, 32);
        // The rookie list holds every player with no league years, however many there are.
        assertEquals(all.stream().filter(p -> p.yearsLeague == 0).count(), rows(Player.class).size());

        // Rookies at center, by age, oldest first; reverse puts the youngest first.
        choose(R.id.fragmentPlayerFilterButtonFilter, home.getString(R.string.position_center));
        assertEquals(home.getString(R.string.button_filter_by) + ": " + home.getString(R.string.position_center),
                button(R.id.fragmentPlayerFilterButtonFilter));
        // The assertions imply that the center filter keeps players whose first position is 5.
        assertAll(rows(Player.class), p -> p.yearsLeague == 0 && p.positionFirst == 5);
        choose(R.id.fragmentPlayerFilterButtonOrder, home.getString(R.string.element_age));
        assertSorted(rows(Player.class), p -> -p.age);
        reverse();
        assertSorted(rows(Player.class), p -> p.age);
        assertEquals(home.getString(R.string.button_order_by) + ": " + home.getString(R.string.element_age) + " "
                + home.getString(R.string.button_order_type_asc), button(R.id.fragmentPlayerFilterButtonOrder));
    }

    @Test
    public void topCoachesAreRankedByTechnique() {
        Play.drawer(home, 33);
        List<Coach> coaches = rows(Coach.class);
        assertEquals(BlankDao.getAll(new Coach(home)).size(), coaches.size());
        assertTrue(coaches.stream().anyMatch(c -> c.getTeam() == null));
        for (int i = 1; i < coaches.size(); i++) {
            Coach above = coaches.get(i - 1), below = coaches.get(i);
            int difference = above.techDev + above.techLevel - below.techDev - below.techLevel;
            // Coaches are sorted by the sum of techDev and techLevel, highest first; when two sums
            // are equal, the names must be in ascending order.
            assertTrue(below.name, difference > 0 || difference == 0 && above.name.compareTo(below.name) <= 0);
        }
    }

    @Test
    public void statisticsAfterAWeekAreOrderedByTheChosenColumn() {
        Play.drawer(home, 41);
        assertAll(rows(Statistics.class), s -> s.getPlayer().yearsLeague == 1);
        Play.drawer(home, 42);
        assertAll(rows(Statistics.class), s -> s.getPlayer().yearsLeague == 0);
        Play.drawer(home, 40);
        assertEquals(50, rows(Statistics.class).size());
        assertSorted(rows(Statistics.class), s -> -s.dbPer);

        // Rebounds per match, most first; reverse puts the fewest first; the filter keeps centers.
        choose(R.id.fragmentPlayerFilterButtonOrder, home.getString(R.string.element_statistics_rebounds));
        // Rebounds are divided by matches as a double, so the order is by rebounds per match and
        // not by the total count.
        assertSorted(rows(Statistics.class), s -> -s.rebounds / (double) s.matches);
        reverse();
        assertSorted(rows(Statistics.class), s -> s.rebounds / (double) s.matches);
        choose(R.id.fragmentPlayerFilterButtonFilter, home.getString(R.string.position_center));
        // The position filter keeps the reversed order that was already chosen.
        assertSorted(rows(Statistics.class), s -> s.rebounds / (double) s.matches);
        assertAll(rows(Statistics.class), s -> s.getPlayer().positionFirst == 5);
    }

    @Test
    public void achievementsShowTheSeasonOfEachTitle() {
        // The titles a user won in earlier games, stored as ManagerSimulate stores them.
        BlankPreferences.setInt(home, FragmentAchievements.ACHIEVEMENT + "BOS", 1);
        BlankPreferences.setInt(home, FragmentAchievements.ACHIEVEMENT + "LAL", 3);
        Play.drawer(home, 51);
        List<Object> rows = Play.items(list(R.id.blankFragmentListView));
        // Every one of the 30 teams gets a row, whether or not it has a title.
        assertEquals(30, rows.size());
        for (Object item : rows) {
            BlankElementContainer row = (BlankElementContainer) item;
            String code = ((Team) row.object).code;
            String season = code.equals("BOS") ? "1" : code.equals("LAL") ? "3" : null;
            // A team with a stored title shows the season of that title, and any other team shows
            // the not won text; the team code is the failure message.
            assertEquals(code, season != null ? season : home.getString(R.string.achievement_not_won), row.list.get(1).value);
            // The first element is the trophy image only for a won title, and an empty string
            // otherwise.
            assertEquals(code, season != null ? R.drawable.news_trophy : "", row.firstElement.value);
        }
    }

    // ---

    private ListView list(int listId) {
        return (ListView) home.findViewById(R.id.blank_activity_main).findViewById(listId);
    }

    /** The objects of the rows of the list on screen; the header of the statistics has none. */
    private <T> List<T> rows(Class<T> type) {
        // The coach list lives in the plain fragment list, while players and statistics use the
        // filter screen's list.
        return Play.rows(list(type == Coach.class ? R.id.blankFragmentListView : R.id.fragmentPlayerFilterListViewPlayers), type);
    }

    private String button(int id) {
        return ((Button) home.findViewById(id)).getText().toString();
    }

    /** Taps the filter or order button and the dialog row with the given text. */
    private void choose(int buttonId, String item) {
        Play.tapText(Play.choices(home, buttonId), item);
    }

    private void reverse() {
        Play.choices(home, R.id.fragmentPlayerFilterButtonOrder);
        // Reversing is the neutral button of the order dialog, so no order row is tapped.
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
    }

    private static <T> void assertAll(List<T> rows, Predicate<T> condition) {
        assertFalse(rows.isEmpty());
        assertTrue(rows.stream().allMatch(condition));
    }

    private static <T> void assertSorted(List<T> rows, ToDoubleFunction<T> key) {
        assertFalse(rows.isEmpty());
        for (int i = 1; i < rows.size(); i++) {
            // A row that equals the one before still passes, so ties may appear in either order.
            assertTrue("row " + i, key.applyAsDouble(rows.get(i - 1)) <= key.applyAsDouble(rows.get(i)));
        }
    }
}
