/*
 * Opens team selection for a new basic game and walks the separated adapter section by section.
 * Each division has a disabled title row followed by five enabled team rows. The test then taps
 * the BOS row and reads the confirm dialog, whose list holds a coach section and a squad section.
 */
package com.welrimex.library.activities.adapters;

import android.widget.ListView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.SelectTeamActivity;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The separated list through the team choice of a new basic game: one section per division, and
 * the coach and squad sections of the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BlankSeparatedListAdapterTest {

    @Test
    public void eachDivisionStartsWithADisabledHeaderAndATeamRowOpensTheConfirmDialog() {
        SelectTeamActivity select = Play.teamSelection();
        ListView list = (ListView) select.findViewById(R.id.blankFragmentListView);
        BlankSeparatedListAdapter teams = (BlankSeparatedListAdapter) list.getAdapter();

        // Six divisions of five teams, each after its header.
        assertEquals(36, teams.getCount());
        int[] divisions = { R.string.division_e1, R.string.division_e2, R.string.division_e3,
                R.string.division_w1, R.string.division_w2, R.string.division_w3 };
        for (int section = 0; section < 6; section++) {
            // Sections 0 to 2 use the east conference and 3 to 5 the west; section 3 gives the
            // west title with division w1, at row 18.
            String title = select.getString(section < 3 ? R.string.conference_east : R.string.conference_west)
                    + " - " + select.getString(divisions[section]);
            assertEquals(title, teams.getItem(section * 6));
            assertFalse(teams.isEnabled(section * 6));
            assertEquals(title, Play.text(teams.getView(section * 6, null, list), R.id.blankLayoutTitleTextViewTitle));
            // Team rows follow their header at section*6+1 to section*6+5, and their division
            // number is section+1.
            for (int row = section * 6 + 1; row < section * 6 + 6; row++) {
                Team team = (Team) ((BlankElementContainer) teams.getItem(row)).object;
                assertTrue(teams.isEnabled(row));
                assertEquals(section + 1, (int) team.division);
                assertEquals(team.name, Play.text(teams.getView(row, null, list), R.id.blankListContainerTextViewValue0));
            }
        }

        Team team = (Team) Play.tapRow(list, BlankElementContainer.class, ec -> "BOS".equals(((Team) ec.object).code), false).object;
        assertEquals(String.format(select.getString(R.string.select_team_confirm), "BOS"),
                Play.dialogText(R.id.dialogTeamPlayersTextViewTitle));
        // The dialog's list: the coach section, then the squad section.
        ListView squad = Play.dialogList();
        // Three extra rows: the coach header, the coach row and the squad header, followed by one
        // row per player.
        assertEquals(3 + team.getPlayers().size(), squad.getCount());
        assertEquals(select.getString(R.string.coach), squad.getAdapter().getItem(0));
        assertEquals(team.getCoach().name, Play.text(squad.getAdapter().getView(1, null, squad), R.id.blankListContainerTextViewValue0));
        assertEquals(select.getString(R.string.squad), squad.getAdapter().getItem(2));
        // Like the division headers, the squad header row is disabled.
        assertFalse(squad.getAdapter().isEnabled(2));
    }
}
