package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.other.MatchPlayoffs;

import java.util.Comparator;

/**
 * Orders playoff matches by ascending conference number only.
 */
public class MatchPlayoffsComparator implements Comparator<MatchPlayoffs> {

    @Override
    public int compare(MatchPlayoffs object1, MatchPlayoffs object2) {
        int result = 0;

        // If either conference is null the pair counts as equal, so null conferences stay where
        // the sort leaves them.
        if (object1.conference != null && object2.conference != null) {
            if (object1.conference < object2.conference)
                result = -1;
            else if (object1.conference > object2.conference)
                result = 1;
        }

        return result;
    }

}
