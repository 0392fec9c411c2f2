package com.welrimex.bm16.activities.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.core.ManagerDraft;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the drawer of HomeActivity: the renewals on matchday 228 and the user's
 * picks in the draft rounds of matchdays 229 and 230.
 */
@RunWith(RobolectricTestRunner.class)
public class OffSeasonScreensTest {

    /** Salaries of the first round by pick, as ManagerDraft pays them. */
    private static final int[] ROUND_1 = {9000000, 8500000, 7000000, 6500000, 6000000, 5000000, 4500000, 4250000, 4000000, 3750000,
            3500000, 3250000, 3000000, 2800000, 2600000, 2400000, 2200000, 2000000, 1800000, 1600000,
            1500000, 1400000, 1300000, 1200000, 1100000, 1000000, 900000, 850000, 750000, 700000};

    /** A basic game played through the season and the first off-season days to matchday 228. */
    private static HomeActivity renewalsDay() {
        return Play.savedGame("offseason-228", () -> {
            // the team whose contracts end most often after the first season
            HomeActivity home = Play.basicGame("Off-season", "MIN");
            // Play stops at 226. The two days up to 228 are played through the drawer below.
            Play.playTo(home, 226);
            // the end of the league and the renewals of the other teams go on without a dialog
            Play.drawer(home, 1);
            Play.drawer(home, 1);
            // Two more days from 226 must land on 228, the day both tests start from.
            assertEquals(228, (int) home.getGame().currentMatchday);
            return home;
        });
    }

    @Test
    public void renewalOffersKeepTheExpiringPlayersOrLoseThemAfterThreeRefusals() {
        HomeActivity home = renewalsDay();
        // playing on first warns of the expiring contracts; its button opens the renewals
        Play.drawer(home, 1);
        assertEquals(home.getString(R.string.alert_renewals_matchday), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        // A contract at 0 or below counts as expiring. Negative values also count the refusals, as
        // shown below.
        List<Player> expiring = home.getGame().getUserTeam().getPlayers().stream()
                .filter(player -> player.yearsContract <= 0).collect(Collectors.toList());
        // At least two players are needed so the renewal loop has something to cover.
        assertTrue(expiring.size() >= 2);
        assertEquals(new HashSet<>(expiring), new HashSet<>(Play.rows(renewals(home), Player.class)));

        // 4 years at the lowest salary to each, until he accepts or has refused three times
        List<Player> renewed = new ArrayList<>();
        for (Player player : expiring) {
            int[] salaries = ManagerMarket.getSalaryOffers(player);
            // years runs 0, -1 and -2, so each player gets at most three offers. Each refusal
            // lowers the stored contract by one.
            for (int years = 0; years > -3 && !renewed.contains(player); years--) {
                Play.tapRow(renewals(home), BlankElementContainer.class, ec -> player.equals(ec.object), false);
                AlertDialog dialog = Play.dialog();
                assertEquals(player.getShortName(), Play.dialogText(R.id.dialogOfferTextViewTitle));
                ((SeekBar) dialog.findViewById(R.id.dialogOfferSeekBarYearsContractValue)).setProgress(3);
                // The salary bar stays where it opens, at salaries[0].
                assertEquals(BlankUtils.formatToDollarM(salaries[0]), Play.dialogText(R.id.dialogOfferTextViewSalaryValue));
                Play.answer(DialogInterface.BUTTON_POSITIVE);
                Player stored = Play.stored(new Player(home), player.id);
                // The offer was for 4 years, so a stored contract of 4 means it was accepted.
                if (stored.yearsContract == 4) {
                    assertEquals(home.getString(R.string.alert_renewals_offer_ok, player.getShortName()), Play.message());
                    assertEquals(salaries[0], (int) stored.salary);
                    renewed.add(player);
                } else {
                    // The third refusal goes from -2 to -3, and at -3 alert_renewals_end is
                    // expected instead of the refusal message.
                    assertEquals(years - 1, (int) stored.yearsContract);
                    int message = years - 1 == -3 ? R.string.alert_renewals_end : R.string.alert_renewals_offer_ko;
                    assertEquals(home.getString(message, player.getShortName()), Play.message());
                }
            }
        }
        // only those who refused three times stay on the list, and a tap only says they leave
        List<Player> leaving = new ArrayList<>(expiring);
        leaving.removeAll(renewed);
        assertEquals(new HashSet<>(leaving), new HashSet<>(Play.rows(renewals(home), Player.class)));
        // This check is skipped when every player renewed.
        if (!leaving.isEmpty()) {
            Play.tapRow(renewals(home), BlankElementContainer.class, ec -> leaving.get(0).equals(ec.object), false);
            assertEquals(home.getString(R.string.alert_renewals_end, leaving.get(0).getShortName()), Play.message());
        }

        // on the next day the renewed players stay and the others have left
        Play.drawer(home, 1);
        // The neutral button plays the day instead of opening the renewals.
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(229, (int) home.getGame().currentMatchday);
        List<Player> players = home.getGame().getUserTeam().getPlayers();
        assertTrue(players.containsAll(renewed));
        for (Player player : leaving) {
            assertFalse(players.contains(player));
        }
    }

    @Test
    public void theUserDraftsAProspectWithTheOwnPickOfEachRound() {
        HomeActivity home = renewalsDay();
        Play.drawer(home, 1);
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(229, (int) home.getGame().currentMatchday);
        // round 1 stops at the user's pick and does not go on without it
        Play.drawer(home, 1);
        assertEquals(home.getString(R.string.alert_draft_round_error), Play.message());
        // The positive button is hidden, so the round cannot go on without the user's pick.
        assertEquals(View.GONE, Play.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        int prospects = prospects(home).getAdapter().getCount();
        int pick = ManagerDraft.getDraftRounds(home.getGame(), 1).get(0).position;
        Player first = draft(home);
        assertEquals(4, (int) first.yearsContract);
        // The salary is fixed by the pick number. Pick 3, for example, pays ROUND_1[2], which is
        // 7,000,000.
        assertEquals(ROUND_1[pick - 1], (int) first.salary);
        // the teams after the user's pick have made theirs, so there is nothing left to pick
        assertEquals(prospects - 1 - (30 - pick), prospects(home).getAdapter().getCount());
        Play.tapRow(prospects(home), BlankElementContainer.class, ec -> true, false);
        assertEquals(home.getString(R.string.alert_draft_no_more_picks), Play.message());

        // the round is over, so the day is played; round 2 warns and lets the user continue or draft
        Play.drawer(home, 1);
        // With the round over, the day is played without a stop.
        assertEquals(230, (int) home.getGame().currentMatchday);
        Play.drawer(home, 1);
        assertEquals(home.getString(R.string.alert_draft_round_warning), Play.message());
        Play.answer(DialogInterface.BUTTON_NEUTRAL);
        pick = ManagerDraft.getDraftRounds(home.getGame(), 2).get(0).position;
        Player second = draft(home);
        // A round 2 contract runs 2 or 3 years, unlike the 4 years of round 1.
        assertTrue(second.yearsContract == 2 || second.yearsContract == 3);
        // The salary falls by 15,000 per pick. Pick 1 gets 650,000 and pick 30 gets 215,000.
        assertEquals(665000 - pick * 15000, (int) second.salary);
        for (DraftRound round : ManagerDraft.getDraftRounds(home.getGame(), 2)) {
            assertEquals(100, (int) round.position);
        }
    }

    // --- helpers ------------------------------------------------------------------------------

    /** Taps the first prospect, confirms the pick and returns him as a player of the user team. */
    private static Player draft(HomeActivity home) {
        DraftPlayer prospect = (DraftPlayer) Play.tapRow(prospects(home), BlankElementContainer.class, ec -> true, false).object;
        assertEquals(home.getString(R.string.alert_draft_select, prospect.name), Play.message());
        Play.answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Play.rows(prospects(home), DraftPlayer.class).contains(prospect));
        for (Player player : home.getGame().getUserTeam().getPlayers()) {
            // The player is matched by name because the prospect and the new player are different
            // objects.
            if (player.name.equals(prospect.name)) {
                return player;
            }
        }
        throw new AssertionError(prospect.name + " not in the team");
    }

    private static ListView renewals(HomeActivity home) {
        return (ListView) Play.page(home, FragmentRenewals.class).findViewById(R.id.fragmentListInfoList);
    }

    private static ListView prospects(HomeActivity home) {
        return (ListView) Play.page(home, FragmentDraftPlayers.class).findViewById(R.id.fragmentPlayerFilterListViewPlayers);
    }
}
