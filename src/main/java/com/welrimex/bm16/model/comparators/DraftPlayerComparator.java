/*
 * Sorts players for the draft by one criterion picked at construction: a lineup or market value, a
 * skill average, a single skill, potential, age or first position. The chosen field's natural
 * order is multiplied by the order type, so ascending keeps it and descending reverses it. An
 * unknown criterion makes every pair equal.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.Player;

import java.util.Comparator;

public class DraftPlayerComparator implements Comparator<Player> {

    /**
     * Criterion codes checked by compare; ORDER_BY_SKILL_PASS through ORDER_BY_SKILL_REBOUND each
     * pick one raw skill field, the others a derived value or another attribute.
     */
    public static final int ORDER_BY_SKILL_ALL = 1;
    public static final int ORDER_BY_SKILL_ATT = 2;
    public static final int ORDER_BY_SKILL_DEF = 3;
    public static final int ORDER_BY_SKILL_PASS = 4;
    public static final int ORDER_BY_SKILL_SHOT_INT = 5;
    public static final int ORDER_BY_SKILL_SHOT_EXT = 6;
    public static final int ORDER_BY_SKILL_SHOT_FRE = 7;
    public static final int ORDER_BY_SKILL_PHYSIQUE = 8;
    public static final int ORDER_BY_SKILL_BLOCK = 9;
    public static final int ORDER_BY_SKILL_STEAL = 10;
    public static final int ORDER_BY_SKILL_REBOUND = 11;
    public static final int ORDER_BY_AGE = 12;
    public static final int ORDER_BY_VALUE_LINEUP = 13;
    public static final int ORDER_BY_VALUE_MARKET = 14;
    public static final int ORDER_BY_POSITION = 15;
    public static final int ORDER_BY_POTENTIAL = 16;

    /**
     * Multipliers for the comparison result: with DESC, ages 20 and 25 give -1 times -1, which is
     * 1, so the 25-year-old comes first.
     */
    public static final int ORDER_TYPE_ASC = 1;
    public static final int ORDER_TYPE_DESC = -1;

    protected Integer orderBy, orderType;

    public DraftPlayerComparator(int orderBy, int orderType) {
        this.orderBy = orderBy;
        this.orderType = orderType;
    }

    @Override
    public int compare(Player p1, Player p2) {
        // Each branch compares one field of the two players with its own compareTo and scales the
        // result by orderType. getValueMarket is called with null for both players. A criterion
        // that matches no branch returns 0, which leaves the order unchanged under a stable sort
        // such as List.sort.
        if (orderBy == ORDER_BY_VALUE_LINEUP)
            return orderType * (p1.getValueLineup().compareTo(p2.getValueLineup()));
        else if (orderBy == ORDER_BY_VALUE_MARKET)
            return orderType * (p1.getValueMarket(null).compareTo(p2.getValueMarket(null)));
        else if (orderBy == ORDER_BY_SKILL_ALL)
            return orderType * (p1.getAverageSkillAll().compareTo(p2.getAverageSkillAll()));
        else if (orderBy == ORDER_BY_SKILL_ATT)
            return orderType * (p1.getAverageSkillAttack().compareTo(p2.getAverageSkillAttack()));
        else if (orderBy == ORDER_BY_SKILL_DEF)
            return orderType * (p1.getAverageSkillDefense().compareTo(p2.getAverageSkillDefense()));
        else if (orderBy == ORDER_BY_POTENTIAL)
            return orderType * (p1.potential.compareTo(p2.potential));
        else if (orderBy == ORDER_BY_AGE)
            return orderType * (p1.age.compareTo(p2.age));
        else if (orderBy == ORDER_BY_POSITION)
            return orderType * (p1.positionFirst.compareTo(p2.positionFirst));
        else if (orderBy == ORDER_BY_SKILL_PHYSIQUE)
            return orderType * (p1.skillPhysique.compareTo(p2.skillPhysique));
        else if (orderBy == ORDER_BY_SKILL_BLOCK)
            return orderType * (p1.skillBlock.compareTo(p2.skillBlock));
        else if (orderBy == ORDER_BY_SKILL_STEAL)
            return orderType * (p1.skillSteal.compareTo(p2.skillSteal));
        else if (orderBy == ORDER_BY_SKILL_REBOUND)
            return orderType * (p1.skillRebound.compareTo(p2.skillRebound));
        else if (orderBy == ORDER_BY_SKILL_PASS)
            return orderType * (p1.skillPass.compareTo(p2.skillPass));
        else if (orderBy == ORDER_BY_SKILL_SHOT_EXT)
            return orderType * (p1.skillShotExterior.compareTo(p2.skillShotExterior));
        else if (orderBy == ORDER_BY_SKILL_SHOT_FRE)
            return orderType * (p1.skillShotFree.compareTo(p2.skillShotFree));
        else if (orderBy == ORDER_BY_SKILL_SHOT_INT)
            return orderType * (p1.skillShotInterior.compareTo(p2.skillShotInterior));
        else
            return 0;
    }

}
