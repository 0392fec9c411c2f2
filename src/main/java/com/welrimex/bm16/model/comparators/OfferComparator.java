/*
 * Ranks contract offers by ManagerMarket.getPercent of contract years and salary, highest first;
 * on equal percentages the team with the lower global classification position wins, with four team
 * codes capped at fixed positions. Classifications load on the first tie and are kept.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.model.objects.other.Offer;
import com.welrimex.bm16.utils.BlankDaoExtra;

import java.util.Comparator;
import java.util.List;

public class OfferComparator implements Comparator<Offer> {

    /**
     * Filled from the context of the first team looked up and reused afterwards, so every team
     * compared is searched in that one list.
     */
    private List<Classification> classificationList;

    @Override
    public int compare(Offer o1, Offer o2) {
        Integer percent1 = ManagerMarket.getPercent(o1.yearsContract, o1.salaryOffer, null), percent2 = ManagerMarket.getPercent(o2.yearsContract, o2.salaryOffer, null);

        if (percent1.intValue() == percent2.intValue())
            return getValue(o1.team).compareTo(getValue(o2.team));
        else
            return percent1.compareTo(percent2) * -1;
    }

    private Integer getValue(Team team) {
        // Used when the team is not in the list, placing it after any team ranked below 100.
        int positionValue = 100;

        if (classificationList == null)
            classificationList = BlankDaoExtra.getClassification(new Classification(team.context));

        for (Classification aux : classificationList) {
            if (aux.getTeam().equals(team))
                positionValue = aux.positionInGlobal;
        }

        // Caps for four team codes: for TEAM_W3_T3 a position of 12 becomes 5, while a position of
        // 3 stays 3.
        if (team.code.equals(Constants.TEAM_W3_T3) && positionValue > 5)
            return 5;
        else if (team.code.equals(Constants.TEAM_E2_T1) && positionValue > 6)
            return 6;
        else if (team.code.equals(Constants.TEAM_E1_T3) && positionValue > 7)
            return 7;
        else if (team.code.equals(Constants.TEAM_E1_T1) && positionValue > 8)
            return 8;
        else
            return positionValue;
    }

}
