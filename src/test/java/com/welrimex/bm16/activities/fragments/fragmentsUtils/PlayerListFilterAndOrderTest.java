/*
 * Opens the player list of a freshly started season, then drives its two choice dialogs: a
 * position for the filter, then age as the order, then the neutral button to reverse that order.
 * After each step it checks the stored preference, the button caption and the listed rows. The
 * steps build on each other, because the position filter chosen first must still hold once the
 * order changes. Both helpers read the Player out of an adapter row.
 */
package com.welrimex.bm16.activities.fragments.fragmentsUtils;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The filter and order dialogs, opened from the top players of a new basic game (drawer item 30).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerListFilterAndOrderTest {

    /**
     * Each adapter item is a BlankElementContainer whose object field carries the Player; the cast
     * fails for any other kind of row.
     */
    private static Player player(ListView list, int row) {
        return (Player) ((BlankElementContainer) list.getAdapter().getItem(row)).object;
    }

    /** Checks that the ages of the listed players go up (direction 1) or down (-1). */
    private static void assertAges(ListView list, int direction) {
        // Compares each row with the one above it, so a list of zero or one rows passes. With
        // direction -1 and ages 30 then 25, compareTo gives a positive value and -1 times it is at
        // most 0; equal ages give 0 and pass either way.
        for (int row = 1; row < list.getCount(); row++) {
            assertTrue(direction * player(list, row - 1).age.compareTo(player(list, row).age) <= 0);
        }
    }

    @Test
    public void theChosenPositionAndOrderRebuildTheListAndReverseFlipsIt() {
        HomeActivity home = Play.seasonStart();
        Play.drawer(home, 30);
        ListView list = (ListView) home.findViewById(R.id.fragmentPlayerFilterListViewPlayers);
        // The unfiltered list starts with 50 players.
        assertEquals(50, list.getCount());

        ListView positions = Play.choices(home, R.id.fragmentPlayerFilterButtonFilter);
        assertEquals(6, positions.getCount());
        String center = BlankCommons.getPositionNameLong(home, 5);
        Play.tapText(positions, center);
        // The default 0 is returned only when the key is absent, so reading 5 proves the tap
        // stored the centre position.
        assertEquals(5, BlankPreferences.getInt(home, "PREFERENCE_PLAYERS_FILTER", 0));
        assertEquals(home.getString(R.string.button_filter_by) + ": " + center,
                ((Button) home.findViewById(R.id.fragmentPlayerFilterButtonFilter)).getText().toString());
        // Requiring more than one row keeps the loop below from passing on an empty list.
        assertTrue(list.getCount() > 1);
        for (int row = 0; row < list.getCount(); row++) {
            assertEquals(5, (int) player(list, row).positionFirst);
        }

        ListView skills = Play.choices(home, R.id.fragmentPlayerFilterButtonOrder);
        assertEquals(12, skills.getCount());
        Play.tapText(skills, home.getString(R.string.element_age));
        // Age is stored as order criterion 12; the default 1 differs, so a missing write would
        // fail here.
        assertEquals(12, BlankPreferences.getInt(home, "PREFERENCE_PLAYER_ORDER_BY", 1));
        // A newly chosen criterion lists the oldest players first.
        assertAges(list, -1);

        Play.choices(home, R.id.fragmentPlayerFilterButtonOrder);
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        // The neutral button sets the order type to 1, and the list is rebuilt ascending.
        assertEquals(1, BlankPreferences.getInt(home, "PREFERENCE_PLAYER_ORDER_TYPE", -1));
        assertAges(list, 1);
        assertEquals(home.getString(R.string.button_order_by) + ": " + home.getString(R.string.element_age) + " "
                + home.getString(R.string.button_order_type_asc),
                ((Button) home.findViewById(R.id.fragmentPlayerFilterButtonOrder)).getText().toString());
        // The first row after reversing still has the centre position, so reordering keeps the
        // filter.
        assertEquals(5, (int) player(list, 0).positionFirst);
    }
}
