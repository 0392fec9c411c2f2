/*
 * Sorts player statistics by one criterion chosen at construction: games played, a per-game
 * average of minutes, made free, two- or three-point shots, points, rebounds, passes, blocks or
 * steals, or the stored PER. The value's natural order is scaled by the order type, 1 keeping it
 * and -1 reversing it.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.library.commons.BlankUtils;

import java.util.Comparator;

public class StatisticsComparator implements Comparator<Statistics> {

    /**
     * Criterion codes; ORDER_BY_PER is never tested directly but reaches the final branch, as does
     * any other unlisted value.
     */
    public static final int ORDER_BY_PER = 1;
    public static final int ORDER_BY_GAMES = 2;
    public static final int ORDER_BY_MINUTES = 3;
    public static final int ORDER_BY_POINTS_1 = 4;
    public static final int ORDER_BY_POINTS_2 = 5;
    public static final int ORDER_BY_POINTS_3 = 6;
    public static final int ORDER_BY_POINTS = 7;
    public static final int ORDER_BY_REBOUNDS = 8;
    public static final int ORDER_BY_ASSISTANCE = 9;
    public static final int ORDER_BY_BLOCKS = 10;
    public static final int ORDER_BY_STEALS = 11;

    public static final int ORDER_TYPE_ASC = 1;
    public static final int ORDER_TYPE_DESC = -1;

    private Integer orderBy, orderType;

    public StatisticsComparator(int orderBy, int orderType) {
        this.orderBy = orderBy;
        this.orderType = orderType;
    }

    /**
     * Games compare as raw totals; every other criterion except PER is a per-game average.
     */
    @Override
    public int compare(Statistics object1, Statistics object2) {
        // Averages divide by matches as doubles. Minutes, rebounds, passes, blocks and steals are
        // rounded to one decimal by BlankUtils.round before comparing, so 31.24 and 31.16 minutes
        // per game both compare as 31.2, while the shot and point averages compare unrounded.
        // Two-point makes are interior plus exterior-double made shots. For the unrounded
        // averages, a player with zero matches gets Infinity or NaN from the division, which
        // Double.compareTo places above every finite value.
        if (orderBy == ORDER_BY_GAMES)
            return orderType * (object1.matches.compareTo(object2.matches));
        else if (orderBy == ORDER_BY_MINUTES)
            return orderType * (BlankUtils.round(object1.minutesPlayed / (double) object1.matches, 1).compareTo(BlankUtils.round(object2.minutesPlayed / (double) object2.matches, 1)));
        else if (orderBy == ORDER_BY_POINTS_1)
            return orderType * (Double.valueOf(object1.shotsFreeOk.doubleValue() / object1.matches).compareTo(Double.valueOf(object2.shotsFreeOk.doubleValue() / object2.matches)));
        else if (orderBy == ORDER_BY_POINTS_2)
            return orderType * (Double.valueOf((object1.shotsInteriorOk.doubleValue() + object1.shotsExteriorDoubleOk) / object1.matches).compareTo(
                    Double.valueOf((object2.shotsInteriorOk.doubleValue() + object2.shotsExteriorDoubleOk) / object2.matches)));
        else if (orderBy == ORDER_BY_POINTS_3)
            return orderType * (Double.valueOf(object1.shotsExteriorTripleOk.doubleValue() / object1.matches).compareTo(
                    Double.valueOf(object2.shotsExteriorTripleOk.doubleValue() / object2.matches)));
        else if (orderBy == ORDER_BY_POINTS)
            return orderType * (Double.valueOf((double) object1.getPoints() / object1.matches).compareTo(Double.valueOf((double) object2.getPoints() / object2.matches)));
        else if (orderBy == ORDER_BY_REBOUNDS)
            return orderType * (BlankUtils.round(object1.rebounds / (double) object1.matches, 1).compareTo(BlankUtils.round(object2.rebounds / (double) object2.matches, 1)));
        else if (orderBy == ORDER_BY_ASSISTANCE)
            return orderType * (BlankUtils.round(object1.passesOk / (double) object1.matches, 1).compareTo(BlankUtils.round(object2.passesOk / (double) object2.matches, 1)));
        else if (orderBy == ORDER_BY_BLOCKS)
            return orderType * (BlankUtils.round(object1.blocks / (double) object1.matches, 1).compareTo(BlankUtils.round(object2.blocks / (double) object2.matches, 1)));
        else if (orderBy == ORDER_BY_STEALS)
            return orderType * (BlankUtils.round(object1.steals / (double) object1.matches, 1).compareTo(BlankUtils.round(object2.steals / (double) object2.matches, 1)));
        else
            return orderType * (object1.dbPer.compareTo(object2.dbPer));
    }

}
