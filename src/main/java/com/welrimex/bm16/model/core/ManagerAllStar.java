/*
 * Builds the lineups of the two sides of special exhibition matches from league players.
 * playSummerLeague deals DraftPlayer records with yearsLeague 0 alternately to the two sides by
 * skill. playRookiesVsSophomore splits first- and second-year players using statistics and fills
 * any gaps with findPlayers, and playEastVsWest splits experienced players by conference. Each one
 * zeroes the match's lineup bonuses and calls setPlayerInTeam, which picks a slot and hands off to
 * setPlayerInPosition to record it on the player. A slot counts as free only while the team's
 * getter returns null, so only slots that are still null on the match teams get filled.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.model.comparators.DraftPlayerComparator;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.dao.BlankDao;

import java.util.Collections;
import java.util.List;

public class ManagerAllStar {

    /**
     * Builds both lineups from DraftPlayer records whose yearsLeague is 0, ordered best first by
     * overall skill. Even indexes in the ordered list try the local side first and odd ones the
     * visitor side, with the other side as a fallback. So rank 1 goes to local, rank 2 to visitor,
     * rank 3 to local and so on.
     */
    public static void playSummerLeague(Game game, Match match) {
        // Each of the three builders zeroes all four lineup bonus values before filling, so
        // neither side plays these matches with an attack or defence bonus.
        match.localLineupBonoAttack = 0;
        match.localLineupBonoDefense = 0;
        match.visitorLineupBonoAttack = 0;
        match.visitorLineupBonoDefense = 0;
        DraftPlayer aux = new DraftPlayer(game.context);
        aux.yearsLeague = 0;
        List<DraftPlayer> players = BlankDao.getSome(aux);
        Collections.sort(players, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_SKILL_ALL, DraftPlayerComparator.ORDER_TYPE_DESC));
        int i = 0;
        for (DraftPlayer player : players) {
            // setPlayerInTeam attaches the player to the team before it looks for a slot, so a
            // failed call still leaves that team set on the player.
            Boolean inTeam = setPlayerInTeam(i % 2 == 0 ? match.getTeamLocal() : match.getTeamVisitor(), player);
            if (!inTeam) {
                inTeam = setPlayerInTeam(i % 2 == 0 ? match.getTeamVisitor() : match.getTeamLocal(), player);
                if (!inTeam) {
                    // Neither side had a free slot for the player's positions, so the team
                    // attached by the failed attempts is cleared again.
                    player.setTeam(null);
                }
            }
            // The check only starts once i reaches 21, so at least 22 players are placed or tried
            // before the loop may stop. It then stops as soon as both lineups pass
            // ManagerLineup.isCorrect, or else runs to the end of the list.
            if (i > 20 && ManagerLineup.isCorrect(match.getTeamLocal()) && ManagerLineup.isCorrect(match.getTeamVisitor())) {
                break;
            }
            i++;
        }

    }

    /**
     * Rookies (yearsLeague 0) form the local side and second-year players (yearsLeague 1) the
     * visitor side. They are chosen from statistics rows requested in descending dbPer order.
     */
    public static void playRookiesVsSophomore(Game game, Match match) {
        match.localLineupBonoAttack = 0;
        match.localLineupBonoDefense = 0;
        match.visitorLineupBonoAttack = 0;
        match.visitorLineupBonoDefense = 0;
        Statistics stats = new Statistics(game.context);
        stats.setOrderTypeDesc();
        stats.orderBy = "dbPer";
        List<Statistics> lista = BlankDaoExtra.getAllStatistics(stats);
        int i = 0;
        for (Statistics stat : lista) {
            // A row qualifies only with more than 10 matches, a current team, fewer than 2 league
            // years and a healthy injury state.
            if (stat.matches > 10
                    && stat.getPlayer().getTeam() != null
                    && stat.getPlayer().yearsLeague < 2
                    && stat.getPlayer().stateInjury == Constants.PLAYER_STATE_OK) {
                if (stat.getPlayer().yearsLeague == 0) {
                    // The return value is not checked, and setPlayerInTeam has already set the
                    // player's team to the match team even when no slot matched.
                    setPlayerInTeam(match.getTeamLocal(), stat.getPlayer());
                } else if (stat.getPlayer().yearsLeague == 1) {
                    setPlayerInTeam(match.getTeamVisitor(), stat.getPlayer());
                }
            }
            // i counts every row read, qualifying or not, so the loop can stop after row 22 once
            // both lineups are correct.
            if (i > 20 && ManagerLineup.isCorrect(match.getTeamLocal()) && ManagerLineup.isCorrect(match.getTeamVisitor())) {
                break;
            }
            i++;
        }
        // Slots left empty by the statistics pass are filled from the whole player table for the
        // same league year, without the match-count or team conditions.
        if (!ManagerLineup.isCorrect(match.getTeamLocal())) {
            findPlayers(match.getTeamLocal(), 0);
        }
        if (!ManagerLineup.isCorrect(match.getTeamVisitor())) {
            findPlayers(match.getTeamVisitor(), 1);
        }
    }

    /**
     * Fills every empty lineup slot with a healthy player of the given league experience.
     */
    private static void findPlayers(Team team, int yearsLeague) {
        // Starter slots are tried before substitute slots, each with its own lookup. So for each
        // position the first suitable player in query order starts, and the next suitable one is
        // the substitute.
        if (team.getLineupStarterPointGuard() == null) {
            team.setLineupStarterPointGuard(findPlayer(team, Constants.POSITION_POINT_GUARD, yearsLeague));
            // setPlayerInPosition leaves the slot empty when findPlayer finds no one.
            setPlayerInPosition(team.getLineupStarterPointGuard(), Constants.POSITION_POINT_GUARD, Boolean.TRUE);
        }
        if (team.getLineupStarterShootingGuard() == null) {
            team.setLineupStarterShootingGuard(findPlayer(team, Constants.POSITION_SHOOTING_GUARD, yearsLeague));
            setPlayerInPosition(team.getLineupStarterShootingGuard(), Constants.POSITION_SHOOTING_GUARD, Boolean.TRUE);
        }
        if (team.getLineupStarterSmallForward() == null) {
            team.setLineupStarterSmallForward(findPlayer(team, Constants.POSITION_SMALL_FORWARD, yearsLeague));
            setPlayerInPosition(team.getLineupStarterSmallForward(), Constants.POSITION_SMALL_FORWARD, Boolean.TRUE);
        }
        if (team.getLineupStarterPowerForward() == null) {
            team.setLineupStarterPowerForward(findPlayer(team, Constants.POSITION_POWER_FORWARD, yearsLeague));
            setPlayerInPosition(team.getLineupStarterPowerForward(), Constants.POSITION_POWER_FORWARD, Boolean.TRUE);
        }
        if (team.getLineupStarterCenter() == null) {
            team.setLineupStarterCenter(findPlayer(team, Constants.POSITION_CENTER, yearsLeague));
            setPlayerInPosition(team.getLineupStarterCenter(), Constants.POSITION_CENTER, Boolean.TRUE);
        }
        if (team.getLineupSubstitutePointGuard() == null) {
            team.setLineupSubstitutePointGuard(findPlayer(team, Constants.POSITION_POINT_GUARD, yearsLeague));
            setPlayerInPosition(team.getLineupSubstitutePointGuard(), Constants.POSITION_POINT_GUARD, Boolean.FALSE);
        }
        if (team.getLineupSubstituteShootingGuard() == null) {
            team.setLineupSubstituteShootingGuard(findPlayer(team, Constants.POSITION_SHOOTING_GUARD, yearsLeague));
            setPlayerInPosition(team.getLineupSubstituteShootingGuard(), Constants.POSITION_SHOOTING_GUARD, Boolean.FALSE);
        }
        if (team.getLineupSubstituteSmallForward() == null) {
            team.setLineupSubstituteSmallForward(findPlayer(team, Constants.POSITION_SMALL_FORWARD, yearsLeague));
            setPlayerInPosition(team.getLineupSubstituteSmallForward(), Constants.POSITION_SMALL_FORWARD, Boolean.FALSE);
        }
        if (team.getLineupSubstitutePowerForward() == null) {
            team.setLineupSubstitutePowerForward(findPlayer(team, Constants.POSITION_POWER_FORWARD, yearsLeague));
            setPlayerInPosition(team.getLineupSubstitutePowerForward(), Constants.POSITION_POWER_FORWARD, Boolean.FALSE);
        }
        if (team.getLineupSubstituteCenter() == null) {
            team.setLineupSubstituteCenter(findPlayer(team, Constants.POSITION_CENTER, yearsLeague));
            setPlayerInPosition(team.getLineupSubstituteCenter(), Constants.POSITION_CENTER, Boolean.FALSE);
        }
    }

    /**
     * Returns the first player in query order who has the given league year, is healthy, lists the
     * position as first or second position and is not already in one of this team's ten slots. It
     * returns null when none fits. No skill sort is applied here, so the order is whatever
     * BlankDao.getSome returns.
     */
    private static Player findPlayer(Team team, int position, int yearsLeague) {
        Player aux = new Player(team.context);
        aux.yearsLeague = yearsLeague;
        List<Player> players = BlankDao.getSome(aux);
        for (Player player : players) {
            if (player.stateInjury == Constants.PLAYER_STATE_OK) {
                if ((player.positionFirst == position || player.positionSecond == position) && !isPlayerInTeam(team, player)) {
                    // The player plays this match for the match team, as in setPlayerInTeam.
                    player.setTeam(team);
                    return player;
                }
            }
        }
        return null;
    }

    /**
     * True when the player equals the holder of any of the team's five starter or five substitute
     * slots. Empty slots are compared through player.equals(null).
     */
    private static boolean isPlayerInTeam(Team team, Player player) {
        return player.equals(team.getLineupStarterPointGuard()) ? true : player.equals(team.getLineupStarterShootingGuard()) ? true
                : player.equals(team.getLineupStarterSmallForward()) ? true : player.equals(team.getLineupStarterPowerForward()) ? true
                        : player.equals(team.getLineupStarterCenter()) ? true : player.equals(team.getLineupSubstitutePointGuard()) ? true
                                : player.equals(team.getLineupSubstituteShootingGuard()) ? true
                                        : player.equals(team.getLineupSubstituteSmallForward()) ? true
                                                : player.equals(team.getLineupSubstitutePowerForward()) ? true
                                                        : player.equals(team.getLineupSubstituteCenter()) ? true : false;
    }

    /**
     * East-conference players form the local side and West-conference players the visitor side.
     * Unlike the rookies game there is no fill-in pass, so a side can end with empty slots if too
     * few players qualify.
     */
    public static void playEastVsWest(Game game, Match match) {
        match.localLineupBonoAttack = 0;
        match.localLineupBonoDefense = 0;
        match.visitorLineupBonoAttack = 0;
        match.visitorLineupBonoDefense = 0;
        Statistics stats = new Statistics(game.context);
        stats.setOrderTypeDesc();
        stats.orderBy = "dbPer";
        List<Statistics> aux = BlankDaoExtra.getAllStatistics(stats);
        int i = 0;
        for (Statistics stat : aux) {
            // The minutes test runs only after matches > 10 has passed, so its divisor is never
            // zero. Players also need minutesPlayed / matches above 20, more than one league year,
            // a team and a healthy state.
            if (stat.matches > 10
                    && stat.getPlayer().getTeam() != null
                    && stat.minutesPlayed / stat.matches > 20
                    && stat.getPlayer().yearsLeague > 1
                    && stat.getPlayer().stateInjury == Constants.PLAYER_STATE_OK) {
                // A player whose team is in neither conference constant is left unplaced.
                if (stat.getPlayer().getTeam().conference == Constants.CONFERENCE_EAST) {
                    setPlayerInTeam(match.getTeamLocal(), stat.getPlayer());
                } else if (stat.getPlayer().getTeam().conference == Constants.CONFERENCE_WEST) {
                    setPlayerInTeam(match.getTeamVisitor(), stat.getPlayer());
                }
            }
            if (i > 20 && ManagerLineup.isCorrect(match.getTeamLocal()) && ManagerLineup.isCorrect(match.getTeamVisitor())) {
                break;
            }
            i++;
        }
    }

    /**
     * Puts the player in the first free slot: starters before substitutes, first position before second.
     */
    private static Boolean setPlayerInTeam(Team team, Player player) {
        // All ten starter checks run before any substitute check. For example, take a player whose
        // first position is point guard and second is shooting guard. If the starter point guard
        // slot is taken but starter shooting guard is free, he becomes the starting shooting guard
        // rather than the substitute point guard. Returns FALSE only when none of the twenty
        // checks match.
        Boolean aux = Boolean.FALSE;
        // The team must be set first because setPlayerInPosition reads player.getTeam() to store
        // the minutes.
        player.setTeam(team);
        if (team.getLineupStarterPointGuard() == null && player.positionFirst == Constants.POSITION_POINT_GUARD) {
            team.setLineupStarterPointGuard(player);
            setPlayerInPosition(player, Constants.POSITION_POINT_GUARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterShootingGuard() == null && player.positionFirst == Constants.POSITION_SHOOTING_GUARD) {
            team.setLineupStarterShootingGuard(player);
            setPlayerInPosition(player, Constants.POSITION_SHOOTING_GUARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterSmallForward() == null && player.positionFirst == Constants.POSITION_SMALL_FORWARD) {
            team.setLineupStarterSmallForward(player);
            setPlayerInPosition(player, Constants.POSITION_SMALL_FORWARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterPowerForward() == null && player.positionFirst == Constants.POSITION_POWER_FORWARD) {
            team.setLineupStarterPowerForward(player);
            setPlayerInPosition(player, Constants.POSITION_POWER_FORWARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterCenter() == null && player.positionFirst == Constants.POSITION_CENTER) {
            team.setLineupStarterCenter(player);
            setPlayerInPosition(player, Constants.POSITION_CENTER, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterPointGuard() == null && player.positionSecond == Constants.POSITION_POINT_GUARD) {
            team.setLineupStarterPointGuard(player);
            setPlayerInPosition(player, Constants.POSITION_POINT_GUARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterShootingGuard() == null && player.positionSecond == Constants.POSITION_SHOOTING_GUARD) {
            team.setLineupStarterShootingGuard(player);
            setPlayerInPosition(player, Constants.POSITION_SHOOTING_GUARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterSmallForward() == null && player.positionSecond == Constants.POSITION_SMALL_FORWARD) {
            team.setLineupStarterSmallForward(player);
            setPlayerInPosition(player, Constants.POSITION_SMALL_FORWARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterPowerForward() == null && player.positionSecond == Constants.POSITION_POWER_FORWARD) {
            team.setLineupStarterPowerForward(player);
            setPlayerInPosition(player, Constants.POSITION_POWER_FORWARD, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupStarterCenter() == null && player.positionSecond == Constants.POSITION_CENTER) {
            team.setLineupStarterCenter(player);
            setPlayerInPosition(player, Constants.POSITION_CENTER, Boolean.TRUE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstitutePointGuard() == null && player.positionFirst == Constants.POSITION_POINT_GUARD) {
            team.setLineupSubstitutePointGuard(player);
            setPlayerInPosition(player, Constants.POSITION_POINT_GUARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstituteShootingGuard() == null && player.positionFirst == Constants.POSITION_SHOOTING_GUARD) {
            team.setLineupSubstituteShootingGuard(player);
            setPlayerInPosition(player, Constants.POSITION_SHOOTING_GUARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstituteSmallForward() == null && player.positionFirst == Constants.POSITION_SMALL_FORWARD) {
            team.setLineupSubstituteSmallForward(player);
            setPlayerInPosition(player, Constants.POSITION_SMALL_FORWARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstitutePowerForward() == null && player.positionFirst == Constants.POSITION_POWER_FORWARD) {
            team.setLineupSubstitutePowerForward(player);
            setPlayerInPosition(player, Constants.POSITION_POWER_FORWARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstituteCenter() == null && player.positionFirst == Constants.POSITION_CENTER) {
            team.setLineupSubstituteCenter(player);
            setPlayerInPosition(player, Constants.POSITION_CENTER, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstitutePointGuard() == null && player.positionSecond == Constants.POSITION_POINT_GUARD) {
            team.setLineupSubstitutePointGuard(player);
            setPlayerInPosition(player, Constants.POSITION_POINT_GUARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstituteShootingGuard() == null && player.positionSecond == Constants.POSITION_SHOOTING_GUARD) {
            team.setLineupSubstituteShootingGuard(player);
            setPlayerInPosition(player, Constants.POSITION_SHOOTING_GUARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstituteSmallForward() == null && player.positionSecond == Constants.POSITION_SMALL_FORWARD) {
            team.setLineupSubstituteSmallForward(player);
            setPlayerInPosition(player, Constants.POSITION_SMALL_FORWARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstitutePowerForward() == null && player.positionSecond == Constants.POSITION_POWER_FORWARD) {
            team.setLineupSubstitutePowerForward(player);
            setPlayerInPosition(player, Constants.POSITION_POWER_FORWARD, Boolean.FALSE);
            return Boolean.TRUE;
        }
        if (team.getLineupSubstituteCenter() == null && player.positionSecond == Constants.POSITION_CENTER) {
            team.setLineupSubstituteCenter(player);
            setPlayerInPosition(player, Constants.POSITION_CENTER, Boolean.FALSE);
            return Boolean.TRUE;
        }
        return aux;
    }

    /**
     * Records a chosen player in a slot, and ignores a null player from findPlayer. Energy below
     * 60 is raised to 60, so 45 becomes 60 while 75 stays, and no selected player has less than 60
     * energy.
     */
    private static void setPlayerInPosition(Player player, int position, boolean starter) {
        if (player == null) {
            return;
        }
        if (player.stateEnergy < 60) {
            player.stateEnergy = 60;
        }
        // The call order is removeFromLineup, then setLineupPosition with the starter flag, then
        // 30 minutes for that position on the player's team, which must already be set.
        player.removeFromLineup();
        player.setLineupPosition(position, starter);
        player.getTeam().setLineupPlayersMinutes(position, 30);
    }
}
