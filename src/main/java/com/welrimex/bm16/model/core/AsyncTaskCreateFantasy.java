/*
 * Creates a fantasy-mode game, reusing the standard ManagerCreate pipeline and adjusting its
 * results between steps. It sets gmBalance to -1. Teams with a positive salary cap get the fantasy
 * cap. Every player is released: players without a team get a one-year contract at a computed
 * salary, and players on a team are detached. After the league and draft rounds exist, the team
 * list is shuffled. Each team is then marked upcoming and its draft rounds get positions and
 * market values. Progress is published seven times as 0 through 6 against a max of 7, and the task
 * ends by opening SelectTeamDraftActivity.
 */
package com.welrimex.bm16.model.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.SelectTeamDraftActivity;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.dao.BlankDao;

import java.util.Collections;
import java.util.List;

public class AsyncTaskCreateFantasy extends AsyncTask<Void, String, Boolean> {
    private String name;
    private String database;
    private Context context;
    private ProgressDialog dialog;

    public AsyncTaskCreateFantasy(Context context, String name, String database) {
        this.context = context;
        this.name = name;
        this.database = database;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before any creation step, so all later DAO calls happen after the
        // database switch.
        BlankDaoManager.setCurrentDatabaseName(context, database);
        dialog = new ProgressDialog(context);
        dialog.setMessage("...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setTitle(R.string.creating_game);
        dialog.setMax(7);
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Game
        int i = 0;
        publishProgress(String.valueOf(i++));
        Game game = ManagerCreate.game(context, name, database);
        // Saved immediately, before news are created, so the stored game already carries the -1
        // balance.
        game.gmBalance = -1;
        BlankDao.saveOrUpdate(game);
        ManagerCreate.news(game);
        publishProgress(String.valueOf(i++));

        // Teams
        List<Team> teamList = ManagerCreate.teams(game);
        for (Team team : teamList) {
            // Fantasy Salary Cap
            if (team.salaryCap > 0) {
                team.salaryCap = Constants.SALARY_CAP_FANTASY;
            }
        }
        BlankDao.saveOrUpdateAll(teamList);
        publishProgress(String.valueOf(i++));

        // Players
        List<DraftPlayer> draftPlayerList = ManagerCreate.players(game, teamList);
        // Regular Draft Pick Salary
        List<Player> allPlayerList = BlankDao.getAll(new Player(context));
        for (Player player : allPlayerList) {
            // Only players that were already teamless get a new salary and contract; players taken
            // off a team keep their existing salary.
            if (player.getTeam() == null) {
                // Uses element 1 of the array returned by getSalaryOffers.
                player.salary = ManagerMarket.getSalaryOffers(player)[1];
                player.yearsContract = 1;
            } else  {
                // After this loop no player in the list has a team, which leaves the whole pool
                // open for the fantasy draft.
                player.setTeam(null);
            }
        }
        BlankDao.saveOrUpdateAll(allPlayerList);

        // Season
        game.currentSeason = 0;
        publishProgress(String.valueOf(i++));
        ManagerCreate.draftPlayers(game, draftPlayerList);
        publishProgress(String.valueOf(i++));
        ManagerCreate.leagueAndDraftRounds(game, teamList);
        // As in the standard flow, draft players and league rounds are created with season 0 and
        // the game then moves to season 1.
        game.currentSeason = 1;

        // FANTASY DRAFT
        int position = 1;
        // First-round values start at 31 and rise by 2 per team; second-round values start at 1
        // and rise by 1.
        int marketValue = 31;
        int marketValue2 = 1;
        // The shuffle sets a random draft order for the position numbering below.
        Collections.shuffle(teamList);
        for (Team team : teamList) {
            team.type = Constants.TEAM_TYPE_UPCOMING;
            for (DraftRound draftRound : team.getDraftRounds()) {
                // Example: for the first shuffled team, round 1 gets position 1 and value 31, and
                // round 2 gets position 1 and value 1, which moves position to 2. The next team
                // gets 2/33 and 2/2. This pairing holds only when a team's round-1 entry is
                // iterated before its other rounds; any round other than 1 advances the position.
                if (draftRound.round == 1) {
                    // First round shares the position of the following second round pick
                    draftRound.position = position;
                    // Regular Draft Market Value
                    draftRound.setMarketValue(marketValue);
                    marketValue += 2;
                } else {
                    draftRound.position = position;
                    // Regular Draft Market Value
                    draftRound.setMarketValue(marketValue2);
                    position++;
                    marketValue2++;
                }
            }
            // Saved per team right after its rounds are numbered.
            BlankDao.saveOrUpdateAll(team.getDraftRounds());
        }

        publishProgress(String.valueOf(i++));
        ManagerCreate.coachs(game, teamList);
        publishProgress(String.valueOf(i++));
        // Started from the background thread, before onPostExecute dismisses the dialog.
        context.startActivity(new Intent(context, SelectTeamDraftActivity.class));

        return true;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        int actualProgress = Integer.valueOf(values[0]);
        dialog.setProgress(actualProgress);
        if (values.length > 1) {
            dialog.setMessage(values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        dialog.dismiss();
    }
}
