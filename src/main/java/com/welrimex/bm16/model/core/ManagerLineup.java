package com.welrimex.bm16.model.core;

import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.commons.BlankObj;

import java.util.Collections;
import java.util.List;

public class ManagerLineup {

    
    /**
     * Rebuilds a team's whole lineup. Clearing must come first. Starters are picked before
     * substitutes, so starters get first choice. Refilling first respects energy, then with force
     * ignores it. Minutes and stars need the finished lineup, so they come last.
     */
    public static void auto(Team team) {
        ManagerLineup.remove(team);
        for (Player player : team.getPlayers()) {
            player.setRandomLineup(null);
        }
        ManagerLineup.alignPlayers(true, team);
        ManagerLineup.alignPlayers(false, team);

        ManagerLineup.checkAndRefillTeam(team, false);
        ManagerLineup.checkAndRefillTeam(team, true);

        ManagerLineup.setMinutesInTeam(team);
        ManagerLineup.setStars(team);
    }

    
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

        if (!team.isUserTeam) {
            team.setCoachStarOne(null);
            team.setCoachStarTwo(null);
        }
    }
    
    /**
     * True only when all ten slots are filled and no player in them is injured.
     */
    public static Boolean isCorrect(Team team) {
        return ManagerLineup.checkTeam(true, team) && ManagerLineup.checkTeam(false, team);
    }

    
    /**
     * Only uninjured players with energy of 40 or more are placed by position. Placement stops as
     * soon as all five slots of the group are valid, and gaps are then fixed by swapping.
     */
    private static void alignPlayers(Boolean starters, Team team) {
        
        for (Player player : team.getRest()) {
            if (player.stateEnergy >= 40
                    && player.stateInjury == 0) {
                
                ManagerLineup.alignPlayer(starters, team, player);
                if (ManagerLineup.checkTeam(starters, team)) {
                    break;
                }
            }
        }
        
        ManagerLineup.validatePlayers(starters, team);
    }

    
    /**
     * A player's first position is tried before the second. A player whose positions are both
     * taken is left out of this group.
     */
    private static void alignPlayer(Boolean starters, Team team, Player player) {
        if (starters) {
            if (player.positionFirst == 1 && team.getLineupStarterPointGuard() == null) {
                team.setLineupStarterPointGuard(player);
            } else if (player.positionFirst == 2 && team.getLineupStarterShootingGuard() == null) {
                team.setLineupStarterShootingGuard(player);
            } else if (player.positionFirst == 3 && team.getLineupStarterSmallForward() == null) {
                team.setLineupStarterSmallForward(player);
            } else if (player.positionFirst == 4 && team.getLineupStarterPowerForward() == null) {
                team.setLineupStarterPowerForward(player);
            } else if (player.positionFirst == 5 && team.getLineupStarterCenter() == null) {
                team.setLineupStarterCenter(player);
            } else if (player.positionSecond == 1 && team.getLineupStarterPointGuard() == null) {
                team.setLineupStarterPointGuard(player);
            } else if (player.positionSecond == 2 && team.getLineupStarterShootingGuard() == null) {
                team.setLineupStarterShootingGuard(player);
            } else if (player.positionSecond == 3 && team.getLineupStarterSmallForward() == null) {
                team.setLineupStarterSmallForward(player);
            } else if (player.positionSecond == 4 && team.getLineupStarterPowerForward() == null) {
                team.setLineupStarterPowerForward(player);
            } else if (player.positionSecond == 5 && team.getLineupStarterCenter() == null) {
                team.setLineupStarterCenter(player);
            }
        } else {
            if (player.positionFirst == 1 && team.getLineupSubstitutePointGuard() == null) {
                team.setLineupSubstitutePointGuard(player);
            } else if (player.positionFirst == 2 && team.getLineupSubstituteShootingGuard() == null) {
                team.setLineupSubstituteShootingGuard(player);
            } else if (player.positionFirst == 3 && team.getLineupSubstituteSmallForward() == null) {
                team.setLineupSubstituteSmallForward(player);
            } else if (player.positionFirst == 4 && team.getLineupSubstitutePowerForward() == null) {
                team.setLineupSubstitutePowerForward(player);
            } else if (player.positionFirst == 5 && team.getLineupSubstituteCenter() == null) {
                team.setLineupSubstituteCenter(player);
            } else if (player.positionSecond == 1 && team.getLineupSubstitutePointGuard() == null) {
                team.setLineupSubstitutePointGuard(player);
            } else if (player.positionSecond == 2 && team.getLineupSubstituteShootingGuard() == null) {
                team.setLineupSubstituteShootingGuard(player);
            } else if (player.positionSecond == 3 && team.getLineupSubstituteSmallForward() == null) {
                team.setLineupSubstituteSmallForward(player);
            } else if (player.positionSecond == 4 && team.getLineupSubstitutePowerForward() == null) {
                team.setLineupSubstitutePowerForward(player);
            } else if (player.positionSecond == 5 && team.getLineupSubstituteCenter() == null) {
                team.setLineupSubstituteCenter(player);
            }
        }
    }

    
    /**
     * For each empty slot in order, tries to free it by moving a placed player who can also play
     * that slot, so a fit resting player can take the moved player's old slot.
     */
    private static void validatePlayers(Boolean starters, Team team) {
        if (!ManagerLineup.checkTeam(starters, team)) {
            for (Player player : team.getRest()) {
                // As in alignPlayers, only uninjured players with energy of 40 or more may swap in.
                if (player.stateEnergy < 40 || player.stateInjury != 0) {
                    continue;
                }
                if (starters) {
                    if (team.getLineupStarterPointGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 1, team, player);
                    } else if (team.getLineupStarterShootingGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 2, team, player);
                    } else if (team.getLineupStarterSmallForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 3, team, player);
                    } else if (team.getLineupStarterPowerForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 4, team, player);
                    } else if (team.getLineupStarterCenter() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 5, team, player);
                    }
                } else {
                    if (team.getLineupSubstitutePointGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 1, team, player);
                    } else if (team.getLineupSubstituteShootingGuard() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 2, team, player);
                    } else if (team.getLineupSubstituteSmallForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 3, team, player);
                    } else if (team.getLineupSubstitutePowerForward() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 4, team, player);
                    } else if (team.getLineupSubstituteCenter() == null) {
                        ManagerLineup.replacePlayerInLineup(starters, 5, team, player);
                    }
                }

                if (ManagerLineup.checkTeam(starters, team)) {
                    break;
                }
            }
        }
    }

    
    /**
     * The swap happens only when the occupant of the player's first or second position can also
     * play the empty slot. If neither can, nothing changes. If both can, both moves are applied in
     * turn.
     */
    private static void replacePlayerInLineup(Boolean starters, int positionLineupPlayer, Team team, Player player) {
        Player playerFirst = team.getLineupPlayerPosition(player.positionFirst, starters);
        Player playerSecond = team.getLineupPlayerPosition(player.positionSecond, starters);

        if (playerFirst != null && playerFirst.id != null
                && (playerFirst.positionFirst == positionLineupPlayer || playerFirst.positionSecond == positionLineupPlayer)) {
            playerFirst.setLineupPosition(positionLineupPlayer, starters);
            player.setLineupPosition(player.positionFirst, starters);
        }

        if (playerSecond != null && playerSecond.id != null
                && (playerSecond.positionFirst == positionLineupPlayer || playerSecond.positionSecond == positionLineupPlayer)) {
            playerSecond.setLineupPosition(positionLineupPlayer, starters);
            player.setLineupPosition(player.positionSecond, starters);
        }
    }

    /**
     * Fills the remaining empty slots in order, ignoring positions. With force set, any uninjured
     * player qualifies whatever his energy. Without it, energy must be above 40.
     */
    private static void checkAndRefillTeam(Team team, Boolean force) {
        if (!ManagerLineup.checkTeam(true, team)) {

            
            for (Player player : team.getRest()) {
                // The completeness check is inside this condition, so tired players are skipped
                // without checking whether the group is already full.
                if (force || player.stateEnergy > 40) {
                    if (player.stateInjury == 0) {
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
                    if (ManagerLineup.checkTeam(true, team)) {
                        break;
                    }
                }
            }
        }
        
        if (!ManagerLineup.checkTeam(false, team)) {
            
            for (Player player : team.getRest()) {
                if (force || player.stateEnergy > 40) {
                    if (player.stateInjury == 0) {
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
     * A slot counts as valid only if it is filled and its player has no injury. All five slots are
     * checked even after one fails.
     */
    private static Boolean checkTeam(Boolean starters, Team team) {
        Boolean result = true;

        if (starters) {
            if (team.getLineupStarterPointGuard() == null || team.getLineupStarterPointGuard().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupStarterShootingGuard() == null || team.getLineupStarterShootingGuard().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupStarterSmallForward() == null || team.getLineupStarterSmallForward().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupStarterPowerForward() == null || team.getLineupStarterPowerForward().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupStarterCenter() == null || team.getLineupStarterCenter().stateInjury != 0) {
                result = false;
            }
        } else {
            if (team.getLineupSubstitutePointGuard() == null || team.getLineupSubstitutePointGuard().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupSubstituteShootingGuard() == null || team.getLineupSubstituteShootingGuard().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupSubstituteSmallForward() == null || team.getLineupSubstituteSmallForward().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupSubstitutePowerForward() == null || team.getLineupSubstitutePowerForward().stateInjury != 0) {
                result = false;
            }
            if (team.getLineupSubstituteCenter() == null || team.getLineupSubstituteCenter().stateInjury != 0) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Recomputes one position's starter minutes. The default is 35 when either the starter or the
     * substitute is missing.
     */
    public static void setMinutesInPosition(Team team, int position) {
        int minutes = 35;
        Player starter = team.getLineupPlayerPosition(position, true);
        Player substitute = team.getLineupPlayerPosition(position, false);

        if (starter != null && substitute != null) {
            minutes = ManagerLineup.calculateMinutesForPosition(starter, substitute, position);
        }

        if (1 == position) {
            team.coachStarterMinutesPointGuard = minutes;
        } else if (2 == position) {
            team.coachStarterMinutesShootingGuard = minutes;
        } else if (3 == position) {
            team.coachStarterMinutesSmallForward = minutes;
        } else if (4 == position) {
            team.coachStarterMinutesPowerForward = minutes;
        } else if (5 == position) {
            team.coachStarterMinutesCenter = minutes;
        }
    }

    public static void setMinutesInTeam(Team team) {
        team.coachStarterMinutesPointGuard = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterPointGuard(),
                team.getLineupSubstitutePointGuard(), 1);
        team.coachStarterMinutesShootingGuard = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterShootingGuard(),
                team.getLineupSubstituteShootingGuard(), 2);
        team.coachStarterMinutesSmallForward = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterSmallForward(),
                team.getLineupSubstituteSmallForward(), 3);
        team.coachStarterMinutesPowerForward = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterPowerForward(),
                team.getLineupSubstitutePowerForward(), 4);
        team.coachStarterMinutesCenter = ManagerLineup.calculateMinutesForPosition(team.getLineupStarterCenter(),
                team.getLineupSubstituteCenter(), 5);
    }

    /**
     * Starter minutes grow with the starter's lineup value and shrink with the substitute's, using
     * half of each value. Example: values 40 and 30 give 20 + 26 - 15 = 31 minutes. The result is
     * kept between 26 and 44.
     */
    private static int calculateMinutesForPosition(Player starter, Player substitute, int position) {
        int minutes;
        if (starter != null && substitute != null) {
            int starterValue = BlankObj.toInteger((starter.getValueLineup() / 2));
            int substituteValue = BlankObj.toInteger((substitute.getValueLineup() / 2));
            minutes = starterValue + 26 - substituteValue;

            // Starter minutes are kept between 26 and 44
            if (minutes < 26) {
                minutes = 26;
            } else if (minutes > 44) {
                minutes = 44;
            }
        } else {
            minutes = 35;
        }
        return minutes;
    }

    /**
     * Only AI teams get stars picked automatically: the first two lineup players in comparator
     * order. The user's team keeps its own choice.
     */
    private static void setStars(Team team) {
        if (!team.isUserTeam) {
            team.setCoachStarOne(null);
            team.setCoachStarTwo(null);

            List<Player> lineupPlayers = team.getStarters();
            lineupPlayers.addAll(team.getSubstitutes());
            Collections.sort(lineupPlayers, new PlayerComparator(2, -1));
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
