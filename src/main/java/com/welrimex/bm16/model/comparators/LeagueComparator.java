/*
 * Ranks standings by games won, most first; on equal wins by points scored minus allowed, largest
 * first, so 850-800 (+50) beats 900-870 (+30); equal on both returns 0.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.League;

import java.util.Comparator;

public class LeagueComparator implements Comparator<League> {

    @Override
    public int compare(League p1, League p2) {
        Integer difP1, difP2;

        if (p1.gamesWon.intValue() == p2.gamesWon.intValue()) {
            difP1 = p1.pointsScored - p1.pointsAllowed;
            difP2 = p2.pointsScored - p2.pointsAllowed;

            if (difP1.intValue() == difP2.intValue())
                return 0;
            else
                return difP1.compareTo(difP2) * -1;
        } else
            return p1.gamesWon.compareTo(p2.gamesWon) * -1;
    }

}
