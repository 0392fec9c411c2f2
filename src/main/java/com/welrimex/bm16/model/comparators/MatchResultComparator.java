/*
 * Orders match results by getPer, highest first, by negating the natural comparison.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.MatchResult;

import java.util.Comparator;

public class MatchResultComparator implements Comparator<MatchResult> {

    @Override
    public int compare(MatchResult p1, MatchResult p2) {
        return p1.getPer().compareTo(p2.getPer()) * -1;
    }

}
