/*
 * Holds one player's record for a season: a per figure, league position and counting totals such
 * as matches, points, rebounds and awards, linked to a player and a team. The player and team may
 * be stored as unloaded references, so their getters fill them through BlankDao.loadById the first
 * time they are read.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;

public class PlayerHistory extends BlankDaoObject {

    private Player player;
    private Team team;

    public Integer season;
    public Double per;
    public Integer leaguePosition;
    public Integer matches;
    public Integer minutes;
    public Integer rebounds;
    public Integer assistances;
    public Integer steals;
    public Integer blocks;
    public Integer points;
    public Integer mvps;
    public Integer rings;
    public Integer allStars;
    public Integer roty;
    public Integer playoffsGamesWon;

    public PlayerHistory(Context context) {
        super(context);
    }

    public Player getPlayer() {
        // Loads only once: after loadById fills the object, isNotLoaded() is false and later reads
        // skip the database.
        if (player != null && player.isNotLoaded()) {
            BlankDao.loadById(player);
        }
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Team getTeam() {
        if (team != null && team.isNotLoaded()) {
            BlankDao.loadById(team);
        }
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
