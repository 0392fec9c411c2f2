/*
 * Robolectric tests for the season screens of a saved game: the standings and playoff bracket
 * tabs, the calendar with its box scores and play button, and the news list whose items lead to
 * other screens. Each test reaches a screen through the drawer or the news, reads the list rows as
 * BlankElementContainer objects grouped by section title through Play.sections, and checks them
 * against the stored game. Cells are read by column index through value and last, so the checks
 * depend on the column layout: wins at 1, losses at 2, their sum at 3, and the two points columns
 * at 4 and 5.
 */
package com.welrimex.bm16.activities.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The standings and the playoff bracket, the calendar with its box scores and
 * play button, and the news with what each item opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonScreensTest {

    /** Wins first, then fewer losses, then the points difference. */
    private static final Comparator<BlankElementContainer> STANDINGS = Comparator
            .comparing((BlankElementContainer row) -> -value(row, 1)).thenComparing(row -> value(row, 2))
            .thenComparing(row -> value(row, 5) - value(row, 4));

    @Test
    public void leagueTablesFollowTheStandings() {
        HomeActivity home = Play.seasonWeek();
        Team user = home.getGame().getUserTeam();
        // Conferences are numbered 1 and 2, so the other is whichever the user's team is not in.
        int other = user.conference == 1 ? 2 : 1;
        // Drawer entry 12 opens the classification tabs.
        Play.drawer(home, 12);
        assertEquals(Arrays.asList(home.getString(R.string.conference_total), BlankCommons.getConference(home, user.conference),
                BlankCommons.getConference(home, other)), titles(home));

        // The whole league: the user's conference first, 15 teams each by the standings.
        Map<String, List<BlankElementContainer>> league = table(home, 0);
        // Comparing key order requires the map from Play.sections to keep sections in list order.
        assertEquals(Arrays.asList(BlankCommons.getConference(home, user.conference), BlankCommons.getConference(home, other)), new ArrayList<>(league.keySet()));
        for (List<BlankElementContainer> conference : league.values()) {
            List<BlankElementContainer> sorted = new ArrayList<>(conference);
            // List.sort is stable, so rows tied on all three keys keep their shown order and the
            // list still matches.
            sorted.sort(STANDINGS);
            assertEquals(sorted, conference);
            for (int i = 0; i < 15; i++) {
                BlankElementContainer row = conference.get(i);
                // The first cell is the rank, counting from 1.
                assertEquals(String.valueOf(i + 1), row.firstElement.value);
                // A team with 10 wins and 5 losses must show 15 in column 3.
                assertEquals(value(row, 1) + value(row, 2), value(row, 3));
                // The first seven of a conference reach the playoffs.
                assertTrue(i >= 7 || row.firstElement.color == R.color.holo_orange_dark);
            }
        }
        // A conference tab splits it into its three divisions, in the same order.
        Map<String, List<BlankElementContainer>> divisions = table(home, 1);
        // Divisions 1 to 3 belong to conference 1 and divisions 4 to 6 to conference 2.
        int firstDivision = user.conference == 1 ? 1 : 4;
        List<String> conferenceOrder = names(league.get(BlankCommons.getConference(home, user.conference)));
        int count = 0;
        for (int division = firstDivision; division < firstDivision + 3; division++) {
            // Division section titles are the conference name, " - ", then the division name.
            List<BlankElementContainer> rows = divisions.get(BlankCommons.getConference(home, user.conference) + " - " + BlankCommons.getDivision(home, division));
            List<String> names = names(rows);
            List<String> expected = new ArrayList<>(names);
            // Rows are ordered by their position in the conference table, so a division listing
            // ranks 2, 5 and 9 must show them in that order.
            expected.sort(Comparator.comparing(conferenceOrder::indexOf));
            assertEquals(expected, names);
            count += rows.size();
        }
        // The three divisions together hold all 15 teams of the conference.
        assertEquals(15, count);
        // The other conference's tab splits into three divisions as well.
        assertEquals(3, table(home, 2).size());
    }

    @Test
    public void playoffBracketComesFirstAfterMatchday167() {
        // A game saved on matchday 168, once the regular season is played.
        HomeActivity home = playoffs();
        Play.drawer(home, 12);
        // In the playoffs the bracket tab comes before the league tab.
        assertEquals(Arrays.asList(home.getString(R.string.drawer_management_playoffs), home.getString(R.string.conference_total)), titles(home));
        Map<String, List<BlankElementContainer>> bracket = table(home, 0);
        Map<String, List<BlankElementContainer>> league = table(home, 1);
        // Only the first round is known: the seeds are the conference's qualified teams in order,
        // 1 against 8, 4 against 5, 2 against 7 and 3 against 6, with no game won yet.
        assertEquals(Arrays.asList(home.getString(R.string.round) + " 1"), new ArrayList<>(bracket.keySet()));
        List<BlankElementContainer> series = bracket.values().iterator().next();
        assertEquals(8, series.size());
        for (BlankElementContainer row : series) {
            // Team titles are a conference name and a seed separated by a space, so this split
            // works only for one-word conference names.
            String[] one = row.list.get(0).title.split(" ");
            String[] two = row.list.get(3).title.split(" ");
            assertEquals(one[0], two[0]);
            // Seeds always add up to 9: 1 and 8, 4 and 5, 2 and 7, 3 and 6.
            assertEquals(9, Integer.parseInt(one[1]) + Integer.parseInt(two[1]));
            List<String> seeds = new ArrayList<>();
            // The qualified teams are the rows marked orange in the league table, in standings
            // order, so index seed - 1 gives that seed's team.
            for (BlankElementContainer team : league.get(one[0])) {
                if (team.firstElement.color == R.color.holo_orange_dark) {
                    seeds.add((String) team.list.get(0).value);
                }
            }
            assertEquals(seeds.get(Integer.parseInt(one[1]) - 1), row.list.get(0).value);
            assertEquals(seeds.get(Integer.parseInt(two[1]) - 1), row.list.get(3).value);
            // Wins in columns 1 and 2 are both zero before any playoff game.
            assertEquals(0, value(row, 1) + value(row, 2));
        }
    }

    @Test
    public void calendarShowsTheMatchdaysBoxScoresAndPlays() {
        HomeActivity home = Play.seasonWeek();
        int today = home.getGame().currentMatchday;
        Play.drawer(home, 13);
        ListView days = (ListView) home.findViewById(R.id.fragmentCalendarListViewCalendar);
        ListView matches = (ListView) home.findViewById(R.id.fragmentCalendarListViewMatch);
        View play = home.findViewById(R.id.fragmentCalendarButtonPlay);
        // One calendar row per matchday of the game, 232 in all.
        assertEquals(232, days.getCount());
        assertEquals(View.VISIBLE, play.getVisibility());

        // The row of the last match played shows the rival and the user's points first.
        Match match = null;
        // Scans the days before today and keeps the last played match.
        for (int i = 0; i < today - 1; i++) {
            Match day = (Match) days.getItemAtPosition(i);
            match = day.played ? day : match;
        }
        boolean local = match.getTeamLocal().isUserTeam;
        // The row view is built at position matchday - 1, since row i holds matchday i + 1.
        View row = days.getAdapter().getView(match.matchday - 1, null, days);
        // For a home game against a team named Boston the row reads "Boston (" plus the
        // upper-cased visitor string of the rival plus ")", and the result puts the user's points
        // first.
        assertEquals((local ? match.getTeamVisitor().name : match.getTeamLocal().name) + " ("
                + home.getString(local ? R.string.local : R.string.visitor).toUpperCase() + ")", Play.text(row, R.id.spinnerCalendarTextViewTeam));
        assertEquals(local ? match.getFinalResultLocal() + " - " + match.getFinalResultVisitor()
                : match.getFinalResultVisitor() + " - " + match.getFinalResultLocal(), Play.text(row, R.id.spinnerCalendarTextViewResult));

        // Its day lists the matches, without the play button; the match opens its box score.
        int matchId = match.id;
        // Days without a match have a null id, so the check guards against unboxing null.
        Play.tapRow(days, Match.class, day -> day.id != null && day.id == matchId, false);
        // The play button is hidden while a past day is selected.
        assertEquals(View.GONE, play.getVisibility());
        Play.tapRow(matches, BlankElementContainer.class, ec -> ec.object instanceof Match && ((Match) ec.object).id == matchId, false);
        assertBoxScore(home, matches, match);

        // An unplayed match opens nothing; a later day can be played up to.
        Play.tapRow(days, Match.class, day -> day.matchday == today, false);
        // Tapping the user's unplayed match leaves the day's match list in place, so its first row
        // is still a Match.
        Play.tapRow(matches, BlankElementContainer.class, ec -> ec.object instanceof Match && ((Match) ec.object).getIsMatchOfUserTeam(), false);
        assertTrue(Play.sections(matches).values().iterator().next().get(0).object instanceof Match);
        // A day two ahead shows the play button again.
        Play.tapRow(days, Match.class, day -> day.matchday == today + 2, false);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // Playing asks first, naming the matchday played up to.
        assertEquals(String.format(home.getString(R.string.alert_lineup_auto), today + 2), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        // Playing up to today + 2 leaves the game on the day after it.
        assertEquals(today + 3, (int) home.getGame().currentMatchday);
        // After playing, the main area shows the news.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.blank_activity_main) instanceof FragmentNews);
    }

    @Test
    public void newsItemsOpenWhatTheyAreAbout() {
        HomeActivity home = playoffs();
        ListView news = (ListView) home.findViewById(R.id.fragmentListInfoList);
        // The newest first, each row with its matchday.
        for (int i = 1; i < news.getCount(); i++) {
            // Matchdays never increase down the list.
            assertTrue(((News) news.getItemAtPosition(i - 1)).matchday >= ((News) news.getItemAtPosition(i)).matchday);
        }
        // The newest item is from matchday 167, the last day played before this saved game.
        assertEquals(home.getString(R.string.matchday) + " 167", Play.text(news.getAdapter().getView(0, null, news), R.id.spinnerNewsTextViewMatchday));
        // A tip leads nowhere.
        Play.tapRow(news, News.class, item -> item.type == 1, false);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.blank_activity_main) instanceof FragmentNews);

        // A match report opens the box score of its match in the calendar.
        News report = Play.tapRow(news, News.class, item -> item.type == 8 || item.type == 6, false);
        // A report's objectId is the id of its match.
        Match match = Play.stored(new Match(home), report.objectId);
        assertBoxScore(home, (ListView) home.findViewById(R.id.fragmentCalendarListViewMatch), match);

        // The playoff teams open the classification, with the bracket first.
        Play.drawer(home, 14);
        Play.tapRow((ListView) home.findViewById(R.id.fragmentListInfoList), News.class, item -> item.type == 11, false);
        // Items of type 11 open the classification with the playoff bracket as first tab.
        assertEquals(home.getString(R.string.drawer_management_playoffs), titles(home).get(0));

        // A player's news opens his card.
        Play.drawer(home, 14);
        // Types 2, 3, 9 and 10 open a player's card dialog.
        News player = Play.tapRow((ListView) home.findViewById(R.id.fragmentListInfoList), News.class,
                item -> Arrays.asList(2, 3, 9, 10).contains(item.type), false);
        String name = Play.dialogText(R.id.dialogTeamPlayersTextViewTitle);
        // The body must name the player by the short form of the card's title.
        assertTrue(player.body, player.body.contains(Player.getShortName(name)));
    }

    /** The quarters and totals of both teams, then the players of each side. */
    private static void assertBoxScore(HomeActivity home, ListView list, Match match) {
        // Box score sections in order: the matchday header, then the local team, then the visitor.
        Map<String, List<BlankElementContainer>> box = Play.sections(list);
        String localTitle = match.getTeamLocal().name + " (" + home.getString(R.string.local).toUpperCase() + ")";
        String visitorTitle = match.getTeamVisitor().name + " (" + home.getString(R.string.visitor).toUpperCase() + ")";
        assertEquals(Arrays.asList(home.getString(R.string.matchday).toUpperCase() + ": " + match.matchday, localTitle, visitorTitle),
                new ArrayList<>(box.keySet()));
        List<BlankElementContainer> score = box.values().iterator().next();
        // Rows 1 and 2 of the first section are the local and visitor lines; the last cell of each
        // is the final score.
        assertEquals(match.getFinalResultLocal(), last(score.get(1)));
        assertEquals(match.getFinalResultVisitor(), last(score.get(2)));
        // Header, at least five players and the total.
        assertTrue(box.get(localTitle).size() >= 7);
        List<BlankElementContainer> visitor = box.get(visitorTitle);
        // The visitor section ends with a row whose first cell is the total label.
        assertEquals(home.getString(R.string.total), visitor.get(visitor.size() - 1).list.get(0).value);
    }

    // --- helpers

    /** The game of Play.seasonStart with the regular season played, on the first day of the playoffs. */
    private static HomeActivity playoffs() {
        // Built from Play.seasonStart and played through to matchday 168.
        return Play.savedGame("Basic BOS playoffs", () -> {
            HomeActivity home = Play.seasonStart();
            Play.playTo(home, 168);
            return home;
        });
    }

    /** The rows, under their section titles, of the list on the tab of the given index. */
    private static Map<String, List<BlankElementContainer>> table(HomeActivity home, int index) {
        // Index is the tab position, as in titles.
        return Play.sections((ListView) Play.page(home, index).findViewById(R.id.blankFragmentListView));
    }

    private static BlankFragmentTab tabs(HomeActivity home) {
        // The main area holds the tab fragment while the classification is shown.
        return (BlankFragmentTab) home.getSupportFragmentManager().findFragmentById(R.id.blank_activity_main);
    }

    private static List<String> titles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        // The tab titles in tab order.
        for (int i = 0; i < tabs(home).getTabList().size(); i++) {
            titles.add(tabs(home).getTabList().get(i).getTitle());
        }
        return titles;
    }

    private static List<String> names(List<BlankElementContainer> rows) {
        List<String> names = new ArrayList<>();
        for (BlankElementContainer row : rows) {
            // The first cell of each row is the team name.
            names.add((String) row.list.get(0).value);
        }
        return names;
    }

    private static int value(BlankElementContainer row, int index) {
        // The cast throws if the cell does not hold an Integer.
        return (Integer) row.list.get(index).value;
    }

    private static Object last(BlankElementContainer row) {
        // The value of the row's last cell.
        return row.list.get(row.list.size() - 1).value;
    }
}
