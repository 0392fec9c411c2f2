/*
 * Orders teams by player average or by their second-round draft position, each scaled by the order
 * type, and by ascending name for any other criterion.
 */
package com.welrimex.bm16.model.comparators;

import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.dao.BlankDao;

import java.util.Comparator;

public class TeamComparator implements Comparator<Team> {

    public static final int ORDER_BY_AVERAGE = 1;
    public static final int ORDER_BY_FANTASY_DRAFT = 2;

    public static final int ORDER_TYPE_ASC = 1;
    public static final int ORDER_TYPE_DESC = -1;

    private Integer orderBy, orderType;

    public TeamComparator(int orderBy, int orderType) {
        this.orderBy = orderBy;
        this.orderType = orderType;
    }

    @Override
    public int compare(Team p1, Team p2) {
        // The name fallback ignores orderType, so it is always ascending.
        if (orderBy == ORDER_BY_AVERAGE)
            return orderType * (p1.getAveragePlayers().compareTo(p2.getAveragePlayers()));
        else if (orderBy == ORDER_BY_FANTASY_DRAFT) {
            // Both teams' draft rounds are read from the DAO on every call, two reads per
            // comparison.
            DraftRound p1DraftRound = getDraftRound2(p1), p2DraftRound = getDraftRound2(p2);
            return orderType * (p1DraftRound.position.compareTo(p2DraftRound.position));
        } else
            return p1.name.compareTo(p2.name);
    }

    /**
     * Builds a DraftRound key of owning team and round 2 in the team's context and lets
     * BlankDao.get fill it; compare then uses its position.
     */
    private static DraftRound getDraftRound2(Team team) {
        DraftRound draftRound = new DraftRound(team.context);

        draftRound.setTeamOwner(team);
        draftRound.round = 2;

        BlankDao.get(draftRound);

        return draftRound;
    }

}
