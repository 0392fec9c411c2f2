/*
 * Runs fantasy-draft picks after the user acts on the draft screen. When not in autocomplete mode,
 * it first signs the user's chosen player. It then walks the teams in fantasy-draft order, and
 * each non-user team picks through findPlayer. The walk stops at the user team's next turn, or in
 * autocomplete mode once the user team, which also picks automatically, holds 14 players. The
 * parity of game.gmPrestige serves as the round counter: it flips the sort direction each round,
 * giving a snake order. The task finishes by reopening SelectTeamDraftActivity.
 */
package com.welrimex.bm16.model.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.SelectTeamDraftActivity;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.comparators.TeamComparator;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.Collections;
import java.util.List;

public class AsyncTaskFantasyDraft extends AsyncTask<Void, String, Boolean> {
    private Context context;
    private Player player;
    private ProgressDialog dialog;
    private Game game;
    private int progress;
    private boolean firstSelection;
    private boolean autocomplete;

    public AsyncTaskFantasyDraft(Context context, Game game, Player player,
                                 boolean firstSelection, boolean autocomplete) {
        this.context = context;
        this.game = game;
        this.player = player;
        this.firstSelection = firstSelection;
        this.autocomplete = autocomplete;
        // Starts at 1, so the first user-team turn reports progress 1.
        progress = 1;
    }

    @Override
    protected void onPreExecute() {
        game.resetLists();
        dialog = new ProgressDialog(context);
        dialog.setMessage("...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setTitle(R.string.selecting_players);
        // Example: with 9 players on the user team, autocomplete needs 5 more picks, so max is 5;
        // a single pick uses max 1.
        dialog.setMax(autocomplete ? 14 - game.getUserTeam().getPlayers().size() : 1);
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // In autocomplete mode the passed player is ignored.
        if (player != null && !autocomplete) {
            signPlayer(game.getUserTeam(), player);
        }
        int type;
        // Players
        List<Player> list = game.getAllPlayersWithoutTeam();
        // The most valuable candidates come first, so findPlayer considers them before the rest.
        Collections.sort(list, new PlayerComparator(PlayerComparator.ORDER_BY_VALUE_MARKET, PlayerComparator.ORDER_TYPE_DESC));
        int firstTeam;
        // Even gmPrestige sorts ascending and odd sorts descending, so prestige 2 and 3 give
        // opposite orders.
        type = game.gmPrestige % 2 == 0 ? TeamComparator.ORDER_TYPE_ASC : TeamComparator.ORDER_TYPE_DESC;
        Collections.sort(game.getAllTeamList(), new TeamComparator(TeamComparator.ORDER_BY_FANTASY_DRAFT, type));
        if (firstSelection) {
            firstTeam = 0;
        } else {
            // After the user's own pick the walk resumes at the next team; in autocomplete it
            // starts at the user's slot so the user team also picks.
            firstTeam = game.getAllTeamList().indexOf(game.getUserTeam());
            if (!autocomplete) {
                firstTeam= firstTeam + 1;
            }
        }
        // Index 30 never reaches get(): it wraps to 0 and opens a new round, so the loop ends only
        // through one of the breaks.
        for (int i = firstTeam ; i < 31; i++) {
            if (i == 30) {
                // New selection round: order alternates each round
                i = 0;
                game.gmPrestige++;
                // The incremented prestige is saved so the round parity survives into the next run
                // of this task.
                BlankDao.saveOrUpdate(game);
                type = game.gmPrestige % 2 == 0 ? TeamComparator.ORDER_TYPE_ASC : TeamComparator.ORDER_TYPE_DESC;
                Collections.sort(game.getAllTeamList(), new TeamComparator(TeamComparator.ORDER_BY_FANTASY_DRAFT, type));
            }
            Team team = game.getAllTeamList().get(i);
            if (team.isUserTeam) {
                // Published once per user-team turn, which in autocomplete mode is once per
                // automatic pick.
                publishProgress(String.valueOf(progress++));
            }
            // Exit if player is not auto complete
            if (team.isUserTeam && !autocomplete) {
                break;
            }
            // The candidate list is not refreshed after signings, so findPlayer skips players who
            // already have a team.
            findPlayer(game, list, team);
            // Exit if auto complete and user team has 14 players
            if (autocomplete && team.isUserTeam && team.getPlayers().size() >= 14) {
                break;
            }
        }

        // Draft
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

    /* FIND PLAYER */
    private void findPlayer(Game game, List<Player> playerList, Team team) {
        int rand;
        int percent;
        // Players outside the team's weaker position are favoured less from prestige round 3
        // onward.
        int weakerPosition = team.getWeakerPosition();
        Player playerToSign = null;
        int counter = 0;
        int max = 0;
        for (Player player : playerList) {
            if (player.getTeam() != null) {
                continue;
            }
            // Base chance is 2. From round 3, a player not covering the weaker position gains +2
            // above average 85 or +1 at 80 to 85. Otherwise the player gains +6. Example: in round
            // 4, a non-matching player at average 82 gets 3.
            percent = 2;
            if (game.gmPrestige >= 3 && (player.positionFirst != weakerPosition && player.positionSecond != weakerPosition)) {
                if (player.getAverageSkillAll() > 85) {
                    percent += 2;
                } else if (player.getAverageSkillAll() >= 80) {
                    percent += 1;
                }
            } else {
                percent += 6;
            }
            // The player is signed when the draw from getRandomValue(0, 10) falls below percent.
            rand = BlankUtils.getRandomValue(0, 10);
            if (rand < percent) {
                signPlayer(team, player);
                break;
            } else if (counter >= 7 && playerToSign != null) {
                signPlayer(team, playerToSign);
                break;
            }
            counter++;
            // Strict comparison keeps the first candidate with the highest percent. Since percent
            // is at least 2 and max starts at 0, a fallback always exists after one rejection.
            if (max < percent) {
                playerToSign = player;
                max = percent;
            }
        }
    }

    /**
     * Updates both sides of the link in memory and persists only the player.
     */
    private void signPlayer(Team team, Player player) {
        Log.i(team.name, player.name);
        team.getPlayers().add(player);
        player.setTeam(team);
        BlankDao.saveOrUpdate(player);
    }
}
