/*
 * Keeps one player's statistics for one match as a persisted object. Its player and match
 * references are loaded from the database through BlankDao on first access when they are not yet
 * loaded. init sets every counter to zero, and getPer and getPoints read those counters, so init
 * or a load must fill them before either is called, because unboxing a null Integer throws. getPer
 * caches its result in the transient per field, so counter changes made after the first call are
 * not reflected.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

/**
 * This class stores the statistics of a player in a match.
 */
public class MatchResult extends BlankDaoObject {
    // Variables and methods related to DB.
    private Player player;
    private Match match;
    public Integer blocks;
    public Integer foulsMade;
    public String name;
    public Integer minutesPlayed;
    public Integer passesAll;
    public Integer passesOk;
    public Integer rebounds;
    public Integer shotsExteriorDoubleAll;
    public Integer shotsExteriorDoubleOk;
    public Integer shotsExteriorTripleAll;
    public Integer shotsExteriorTripleOk;
    public Integer shotsFreeAll;
    public Integer shotsFreeOk;
    public Integer shotsInteriorAll;
    public Integer shotsInteriorOk;
    public Integer steals;
    public Boolean isLocal;


    // Variables and methods related to objects.
    @BlankTransient
    private Double per;

    /**
     * Constructor of the class.
     *
     * @param context Application context
     */
    public MatchResult(Context context) {
        super(context);
    }

    /**
     * Loads the referenced match on demand; a null reference is returned as is.
     */
    public Match getMatch() {
        if (match != null && match.isNotLoaded()) {
            BlankDao.loadById(this.match);
        }
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public Player getPlayer() {
        if (player != null && player.isNotLoaded()) {
            BlankDao.loadById(player);
        }
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Resets all fifteen counters; name and isLocal are left untouched.
     */
    public void init() {
        blocks = 0;
        foulsMade = 0;
        minutesPlayed = 0;
        passesAll = 0;
        passesOk = 0;
        rebounds = 0;
        shotsExteriorDoubleAll = 0;
        shotsExteriorDoubleOk = 0;
        shotsExteriorTripleAll = 0;
        shotsExteriorTripleOk = 0;
        shotsFreeAll = 0;
        shotsFreeOk = 0;
        shotsInteriorAll = 0;
        shotsInteriorOk = 0;
        steals = 0;
    }

    public Double getPer() {
        // Efficiency rating per minute played; -100 when the player didn't play.
        if (per == null) {
            // The sentinel stays cached when minutesPlayed is zero or negative.
            per = -100.0;
            if (minutesPlayed > 0) {
                // The weighted sum is divided by minutesPlayed as a double, so the fraction stays.
                per = (((steals * 90) + (shotsExteriorTripleOk * 52) + ((shotsInteriorOk + shotsExteriorDoubleOk) * 85) + (shotsFreeOk * 47) + (blocks * 50) + (passesOk * 47) + (rebounds * 20) - (foulsMade * 17) -
                        (shotsFreeAll * 20) - (((shotsInteriorAll + shotsExteriorDoubleAll) - (shotsInteriorOk + shotsExteriorDoubleOk)) * 45) - ((shotsExteriorTripleAll - shotsExteriorTripleOk) * 39)) / (double) minutesPlayed);
                // Example: 10 minutes with 1 steal and 2 of 2 free throws gives (90 + 94 - 40) /
                // 10 = 14.4, minus 6 is 8.4, then passed to BlankUtils.round.
                per = BlankUtils.round(per - 6);
            }
        }
        return per;
    }

    /**
     * Free throws count 1, interior and exterior doubles 2, triples 3; e.g. 2 free, 3 interior and
     * 1 triple make 2 + 6 + 3 = 11.
     */
    public Integer getPoints() {
        Double points = 0.0D;
        points += shotsFreeOk * 1;
        points += shotsInteriorOk * 2;
        points += shotsExteriorDoubleOk * 2;
        points += shotsExteriorTripleOk * 3;
        return BlankObj.toInteger(points);
    }
}
