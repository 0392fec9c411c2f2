/*
 * Builds and checks a team's lineup of five starter slots and five substitute slots, one per court
 * position, and sets how many minutes each starter plays. auto drives the whole pass: it clears
 * the lineup, then fills starters and then substitutes from team.getRest(), matching each player's
 * first and then second position. It then swaps placed players to open slots for resting players,
 * fills any leftover slots in order regardless of position, and finally derives minutes and, for
 * computer teams, the two star players. checkTeam is the shared completeness test, and it treats a
 * slot that holds an injured player as incomplete.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.commons.BlankObj;

import java.util.Collections;
import java.util.List;

public class ManagerLineup {

    
    /**
     * The order matters. Starters are aligned before substitutes so they get first choice of fit
     * players, and the unforced refill runs before the forced one so rested players are used
     * before tired ones. Minutes and stars come last because they read the finished slots.
     */
    public static void auto(Team team) {
        ManagerLineup.remove(team);
        for (Player player : team.getPlayers()) {
            player.setRandomLineup(null);
        }
        ManagerLineup.alignPlayers(true, team);
        ManagerLineup.alignPlayers(false, team);

        // The unforced pass uses only players with energy above 40; the forced pass then fills
        // whatever is still empty.
        ManagerLineup.checkAndRefillTeam(team, false);
        ManagerLineup.checkAndRefillTeam(team, true);

        ManagerLineup.setMinutesInTeam(team);
        ManagerLineup.setStars(team);
    }

    
    /**
     * Empties all ten slots and zeroes the five starter-minute fields. auto calls this first, so
     * no old assignment survives a rebuild.
     */
    public static void remove(Team team) {
        team.setLineupStarterPointGuard(null);
        team.setLineupStarterShootingGuard(null);
        team.setLineupStarterSmallForward(null);
        team.setLineupStarterPowerForward(null);
        team.setLineupStarterCenter(null);

        team.setLineupSubstitutePointGuard(null);
        team.setLineupSubstituteShootingGuard(null);
        team.setLineupSubstituteSmallForward(null);
        team.setLineupSubstitutePowerForward(null);
        team.setLineupSubstituteCenter(null);

        team.coachStarterMinutesPointGuard = 0;
        team.coachStarterMinutesShootingGuard = 0;
        team.coachStarterMinutesSmallForward = 0;
        team.coachStarterMinutesPowerForward = 0;
        team.coachStarterMinutesCenter = 0;

        // The user's chosen stars are kept; only computer teams lose theirs.
        if (!team.isUserTeam) {
            team.setCoachStarOne(null);
            team.setCoachStarTwo(null);
        }
    }
    
    /**
     * True only when all ten slots hold players whose injury state is PLAYER_STATE_OK.
     */
    public static Boolean isCorrect(Team team) {
        return ManagerLineup.checkTeam(true, team) && ManagerLineup.checkTeam(false, team);
    }

    
    /**
     * Makes one pass over team.getRest(): each uninjured player with energy of at least 40 is
     * offered to alignPlayer, and the pass stops as soon as this half is complete. Any slots still
     * open afterwards go to validatePlayers for swaps.
     */
    private static void alignPlayers(Boolean starters, Team team) {
        
        for (Player player : team.getRest()) {
            if (player.stateEnergy >= 40
                    && player.stateInjury == Constants.PLAYER_STATE_OK) {
                
                ManagerLineup.alignPlayer(starters, team, player);
                if (ManagerLineup.checkTeam(starters, team)) {
                    break;
                }
            }
        }
        
        // A slot the resting player cannot play may still be filled here, because a placed player
        // who can play it can be moved into it.
        ManagerLineup.validatePlayers(starters, team);
    }

    
    /**
     * Places the player into at most one empty slot of the chosen half. All five first-position
     * checks run before any second-position check, so the first position is always preferred, and
     * a player whose two positions are both taken stays out. For example, a player listed first as
     * center and second as power forward, with center already filled, goes to power forward if it
     * is empty.
     */
    private static void alignPlayer(Boolean starters, Team team, Player player) {
        if (starters) {
            if (player.positionFirst == Constants.POSITION_POINT_GUARD && team.getLineupStarterPointGuard() == null) {
                team.setLineupStarterPointGuard(player);
            } else if (player.positionFirst == Constants.POSITION_SHOOTING_GUARD && team.getLineupStarterShootingGuard() == null) {
                team.setLineupStarterShootingGuard(player);
            } else if (player.positionFirst == Constants.POSITION_SMALL_FORWARD && team.getLineupStarterSmallForward() == null) {
                team.setLineupStarterSmallForward(player);
            } else if (player.positionFirst == Constants.POSITION_POWER_FORWARD && team.getLineupStarterPowerForward() == null) {
                team.setLineupStarterPowerForward(player);
            } else if (player.positionFirst == Constants.POSITION_CENTER && team.getLineupStarterCenter() == null) {
                team.setLineupStarterCenter(player);
            } else if (player.positionSecond == Constants.POSITION_POINT_GUARD && team.getLineupStarterPointGuard() == null) {
                team.setLineupStarterPointGuard(player);
            } else if (player.positionSecond == Constants.POSITION_SHOOTING_GUARD && team.getLineupStarterShootingGuard() == null) {
                team.setLineupStarterShootingGuard(player);
            } else if (player.positionSecond == Constants.POSITION_SMALL_FORWARD && team.getLineupStarterSmallForward() == null) {
                team.setLineupStarterSmallForward(player);
            } else if (player.positionSecond == Constants.POSITION_POWER_FORWARD && team.getLineupStarterPowerForward() == null) {
                team.setLineupStarterPowerForward(player);
            } else if (player.positionSecond == Constants.POSITION_CENTER && team.getLineupStarterCenter() == null) {
                team.setLineupStarterCenter(player);
            }
        } else {
            if (player.positionFirst == Constants.POSITION_POINT_GUARD && team.getLineupSubstitutePointGuard() == null) {
                team.setLineupSubstitutePointGuard(player);
            } else if (player.positionFirst == Constants.POSITION_SHOOTING_GUARD && team.getLineupSubstituteShootingGuard() == null) {
                team.setLineupSubstituteShootingGuard(player);
            } else if (player.positionFirst == Constants.POSITION_SMALL_FORWARD && team.getLineupSubstituteSmallForward() == null) {
                team.setLineupSubstituteSmallForward(player);
            } else if (player.positionFirst == Constants.POSITION_POWER_FORWARD && team.getLineupSubstitutePowerForward() == null) {
                team.setLineupSubstitutePowerForward(player);
            } else if (player.positionFirst == Constants.POSITION_CENTER && team.getLineupSubstituteCenter() == null) {
                team.setLineupSubstituteCenter(player);
            } else if (player.positionSecond == Constants.POSITION_POINT_GUARD && team.getLineupSubstitutePointGuard() == null) {
                team.setLineupSubstitutePointGuard(player);
            } else if (player.positionSecond == Constants.POSITION_SHOOTING_GUARD && team.getLineupSubstituteShootingGuard() == null) {
                team.setLineupSubstituteShootingGuard(player);
            } else if (player.positionSecond == Constants.POSITION_SMALL_FORWARD && team.getLineupSubstituteSmallForward() == null) {
                team.setLineupSubstituteSmallForward(player);
            } else if (player.positionSecond == Constants.POSITION_POWER_FORWARD && team.getLineupSubstitutePowerForward() == null) {
                team.setLineupSubstitutePowerForward(player);
            } else if (player.positionSecond == Constants.POSITION_CENTER && team.getLineupSubstituteCenter() == null) {
                team.setLineupSubstituteCenter(player);
            }
        }
    }

    
    /**
     * For each empty slot in order, tries to free it by moving a placed player who can also play
     * that slot, so a fit resting player can take the moved player's old slot.
     */
    private static void validatePlayers(Boolean starters, Team team) {
        // Does nothing when this half is already complete.
        if (!ManagerLineup.checkTeam(starters, team)) {
            for (Player player : team.getRest()) {
                // As in alignPlayers, only uninjured players with energy of 40 or more may swap in.
                if (player.stateEnergy < 40 || player.stateInjury != Constants.PLAYER_STATE_OK) {
                    continue;
                }
                // For each resting player, only the first empty slot in position order is
                // targeted.
                if (starters) {
                    if (team.getLineupStarterPointGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_POINT_GUARD, team, player);
                    } else if (team.getLineupStarterShootingGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_SHOOTING_GUARD, team, player);
                    } else if (team.getLineupStarterSmallForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_SMALL_FORWARD, team, player);
                    } else if (team.getLineupStarterPowerForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_POWER_FORWARD, team, player);
                    } else if (team.getLineupStarterCenter() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_CENTER, team, player);
                    }
                } else {
                    if (team.getLineupSubstitutePointGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_POINT_GUARD, team, player);
                    } else if (team.getLineupSubstituteShootingGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_SHOOTING_GUARD, team, player);
                    } else if (team.getLineupSubstituteSmallForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_SMALL_FORWARD, team, player);
                    } else if (team.getLineupSubstitutePowerForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_POWER_FORWARD, team, player);
                    } else if (team.getLineupSubstituteCenter() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, Constants.POSITION_CENTER, team, player);
                    }
                }

                // Stops once the half is complete. Otherwise the next resting player is tried
                // against whichever slot is then the first empty one.
                if (ManagerLineup.checkTeam(starters, team)) {
                    break;
                }
            }
        }
    }

    
    /**
     * Looks up who holds the slot for the new player's first position and who holds the slot for
     * its second. If a holder also lists the empty slot among its positions, setLineupPosition
     * moves the holder there and puts the new player into the slot the holder left. For example,
     * with an empty point guard slot and a resting shooting guard, a placed shooting guard who
     * also plays point guard moves to point guard and the resting player takes shooting guard.
     */
    private static void replacePlayerInLineup(Boolean starters, int positionLineupPlayer, Team team, Player player) {
        Player playerFirst = team.getLineupPlayerPosition(player.positionFirst, starters);
        Player playerSecond = team.getLineupPlayerPosition(player.positionSecond, starters);

        // A holder without an id is never moved.
        if (playerFirst != null && playerFirst.id != null
                && (playerFirst.positionFirst == positionLineupPlayer || playerFirst.positionSecond == positionLineupPlayer)) {
            playerFirst.setLineupPosition(positionLineupPlayer, starters);
            player.setLineupPosition(player.positionFirst, starters);
        }

        // Evaluated separately from the first swap, using the holder that was looked up before
        // either move.
        if (playerSecond != null && playerSecond.id != null
                && (playerSecond.positionFirst == positionLineupPlayer || playerSecond.positionSecond == positionLineupPlayer)) {
            playerSecond.setLineupPosition(positionLineupPlayer, starters);
            player.setLineupPosition(player.positionSecond, starters);
        }
    }

    /**
     * Last-resort filling: each qualifying resting player goes into the first empty slot in
     * position order, whatever positions that player plays. With force false, only players with
     * energy above 40 qualify; with force true, energy is ignored, so auto's second call can use
     * tired players. Injured players are never placed.
     */
    private static void checkAndRefillTeam(Team team, Boolean force) {
        if (!ManagerLineup.checkTeam(true, team)) {

            
            for (Player player : team.getRest()) {
                if (force || player.stateEnergy > 40) {
                    if (player.stateInjury == Constants.PLAYER_STATE_OK) {
                        if (team.getLineupStarterPointGuard() == null) {
                            team.setLineupStarterPointGuard(player);
                        } else if (team.getLineupStarterShootingGuard() == null) {
                            team.setLineupStarterShootingGuard(player);
                        } else if (team.getLineupStarterSmallForward() == null) {
                            team.setLineupStarterSmallForward(player);
                        } else if (team.getLineupStarterPowerForward() == null) {
                            team.setLineupStarterPowerForward(player);
                        } else if (team.getLineupStarterCenter() == null) {
                            team.setLineupStarterCenter(player);
                        }
                    }
                    // This completeness check runs for every player who passes the energy test,
                    // including an injured one who was not placed.
                    if (ManagerLineup.checkTeam(true, team)) {
                        break;
                    }
                }
            }
        }
        
        // The substitute half is refilled the same way, whether or not the starter half became
        // complete.
        if (!ManagerLineup.checkTeam(false, team)) {
            
            for (Player player : team.getRest()) {
                if (force || player.stateEnergy > 40) {
                    if (player.stateInjury == Constants.PLAYER_STATE_OK) {
                        if (team.getLineupSubstitutePointGuard() == null) {
                            team.setLineupSubstitutePointGuard(player);
                        } else if (team.getLineupSubstituteShootingGuard() == null) {
                            team.setLineupSubstituteShootingGuard(player);
                        } else if (team.getLineupSubstituteSmallForward() == null) {
                            team.setLineupSubstituteSmallForward(player);
                        } else if (team.getLineupSubstitutePowerForward() == null) {
                            team.setLineupSubstitutePowerForward(player);
                        } else if (team.getLineupSubstituteCenter() == null) {
                            team.setLineupSubstituteCenter(player);
                        }
                    }
                    if (ManagerLineup.checkTeam(false, team)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Checks all five slots of one half without stopping early. A null slot, or one whose player
     * is not PLAYER_STATE_OK, makes the result false.
     */
    private static Boolean checkTeam(Boolean starters, Team team) {
        Boolean result = true;

        if (starters) {
            if (team.getLineupStarterPointGuard() == null || team.getLineupStarterPointGuard().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupStarterShootingGuard() == null || team.getLineupStarterShootingGuard().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupStarterSmallForward() == null || team.getLineupStarterSmallForward().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupStarterPowerForward() == null || team.getLineupStarterPowerForward().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupStarterCenter() == null || team.getLineupStarterCenter().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
        } else {
            if (team.getLineupSubstitutePointGuard() == null || team.getLineupSubstitutePointGuard().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupSubstituteShootingGuard() == null || team.getLineupSubstituteShootingGuard().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupSubstituteSmallForward() == null || team.getLineupSubstituteSmallForward().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupSubstitutePowerForward() == null || team.getLineupSubstitutePowerForward().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
            if (team.getLineupSubstituteCenter() == null || team.getLineupSubstituteCenter().stateInjury != Constants.PLAYER_STATE_OK) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Recomputes starter minutes for one position, using TACTIC_STARTER_MINUTES_MED unless both a
     * starter and a substitute are set. A position value that matches none of the five constants
     * changes no field.
     */
    public static void setMinutesInPosition(Team team, int position) {
        int minutes = Constants.TACTIC_STARTER_MINUTES_MED;
        Player starter = team.getLineupPlayerPosition(position, true);
        Player substitute = team.getLineupPlayerPosition(position, false);

        if (starter != null && substitute != null) {
            minutes = ManagerLineup.calculateMinutesForPosition(starter, substitute, position);
        }

        if (Constants.POSITION_POINT_GUARD == position) {
            team.coachStarterMinutesPointGuard = minutes;
        } else if (Constants.POSITION_SHOOTING_GUARD == position) {
            team.coachStarterMinutesShootingGuard = minutes;
        } else if (Constants.POSITION_SMALL_FORWARD == position) {
            team.coachStarterMinutesSmallForward = minutes;
        } else if (Constants.POSITION_POWER_FORWARD == position) {
            team.coachStarterMinutesPowerForward = minutes;
        } else if (Constants.POSITION_CENTER == position) {
            team.coachStarterMinutesCenter = minutes;
        }
    }

    /**
     * Recomputes all five starter-minute fields at once; calculateMinutesForPosition supplies the
     * default for any position with an empty slot.
     */
    public static void setMinutesInTeam(Team team) {
        team.coachStarterMinutesPointGuard = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterPointGuard(),
                team.getLineupSubstitutePointGuard(), Constants.POSITION_POINT_GUARD);
        team.coachStarterMinutesShootingGuard = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterShootingGuard(),
                team.getLineupSubstituteShootingGuard(), Constants.POSITION_SHOOTING_GUARD);
        team.coachStarterMinutesSmallForward = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterSmallForward(),
                team.getLineupSubstituteSmallForward(), Constants.POSITION_SMALL_FORWARD);
        team.coachStarterMinutesPowerForward = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterPowerForward(),
                team.getLineupSubstitutePowerForward(), Constants.POSITION_POWER_FORWARD);
        team.coachStarterMinutesCenter = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterCenter(),
                team.getLineupSubstituteCenter(), Constants.POSITION_CENTER);
    }

    /**
     * Starter minutes rise with the starter's lineup value and fall with the substitute's, each
     * counted at half through BlankObj.toInteger, so equal values give 26. If either player is
     * missing, the result is TACTIC_STARTER_MINUTES_MED.
     */
    private static int calculateMinutesForPosition(Player starter, Player substitute, int position) {
        int minutes;
        if (starter != null && substitute != null) {
            int starterValue = BlankObj.toInteger((starter.getValueLineup() / 2));
            int substituteValue = BlankObj.toInteger((substitute.getValueLineup() / 2));
            // For example, a starter value of 60 and a substitute value of 40 give 30 + 26 - 20 =
            // 36 before the clamp.
            minutes = starterValue + 26 - substituteValue;

            // Starter minutes are kept between 26 and 44
            if (minutes < Constants.TACTIC_STARTER_MINUTES_MIN) {
                minutes = Constants.TACTIC_STARTER_MINUTES_MIN;
            } else if (minutes > Constants.TACTIC_STARTER_MINUTES_MAX) {
                minutes = Constants.TACTIC_STARTER_MINUTES_MAX;
            }
        } else {
            minutes = Constants.TACTIC_STARTER_MINUTES_MED;
        }
        return minutes;
    }

    /**
     * For computer teams only, makes the first two players in descending PlayerComparator
     * ORDER_BY_SKILL_ATT order the stars, drawing from the players returned by getStarters() and
     * getSubstitutes(). With fewer than two such players, the remaining star stays null.
     */
    private static void setStars(Team team) {
        if (!team.isUserTeam) {
            team.setCoachStarOne(null);
            team.setCoachStarTwo(null);

            // The substitutes are appended to the list returned by getStarters(), so both halves
            // compete in one sort.
            List<Player> lineupPlayers = team.getStarters();
            lineupPlayers.addAll(team.getSubstitutes());
            Collections.sort(lineupPlayers, new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ATT, PlayerComparator.ORDER_TYPE_DESC));
            for (Player obj : lineupPlayers) {
                if (team.getCoachStarOne() == null) {
                    team.setCoachStarOne(obj);
                } else if (team.getCoachStarTwo() == null) {
                    team.setCoachStarTwo(obj);
                } else {
                    break;
                }
            }
        }
    }
}
