package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.Player;

/**
 * Sorts players by the codes of DraftPlayerComparator, which compares any player, so one stored
 * order preference serves both; code 17 sorts by salary.
 */
public class PlayerComparator extends DraftPlayerComparator {

    public static final int ORDER_BY_SALARY = 17;

    public PlayerComparator(int orderBy, int orderType) {
        super(orderBy, orderType);
    }

    @Override
    public int compare(Player p1, Player p2) {
        // Salary is compared as an object with compareTo; every other code is handled by
        // DraftPlayerComparator.
        if (orderBy == ORDER_BY_SALARY)
            return orderType * (p1.salary.compareTo(p2.salary));
        else
            return super.compare(p1, p2);
    }

}
