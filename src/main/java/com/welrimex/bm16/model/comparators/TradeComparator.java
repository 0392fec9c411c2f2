/*
 * Orders objects by Trade.getValue for the team type fixed at construction, highest value first.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.Trade;
import com.welrimex.bm16.utils.BlankDaoObject;

import java.util.Comparator;

public class TradeComparator implements Comparator<BlankDaoObject> {

    /**
     * Passed unchanged to every Trade.getValue call.
     */
    Integer teamType;
    
    public TradeComparator(Integer teamType) {
        this.teamType = teamType;
    }
    
    @Override
    public int compare(BlankDaoObject p1, BlankDaoObject p2) {
        return (Trade.getValue(p1, teamType).compareTo(Trade.getValue(p2, teamType)) * -1);
    }

}
