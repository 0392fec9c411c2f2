package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.other.MatchPlayoffs;

import java.util.Comparator;

/**
 * Orders playoff matches by ascending conference number only, with no conference last.
 */
public class MatchPlayoffsComparator implements Comparator<MatchPlayoffs> {

    @Override
    public int compare(MatchPlayoffs object1, MatchPlayoffs object2) {
        int result = 0;

        // A null conference, the final's, comes after both conferences.
        if (object1.conference == null || object2.conference == null) {
            result = object1.conference != null ? -1 : object2.conference != null ? 1 : 0;
        } else {
            if (object1.conference < object2.conference)
                result = -1;
            else if (object1.conference > object2.conference)
                result = 1;
        }

        return result;
    }

}
