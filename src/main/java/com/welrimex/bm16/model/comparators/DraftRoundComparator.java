package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.DraftRound;

import java.util.Comparator;

/**
 * Sorts draft rounds by the name of the team that owns the pick, in the direction given by
 * ORDER_TYPE_*.
 */
public class DraftRoundComparator implements Comparator<DraftRound> {

    public static final int ORDER_BY_TEAM_OWNER = 0;

    public static final int ORDER_TYPE_ASC = 1;
    public static final int ORDER_TYPE_DESC = -1;

    /**
     * Boxed values; the comparison with ORDER_BY_TEAM_OWNER unboxes orderBy.
     */
    private Integer orderBy, orderType;

    public DraftRoundComparator(int orderBy, int orderType) {
        this.orderBy = orderBy;
        this.orderType = orderType;
    }

    @Override
    public int compare(DraftRound d1, DraftRound d2) {
        // Any other orderBy makes every pair equal, so the list order is left unchanged.
        if (orderBy == ORDER_BY_TEAM_OWNER)
            return orderType * (d1.getTeamOwner().name.compareTo(d2.getTeamOwner().name));
        else
            return 0;
    }

}
