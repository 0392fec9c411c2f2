/*
 * Creates a new standard game in the background. onPreExecute switches to the target database and
 * shows a horizontal progress dialog the user cannot cancel. doInBackground then runs the
 * ManagerCreate steps in a fixed order, because each step consumes the previous result: the game
 * and its news, then teams, then players, then the draft of those players, then league and draft
 * rounds, then coaches. It publishes a step counter before each step and finally opens
 * SelectTeamActivity. onPostExecute only dismisses the dialog.
 */
package com.welrimex.bm16.model.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.SelectTeamActivity;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankDaoManager;

import java.util.List;

public class AsyncTaskCreateBasic extends AsyncTask<Void, String, Boolean> {
    private String name;
    private String database;
    private Context context;
    private ProgressDialog dialog;

    public AsyncTaskCreateBasic(Context context, String name, String database) {
        this.context = context;
        this.name = name;
        this.database = database;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts, so every creation step happens after
        // the database switch.
        BlankDaoManager.setCurrentDatabaseName(context, database);
        dialog = new ProgressDialog(context);
        dialog.setMessage("...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setTitle(R.string.creating_game);
        // Matches the seven publishProgress calls in doInBackground, which report 0 through 6; the
        // bar therefore stops at 6 of 7 when the dialog is dismissed.
        dialog.setMax(7);
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Game
        int i = 0;
        publishProgress(String.valueOf(i++));
        // The returned game is passed to every later step, so it must exist before teams are
        // created.
        Game game = ManagerCreate.game(context, name, database);
        ManagerCreate.news(game);

        // Teams
        publishProgress(String.valueOf(i++));
        List<Team> teamList = ManagerCreate.teams(game);

        // Players
        publishProgress(String.valueOf(i++));
        // Needs teamList from the previous step; the returned draft players are consumed by
        // draftPlayers below.
        List<DraftPlayer> draftPlayerList = ManagerCreate.players(game, teamList);

        // Season
        game.currentSeason = 0;
        // draftPlayers and leagueAndDraftRounds run while currentSeason is 0; it is set to 1 only
        // before coaches are created.
        publishProgress(String.valueOf(i++));
        ManagerCreate.draftPlayers(game, draftPlayerList);
        publishProgress(String.valueOf(i++));
        ManagerCreate.leagueAndDraftRounds(game, teamList);
        game.currentSeason = 1;
        publishProgress(String.valueOf(i++));
        ManagerCreate.coachs(game, teamList);
        publishProgress(String.valueOf(i++));
        // Started from the background thread before onPostExecute dismisses the dialog.
        context.startActivity(new Intent(context, SelectTeamActivity.class));

        return true;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // values[0] is the step counter as text; this task publishes only that one element, so the
        // "..." message is never replaced.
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
