/*
 * Orders coaches by the sum of techDev and techLevel, highest first, and breaks equal sums by
 * ascending name, so 7+8 ranks above 6+8.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.Coach;

import java.util.Comparator;

public class CoachComparator implements Comparator<Coach> {

    @Override
    public int compare(Coach p1, Coach p2) {
        Integer val1 = p1.techDev + p1.techLevel, val2 = p2.techDev + p2.techLevel;

        return val1.intValue() == val2.intValue() ? p1.name.compareTo(p2.name) : val1.compareTo(val2) * -1;
    }

}
