/*
 * Advances the game from game.currentMatchday. Below matchday 226, doInBackground plays every
 * pending matchday up to finalMatchday. For each matchday it develops players, runs the milestone
 * action for that matchday, publishes a won/lost text, and finally saves. From matchday 226 on,
 * each run performs exactly one off-season step chosen by the current matchday, then advances one
 * matchday and saves. onPreExecute collects the unplayed matches and sizes both the dialog and a
 * notification, and progress updates go to both. onPostExecute selects the news drawer item and
 * reloads the activity's fragments. game.context must be an AppBaseActivity, since
 * getBlankActivity casts it.
 */
package com.welrimex.bm16.model.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.MatchdayMatches;
import com.welrimex.library.activities.fragments.BlankFragmentDrawer;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

public class AsyncTaskPlay extends AsyncTask<Void, String, Boolean> {

    private ProgressDialog dialog;
    private Game game;
    private List<MatchdayMatches> pendingMatches;
    /**
     * Shared step counter, incremented before each published update and mirrored in the dialog and
     * the notification.
     */
    private int progress = 0;
    /**
     * Counts only matchdays where playMatchday returned a result; these feed getText.
     */
    private int gamesWon = 0;
    private int gamesLost = 0;
    private int finalMatchday = 0;
    private ManagerNotifications managerNotifications;

    public AsyncTaskPlay (Game game, int finalMatchday) {
        // Resets the game's lists when the task is built, before onPreExecute runs any queries.
        game.resetLists();
        this.game = game;
        this.finalMatchday = finalMatchday;
        this.managerNotifications = new ManagerNotifications(game.context);
    }

    @Override
    protected void onPreExecute() {
        // Prepare List of Matches to Play
        pendingMatches = new ArrayList<>();
        // One Match serves as a query template and is mutated for each matchday; getSome is called
        // with it every iteration.
        Match target = new Match(game.context);
        for (int i = game.currentMatchday; i <= finalMatchday; i++) {
            target.matchday = i;
            target.played = false;
            pendingMatches.add(new MatchdayMatches(i, BlankDao.getSome(target)));
        }
        // The MATCHDAY_FREE_AGENTS branch publishes three steps instead of one, so two are added
        // to keep the bar's max in line.
        int matchdays = pendingMatches.size() + (game.currentMatchday == Constants.MATCHDAY_FREE_AGENTS ? 2 : 0);
        // Notification
        managerNotifications.createNotification(matchdays);
        // Dialog
        dialog = new ProgressDialog(game.context);
        dialog.setMessage("");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(progress);
        dialog.setTitle(R.string.please_wait);
        dialog.setMax(matchdays);
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String info;
        Boolean won;
        // REGULAR SEASON + PLAYOFFS
        if (game.currentMatchday < 226) {
            // Gives info a 0/0 value so that saveAll has text even when no played match produced a
            // result.
            info = getText();
            for (MatchdayMatches item : pendingMatches) {
                // Play Regular Matches
                if (!item.list.isEmpty()) {
                    won = ManagerSimulate.playMatchday(game, item);
                    // A null result leaves the counters and the text unchanged.
                    if (won != null) {
                        if (won) {
                            gamesWon++;
                        } else {
                            gamesLost++;
                        }
                        info = getText();
                    }
                }
                // Free Agents Players Skills Development
                for (Player playerFA : game.getAllPlayersWithoutTeam()) {
                    // Free agents develop on every processed matchday.
                    ManagerDevelopment.player(game, playerFA, 0, 0.0);
                }
                // Teams Players Skills Development
                for (Team team : game.getAllTeamList()) {
                    // Compares unboxed values, so a team's players develop only on matchdays their
                    // team did not play.
                    if (team.getLastMatchdayPlayed().intValue() != item.matchday.intValue()) {
                        for (Player player : team.getPlayers()) {
                            ManagerDevelopment.player(game, player, 0, 0.0);
                        }
                    }
                }
                // Only the first matching branch runs. Example: in season 1, matchday 5 gets only
                // the firsts news; in later seasons those matchdays fall through to the remaining
                // checks.
                if (item.matchday <= 11 && game.currentSeason == 1) {
                    ManagerNews.firsts(game);
                } else if (item.matchday == 91) {
                    saveAll(game, info);
                } else if (item.matchday == Constants.MATCHDAY_PLAYOFFS_INI) {
                    saveAll(game, info);
                    // Create Playoffs
                    ManagerPlayoffs.create(game);
                } else if (item.matchday == Constants.MATCHDAY_PLAYOFFS_SEMIS) {
                    saveAll(game, info);
                    ManagerPlayoffs.updateMatchTeams(game);
                } else if (item.matchday == Constants.MATCHDAY_PLAYOFFS_CONFERENCE) {
                    saveAll(game, info);
                    ManagerPlayoffs.updateMatchTeams(game);
                } else if (item.matchday == Constants.MATCHDAY_PLAYOFFS_FINAL) {
                    saveAll(game, info);
                    ManagerPlayoffs.updateMatchTeams(game);
                } else if (item.matchday > 95 && item.matchday < Constants.MATCHDAY_PLAYOFFS_INI) {
                    ManagerMarket.waive(game);
                }
                // Pre-increment makes the first processed matchday report 1.
                publishProgress(String.valueOf(++progress), info);
                game.currentMatchday++;
            }
            // Final save after the loop, labelled with the last won/lost text.
            saveAll(game, info);
        }
        // OFF-SEASON
        else {
            // End of league
            if (game.currentMatchday == 226) {
                info = game.context.getString(R.string.alert_league_end);
                publishProgress(String.valueOf(++progress), info);
                ManagerSeasons.endingLeague(game);
            }
            // Renewal Round 1
            else if (game.currentMatchday == 227) {
                info = game.context.getString(R.string.alert_renewal_matchday);
                publishProgress(String.valueOf(++progress), info);
                // Renewal decisions are made before the renewal-matchday matches are simulated.
                ManagerRenewals.manage(game);
                // Play Renewal Matches
                Match target = new Match(game.context);
                target.matchday = game.currentMatchday;
                target.played = false;
                ManagerSimulate.playMatchday(game, new MatchdayMatches(target.matchday, BlankDao.getSome(target)));
                saveAll(game, info);
            }
            // Draft Round 1
            else if (game.currentMatchday == Constants.MATCHDAY_RENEWALS) {
                info = game.context.getString(R.string.alert_draft_matchday);
                publishProgress(String.valueOf(++progress), info);
                ManagerRenewals.finishRenewals(game);
                ManagerDraft.manageRound1(game);
                // Resets the player list filter to 0 and the ordering to skill descending, so the
                // draft screens open with that view.
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYERS_FILTER, 0);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
            }
            // Draft Round 2
            else if (game.currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_ONE) {
                info = game.context.getString(R.string.alert_draft_matchday);
                publishProgress(String.valueOf(++progress), info);
                ManagerDraft.manageRound2(game);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYERS_FILTER, 0);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
            }
            // Finish Draft
            else if (game.currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_TWO) {
                info = game.context.getString(R.string.alert_free_agents);
                publishProgress(String.valueOf(++progress), info);
                ManagerDraft.finishDraft(game);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYERS_FILTER, 0);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
            }
            // Free Coach + Free Agency + Finish Season
            else if (game.currentMatchday == Constants.MATCHDAY_FREE_AGENTS) {
                info = game.context.getString(R.string.alert_new_season_creating);
                // Four steps run in order with three progress updates between them; finishSeason2
                // runs without its own update.
                ManagerFreeCoach.manage(game);
                publishProgress(String.valueOf(++progress), info);
                ManagerFreeAgency.manage(game);
                publishProgress(String.valueOf(++progress), info);
                ManagerSeasons.finishSeason1(game);
                publishProgress(String.valueOf(++progress), info);
                ManagerSeasons.finishSeason2(game);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYERS_FILTER, 0);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_BY, PlayerComparator.ORDER_BY_SKILL_ALL);
                BlankPreferences.setInt(game.context, Constants.PREFERENCE_PLAYER_ORDER_TYPE, PlayerComparator.ORDER_TYPE_DESC);
            }
            // Every off-season branch advances exactly one matchday and saves the game; lists are
            // then reset.
            game.currentMatchday++;
            BlankDao.saveOrUpdate(game);
            game.resetLists();
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // values[0] is the counter; the optional second element replaces the dialog message.
        int actualProgress = Integer.valueOf(values[0]);
        dialog.setProgress(actualProgress);
        if (values.length > 1) {
            dialog.setMessage(values[1]);
        }
        // The notification receives the same values as the dialog.
        managerNotifications.progressUpdate(values);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        dialog.dismiss();
        managerNotifications.completed();
        // The news item is stored as the selected drawer entry before the fragments are reloaded.
        BlankPreferences.setInt(game.context, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MANAGEMENT_NEWS);
        getBlankActivity().loadActivityFragments();
    }

    private String getText() {
        // Example: with 3 wins and 1 loss this yields the won label, ": 3  -  ", the lost label
        // and ": 1".
        return  getBlankActivity().getString(R.string.element_won) + ": " + gamesWon
                + "  -  " + getBlankActivity().getString(R.string.element_lost) + ": " + gamesLost;
    }

    private void saveAll(Game game, String info) {
        // Republishes the current counter without incrementing, so the bar stays put while the
        // suffixed message shows.
        publishProgress(String.valueOf(progress), info + getBlankActivity().getString(R.string.saving));
        game.saveAll();
    }

    private AppBaseActivity getBlankActivity() {
        // Throws ClassCastException if game.context is not an AppBaseActivity.
        return (AppBaseActivity) game.context;
    }
}
