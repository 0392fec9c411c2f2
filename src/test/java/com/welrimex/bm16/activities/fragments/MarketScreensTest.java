/*
 * Robolectric tests that drive the market screens of a saved game from the drawer: offers to free
 * agents and free coaches, a trade with another team, and the finances list with a waiver. Each
 * test opens a page, taps rows or buttons, answers the dialog that follows, and then reloads the
 * changed records with Play.stored to check team, contract and salary. The helpers at the end hold
 * the shared steps: offer sets the offer dialog to four years at the ninth salary step, and agents
 * and coaches look up their list view again on every call, so they read the list as it is after
 * the last change.
 */
package com.welrimex.bm16.activities.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.bm16.activities.SelectTeamDraftActivity;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the drawer of HomeActivity: offers to free agents and coaches, a trade,
 * and the finances with a waiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {

    /** A basic game on matchday 1 with the team that has the least room under its cap. */
    private static HomeActivity basicGame() {
        // The second argument is a supplier, so the basic game is built only when Play.savedGame
        // calls it.
        return Play.savedGame("market-basic", () -> Play.basicGame("Market", "DEN"));
    }

    @Test
    public void offersToFreeAgentsSignThemOrPutThemOffUntilTheRosterIsFull() {
        HomeActivity home = basicGame();
        // Drawer entry 22 must open the screen that holds the FragmentFreeAgents and
        // FragmentFreeCoach pages, since the helpers look up both pages after it.
        Play.drawer(home, 22);
        // Read before any offer, because a refused agent's stored salary is then checked against
        // this matchday.
        int matchday = home.getGame().currentMatchday;
        // the cheapest first, so that every top offer stays within the cap
        List<Player> agents = Play.rows(agents(home), Player.class);
        // Ascending by the top offer, salaries[8], so the cheapest top offers come first; an agent
        // whose top offer is 900000 is tried before one whose top offer is 2000000.
        agents.sort(Comparator.comparing(agent -> ManagerMarket.getSalaryOffers(agent)[8]));
        // The loop ends once the roster holds 18 players; if the agents run out first, next.next()
        // throws NoSuchElementException and the test fails.
        for (Iterator<Player> next = agents.iterator(); home.getGame().getUserTeam().getPlayers().size() < 18; ) {
            Player agent = next.next();
            // The list is fetched again on each pass because a signed agent leaves it.
            int[] salaries = offer(home, agents(home), agent, agent.name);
            // Reloaded from storage: a team on the stored record means the offer was accepted, no
            // team means it was refused.
            Player stored = Play.stored(new Player(home), agent.id);
            if (stored.getTeam() != null) {
                assertEquals(home.getString(R.string.alert_renewals_offer_ok, agent.getShortName()), Play.message());
                assertEquals(home.getGame().getUserTeam(), stored.getTeam());
                // Four years follows from seek bar progress 3 in offer, and the salary is the top
                // step salaries[8].
                assertEquals(Arrays.asList(4, salaries[8]), Arrays.asList(stored.yearsContract, stored.salary));
                assertFalse(Play.rows(agents(home), Player.class).contains(agent));
            } else {
                // no more offers for 1 to 7 matchdays: the salary holds the day
                assertEquals(home.getString(R.string.alert_renewals_offer_ko, agent.getShortName()), Play.message());
                // For matchday 5 the stored salary must lie in 6 to 12.
                assertTrue(stored.salary > matchday && stored.salary <= matchday + 7);
                // A second tap on a refused agent gives the no-more-offers message instead of an
                // offer dialog.
                tap(agents(home), ec -> agent.equals(ec.object));
                assertEquals(home.getString(R.string.alert_no_more_offers, agent.getShortName()), Play.message());
            }
        }
        // With 18 players a tap on any row is turned away with the roster limit of 18.
        tap(agents(home), ec -> true);
        assertEquals(home.getString(R.string.alert_max_players_in_team, 18), Play.message());
    }

    @Test
    public void aFreeCoachIsHiredWithinTheSalaryCapAndReplacesTheOldOne() {
        HomeActivity home = basicGame();
        Play.drawer(home, 22);
        Team team = home.getGame().getUserTeam();
        Coach old = team.getCoach();
        // Both values are taken before any offer: payroll feeds the cap rule below and the final
        // payroll check.
        int oldSalary = old.salary, payroll = team.getCurrentSalary();
        // top offers, dearest coach first, until one is hired; an offer above 1.5M that takes the
        // payroll over the cap is refused before the chance roll
        List<Coach> coaches = Play.rows(coaches(home), Coach.class);
        // The salary is negated, so the dearest top offer comes first.
        coaches.sort(Comparator.comparing(coach -> -ManagerMarket.getSalaryOffers(coach)[8]));
        Iterator<Coach> next = coaches.iterator();
        Coach hired = null;
        int[] salaries = null;
        // Runs until one coach accepts; if none does, next.next() throws and the test fails.
        while (hired == null) {
            Coach coach = next.next();
            salaries = offer(home, coaches(home), coach, coach.name);
            Coach stored = Play.stored(new Coach(home), coach.id);
            // For example a top offer of 2000000 with a payroll of 60000000 and a cap of 61000000
            // is above 1.5M and passes the cap, so it is refused.
            if (salaries[8] > 1500000 && payroll + salaries[8] > team.salaryCap) {
                assertEquals(home.getString(R.string.alert_no_salary_offer), Play.message());
                // A refusal by the cap leaves the stored salary at 0, unlike a refusal by chance,
                // which leaves a matchday above today.
                assertEquals(0, (int) stored.salary);
            } else if (stored.getTeam() == null) {
                assertEquals(home.getString(R.string.alert_renewals_offer_ko, coach.name), Play.message());
                assertTrue(stored.salary > home.getGame().currentMatchday);
            } else {
                assertEquals(home.getString(R.string.alert_renewals_offer_ok, coach.name), Play.message());
                hired = stored;
            }
        }
        // Taken again so the checks read the team as it is after the signing.
        team = home.getGame().getUserTeam();
        assertEquals(hired, team.getCoach());
        assertEquals(Arrays.asList(4, salaries[8]), Arrays.asList(hired.yearsContract, hired.salary));
        // the old coach is free and his salary stays as a penalty
        Coach released = Play.stored(new Coach(home), old.id);
        assertNull(released.getTeam());
        assertEquals(0, (int) released.salary);
        // The whole old salary becomes the penalty, so this check holds only if the saved game's
        // penalty starts at zero.
        assertEquals(oldSalary, (int) team.salaryPenalty);
        // The payroll taken before the offer plus the new coach's salary: the released coach's
        // salary still counts, now as penalty.
        assertEquals(payroll + salaries[8], (int) team.getCurrentSalary());
        // the page lists the free coaches as they are after the signing
        List<Coach> free = Play.rows(coaches(home), Coach.class);
        // The coach list is fetched again, so it shows the signing.
        assertFalse(free.contains(hired));
        assertTrue(free.contains(released));
    }

    @Test
    public void anAcceptedTradeMovesTheOfferedPlayersAndPickToTheOtherTeam() {
        HomeActivity home = basicGame();
        // Drawer entry 23 opens the screen with the FragmentTrades page.
        Play.drawer(home, 23);
        View page = Play.page(home, FragmentTrades.class);
        click(page, R.id.fragmentTradesButtonSelectTeam);
        // Picks the user's own team as the giving side of the trade.
        tap(Play.dialogList(), ec -> ((Team) ec.object).isUserTeam);
        // the two best players and a pick; a fourth item is refused
        List<Object> given = Arrays.asList(add(page, Player.class), add(page, Player.class), add(page, DraftRound.class));
        click(page, R.id.fragmentTradesButtonAddPlayerOrRound);
        // A fourth add is refused once the offer holds three items.
        assertEquals(home.getString(R.string.alert_trade_max_elements), Play.message());
        // The user's side holds exactly the three items, in the order they were added.
        assertEquals(given, Play.rows((ListView) page.findViewById(R.id.fragmentTradesListViewOfferOne), Object.class));
        // each search asks up to three other teams
        ListView offerTwo = (ListView) page.findViewById(R.id.fragmentTradesListViewOfferTwo);
        // The other side stays empty until a search finds an offer; after 20 empty searches the
        // test fails.
        for (int search = 0; offerTwo.getAdapter().getCount() == 0; search++) {
            assertTrue("no offer in 20 searches", search < 20);
            click(page, R.id.fragmentTradesButtonFindOffer);
            if (offerTwo.getAdapter().getCount() == 0) {
                // An empty search shows a message instead of filling the other side.
                assertEquals(home.getString(R.string.alert_trade_user_team), Play.message());
            }
        }
        List<Object> received = Play.rows(offerTwo, Object.class);
        // The team holding the first received item at this point is taken as the trade partner for
        // all checks below.
        Team other = owner(home, received.get(0));

        click(page, R.id.fragmentTradesButtonAcceptOffer);
        assertEquals(home.getString(R.string.alert_trade_confirm), Play.message());
        // The trade is carried out only when the confirmation dialog is answered positively.
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        for (Object item : given) {
            assertEquals(other, owner(home, item));
        }
        for (Object item : received) {
            assertEquals(home.getGame().getUserTeam(), owner(home, item));
        }
        // After the trade the page goes back to its team selection label.
        assertEquals(home.getString(R.string.select_team), Play.text(page, R.id.fragmentTradesButtonSelectTeam));
    }

    @Test
    public void financesShowSalariesByYearAndWaiveOnePlayerWhileMoreThanThirteen() {
        // A fantasy game whose auto draft leaves a roster of 14, which sets the 16 rows checked
        // below.
        HomeActivity home = Play.savedGame("market-fantasy", MarketScreensTest::fantasyGame);
        Play.drawer(home, 24);
        Team team = home.getGame().getUserTeam();
        ListView rows = (ListView) Play.page(home, FragmentFinances.class).findViewById(R.id.fragmentListInfoList);
        // the coach, the 14 players, the team's totals; a salary shows up to the contract's last year
        assertEquals(16, rows.getAdapter().getCount());
        int penalty = team.salaryPenalty;
        // The year 1 total starts with the team's penalty; later years start at zero.
        int[] totals = {penalty, 0, 0, 0};
        for (int i = 0; i < 16; i++) {
            BlankElementContainer row = (BlankElementContainer) rows.getAdapter().getItem(i);
            boolean coach = row.object instanceof Coach;
            // Row 15 is the totals row; years and salary 0 make it add nothing to the sums.
            int years = coach ? ((Coach) row.object).yearsContract : i < 15 ? ((Player) row.object).yearsContract : 0;
            int salary = coach ? ((Coach) row.object).salary : i < 15 ? ((Player) row.object).salary : 0;
            for (int year = 1; year <= 4; year++) {
                // A player paid 2000000 with a 2-year contract adds 2000000 to years 1 and 2 only;
                // rows come in order, so the sums are complete when row 15 is reached.
                totals[year - 1] += year <= years ? salary : 0;
                String amount = BlankUtils.formatToDollarM(i == 15 ? totals[year - 1] : salary);
                // Contract years show the salary and later years show "-"; the totals row shows a
                // sum in all four years.
                assertEquals(i == 15 || year <= years ? amount : "-", year(home, row, year));
            }
        }

        // The coach row cannot be waived.
        tap(rows, ec -> ec.object instanceof Coach);
        assertEquals(home.getString(R.string.alert_waive_player_coach), Play.message());
        // The first player row is tapped; its object is the player to waive.
        Player waived = (Player) tap(rows, ec -> ec.object instanceof Player);
        int salary = waived.salary;
        assertEquals(home.getString(R.string.alert_waive_player_confirm, waived.name), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(Play.stored(new Player(home), waived.id).getTeam());
        // The team is reloaded so the waived player and penalty come from storage.
        team = Play.stored(new Team(home), team.id);
        assertEquals(waived, team.getWaivedPlayer());
        assertEquals(penalty + salary, (int) team.salaryPenalty);
        assertFalse(Play.rows(rows, Player.class).contains(waived));
        // the year 1 total keeps the waived salary as a penalty
        assertEquals(BlankUtils.formatToDollarM(totals[0]), year(home, (BlankElementContainer) rows.getAdapter().getItem(14), 1));

        // With 13 players left another waiver is refused at the minimum of 13.
        tap(rows, ec -> ec.object instanceof Player);
        assertEquals(home.getString(R.string.alert_num_min_players, 13), Play.message());
    }

    // --- helpers ------------------------------------------------------------------------------

    /** A new fantasy game whose roster the automatic draft completes to 14 players. */
    private static HomeActivity fantasyGame() {
        // Starts the app, creates a fantasy game, takes the first row on the draft screen and
        // confirms, then lets the auto draft fill the roster before reaching HomeActivity.
        MainActivity main = Play.start();
        Play.newGame(main, R.string.new_game_fantasy, "Fantasy");
        SelectTeamDraftActivity draft = Play.next(main, SelectTeamDraftActivity.class);
        tap((ListView) draft.findViewById(R.id.fragmentFantasyDraftViewPlayers), ec -> true);
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        draft = Play.next(draft, SelectTeamDraftActivity.class);
        Play.tap(draft, R.string.button_auto_draft);
        draft = Play.next(draft, SelectTeamDraftActivity.class);
        return Play.next(draft, HomeActivity.class);
    }

    /**
     * Taps the row of the player or coach, checks the offer dialog and makes the offer for 4 years
     * at the top salary; returns the salaries of the dialog.
     */
    private static int[] offer(HomeActivity home, ListView list, Object person, String name) {
        // The salary steps come from ManagerMarket for either kind of person; the dialog is
        // expected to open on step 0.
        int[] salaries = person instanceof Coach ? ManagerMarket.getSalaryOffers((Coach) person) : ManagerMarket.getSalaryOffers((Player) person);
        // The caller passes a freshly fetched list, since signings change the rows.
        tap(list, ec -> person.equals(ec.object));
        AlertDialog dialog = Play.dialog();
        assertEquals(name, Play.dialogText(R.id.dialogOfferTextViewTitle));
        assertEquals(BlankUtils.formatToDollarM(salaries[0]), Play.dialogText(R.id.dialogOfferTextViewSalaryValue));
        ((SeekBar) dialog.findViewById(R.id.dialogOfferSeekBarYearsContractValue)).setProgress(3);
        ((SeekBar) dialog.findViewById(R.id.dialogOfferSeekBarSalaryValue)).setProgress(8);
        // Progress 3 reads as 4 years, so the years seek bar counts from one year at progress 0;
        // salary progress 8 selects salaries[8].
        assertEquals("4 " + home.getString(R.string.element_years), Play.dialogText(R.id.dialogOfferTextViewYearsContractValue));
        assertEquals(BlankUtils.formatToDollarM(salaries[8]), Play.dialogText(R.id.dialogOfferTextViewSalaryValue));
        // Returns the steps so callers can compare the stored salary with salaries[8].
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        return salaries;
    }

    /** Opens the add dialog of the trade and taps its first row of the type. */
    private static Object add(View page, Class<?> type) {
        // Each call opens the add dialog again and taps its first row of the wanted type.
        click(page, R.id.fragmentTradesButtonAddPlayerOrRound);
        return tap(Play.dialogList(), ec -> type.isInstance(ec.object));
    }

    /** The team that holds the player or pick now. */
    private static Team owner(HomeActivity home, Object item) {
        // Players are reloaded and asked for getTeam, picks are reloaded and asked for
        // getTeamUser, so the answer reflects the stored state.
        return item instanceof Player ? Play.stored(new Player(home), ((Player) item).id).getTeam()
                : Play.stored(new DraftRound(home), ((DraftRound) item).id).getTeamUser();
    }

    /** The value of the row in the column of the year. */
    private static Object year(HomeActivity home, BlankElementContainer row, int year) {
        // Columns are addressed by title, the year string followed by a space and the year number.
        return Play.value(row, home.getString(R.string.element_year) + " " + year);
    }

    private static ListView agents(HomeActivity home) {
        // Looked up again on each call so the rows are current.
        return (ListView) Play.page(home, FragmentFreeAgents.class).findViewById(R.id.fragmentPlayerFilterListViewPlayers);
    }

    private static ListView coaches(HomeActivity home) {
        return (ListView) Play.page(home, FragmentFreeCoach.class).findViewById(R.id.blankFragmentListView);
    }

    private static void click(View page, int id) {
        // Each click is followed by Play.idle before any check reads the screen.
        page.findViewById(id).performClick();
        Play.idle();
    }

    private static Object tap(ListView list, Predicate<BlankElementContainer> row) {
        // Returns the object of the tapped row, not the row.
        return Play.tapRow(list, BlankElementContainer.class, row, false).object;
    }
}
