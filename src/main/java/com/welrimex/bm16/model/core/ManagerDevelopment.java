/*
 * Applies the after-match changes to one player: possible injury or recovery, an energy change,
 * and skill development driven by minutes played and the per rating. player saves the player and
 * then runs injury, energy and develop in that order, so develop sees this match's injury and
 * energy values. Experience accumulates across calls. Each time its size passes
 * getPlayerDevelopmentValue, developSkills moves up to eight skills one point up or down. Changes
 * to user-team players are reported through ManagerNews.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.Settings;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;

public class ManagerDevelopment {

    public static void player(Game game, Player player, int minutes, double per) {
        player.save();
        injury(game, player, minutes);
        energy(player, minutes);
        develop(game, player, minutes, per);
    }

    /**
     * Lesiones
     */
    private static void injury(Game game, Player player, int minutes) {
        // Only healthy players can be hurt; an injured player instead counts down one step per
        // call.
        if (player.stateInjury == Constants.PLAYER_STATE_OK) {
            // The upper bound 99 - minutes shrinks as minutes rise, so players with more minutes
            // pass this first test more often.
            if (BlankUtils.getRandomValue(0, 99 - minutes) < Settings.DEVELOPMENT_INJURY_PROBABILITY) {
                // A player with 0 minutes cannot be injured here, and the team's getMoreInjuries
                // flag must be on.
                if (minutes > 0 && player.getTeam().getMoreInjuries()) {
                    // Energy and physique protect the player: with energy 80 and physique 60, the
                    // draw between minutes and 99 must exceed 70.
                    if (BlankUtils.getRandomValue(minutes, 99) > (player.stateEnergy + player.skillPhysique) / 2) {
                        int aux = BlankUtils.getRandomValue(0, 100);
                        // Severity comes from a draw from 0 to 100 against three thresholds, and a
                        // draw below PLAYER_STATE_DAMAGE_MIN leaves the player healthy.
                        if (aux >= Constants.PLAYER_STATE_DAMAGE_MAX) {
                            player.stateInjury = BlankUtils.getRandomValue(50, 180);
                        } else if (aux >= Constants.PLAYER_STATE_DAMAGE_MED) {
                            player.stateInjury = BlankUtils.getRandomValue(8, 50);
                        } else if (aux >= Constants.PLAYER_STATE_DAMAGE_MIN) {
                            player.stateInjury = BlankUtils.getRandomValue(2, 8);
                        }
                        if (player.stateInjury != Constants.PLAYER_STATE_OK && player.getTeam() != null && player.getTeam().isUserTeam) {
                            ManagerNews.create(game, Constants.NEWS_INJURED, R.string.news_player_injured_title, R.string.news_player_injured_body, new Object[]{player.getShortName(), player.stateInjury - 1});
                        }
                    }
                }
            }
        } else if (player.stateInjury > 0) {
            // Reaching PLAYER_STATE_OK here produces the recovery news for a user-team player.
            player.stateInjury--;
            if (player.stateInjury == Constants.PLAYER_STATE_OK && player.getTeam() != null && player.getTeam().isUserTeam) {
                ManagerNews.create(game, Constants.NEWS_RECOVERY, R.string.news_player_recovery_title, R.string.news_player_recovery_body, new Object[]{player.getShortName()});
            }
        }
    }

    /**
     * Energía
     */
    private static void energy(Player player, int minutes) {
        int aux1 = 0;
        int aux2 = 0;
        // aux2 is the net energy change. This recovery bonus of up to 5 needs a draw below
        // physique, and the draw's range grows with age, so older players get it less often.
        if (BlankUtils.getRandomValue(0, player.age + 99) < player.skillPhysique) {
            aux2 += BlankUtils.getRandomValue(0, 5);
        }
        // A player who did not play gets a second bonus of up to 5. A third bonus comes when a
        // draw bounded by 99 - potential exceeds current energy, which is likelier at low energy.
        if (minutes == 0) {
            aux2 += BlankUtils.getRandomValue(0, 5);
            if (BlankUtils.getRandomValue(0, 99 - player.potential) > player.stateEnergy) {
                aux2 += BlankUtils.getRandomValue(0, 5);
            }
        } else {
            // Playing costs up to minutes / 3, plus 1 for a starter. For example, a starter with
            // 30 minutes loses 1 to 11, less any physique bonus.
            int aux = BlankUtils.getRandomValue(0, minutes / 3);
            aux1 = (player.getLineupIsStarter() ? 1 : 0) + aux;
            aux2 -= aux1;
        }
        player.updateStateEnergy(player.stateEnergy + aux2);
    }

    /**
     * Desarrollo del jugador
     */
    private static void develop(Game game, Player player, int minutes, double per) {
        // For a player who did not play, stateInjury below 10 gives tier 0, 10 to 49 tier 1, 50 to
        // 99 tier 2 and 100 or more tier 3. A draw below the tier causes a skill decline, so long
        // injuries with low physique and energy make it likelier.
        if (minutes == 0) {
            if (player.stateInjury != Constants.PLAYER_STATE_OK) {
                int aux = 0;
                if (player.stateInjury < 10) {
                    aux = 0;
                } else if (player.stateInjury < 50) {
                    aux = 1;
                } else if (player.stateInjury < 100) {
                    aux = 2;
                } else {
                    aux = 3;
                }
                if (BlankUtils.getRandomValue(0, (player.skillPhysique + player.stateEnergy) * 2) < aux) {
                    developSkills(game, player, Boolean.FALSE);
                }
            }
            // Players over 25 with no team lose experience, scaled by age minus potential.
            if (player.age > 25 && player.getTeam() == null) {
                player.experience = player.experience - BlankUtils.getRandomValue(0, (player.age - player.potential) / 2);
            }
        } else {
            // The chance of any per-based change grows with minutes on top of the base value.
            if (BlankUtils.getRandomValue(0, Settings.DEVELOPMENT_DEVELOP_PROBABILITY_MINUTES) < minutes + Settings.DEVELOPMENT_DEVELOP_PROBABILITY_BASE) {
                if (player.age < 30 && player.getAverageSkillAll() < 75 && per > 30) {
                    developSkills(game, player, Boolean.TRUE);
                    ManagerNews.create(game, player, Constants.NEWS_PERF_GOOD, R.string.news_player_performance_awesome_title, R.string.news_player_performance_awesome_body, new Object[]{
                        player.getShortName(), player.getTeam().name
                    });
                } else if (player.getAverageSkillAll() > 80 && per <= 3) {
                    developSkills(game, player, Boolean.FALSE);
                    ManagerNews.create(game, player, Constants.NEWS_PERF_BAD, R.string.news_player_performance_bad_title, R.string.news_player_performance_bad_body, new Object[]{
                        player.getShortName(), player.getTeam().name
                    });
                } else {
                    // Otherwise experience grows by a draw between the integer per and potential,
                    // lower bound first, divided by an age factor. For example, per 12, potential
                    // 8 and age 31 give a draw of 8 to 12 divided by 2, so 4 to 6.
                    int aux1 = BlankObj.toInteger(per) < player.potential ? BlankObj.toInteger(per) : player.potential;
                    int aux2 = BlankObj.toInteger(per) > player.potential ? BlankObj.toInteger(per) : player.potential;
                    int aux3 = player.age >= 35 ? 4 : player.age >= 32 ? 3 : player.age >= 30 ? 2 : 1;
                    player.experience = player.experience + (BlankUtils.getRandomValue(aux1, aux2) / aux3);
                }
            }
        }
        // Whatever happened in the match, players under 30 may gain up to (30 - age) * 2, which is
        // 16 at age 22. Older players may lose up to (age - 15) * 3, which is 54 at age 33. Higher
        // potential makes the gain likelier and the loss rarer.
        if (player.age < 30 && player.potential + 5 > BlankUtils.getRandomValue(0, Settings.DEVELOPMENT_DEVELOP_INCREMENT)) {
            player.experience += BlankUtils.getRandomValue(0, (30 - player.age) * 2);
        } else if (player.age >= 30 && player.potential + 5 < BlankUtils.getRandomValue(0, Settings.DEVELOPMENT_DEVELOP_DECREMENT)) {
            player.experience -= BlankUtils.getRandomValue(0, (player.age - 15) * 3);
        }
        // Legend potential never changes here. Otherwise a rare draw of 0 shifts potential by -1,
        // 0 or +1 through updatePotential, with news only when the value actually changed.
        if (player.potential != Constants.POTENTIAL_LEGEND && BlankUtils.getRandomValue(0, Settings.DEVELOPMENT_CHANGE_POTENTIAL_PROBABILITY) == 0) {
            int aux4 = player.potential;
            player.updatePotential(player.potential + BlankUtils.getRandomValue(-1, 1));
            if (player.potential != aux4 && player.getTeam() != null && player.getTeam().isUserTeam) {
                if (aux4 < player.potential) {
                    ManagerNews.create(game, player, Constants.NEWS_IMPROVE, R.string.news_player_improved_potential_title, R.string.news_player_improved_potential_body, new Object[]{
                        player.getShortName()
                    });
                } else {
                    ManagerNews.create(game, player, Constants.NEWS_DECLINE, R.string.news_player_decline_potential_title, R.string.news_player_decline_potential_body, new Object[]{
                        player.getShortName()
                    });
                }
            }
        }
        // Experience past the threshold in either direction becomes one skill step. With a value
        // of 100, experience 130 becomes 30 and skills rise, while -130 becomes -30 and skills
        // fall. Only one step is taken per call.
        int developmentvalue = getPlayerDevelopmentValue(player);
        if (Math.abs(player.experience) > developmentvalue) {
            Boolean aux = Boolean.TRUE;
            if (player.experience > developmentvalue) {
                player.experience = player.experience - developmentvalue;
            } else {
                player.experience = player.experience + developmentvalue;
                aux = Boolean.FALSE;
            }
            developSkills(game, player, aux);
        }
    }

    /**
     * Devuelve el rango de desarrollo de un jugador
     *
     * @return desarrollo de un jugador
     */
    public static int getPlayerDevelopmentValue(Player player) {
        // Up to age 30 the value is (average - 36) * 2 + (age - 10) * 8 - potential * 2, plus the
        // coach's techDev weighting. It is then raised by half for averages from 90 and doubled
        // from 96. For example, average 60, age 22 and potential 10 with no coach give 48 + 96 -
        // 20 = 124.
        int dev = 0;
        int aux1 = 0;
        if (player.age <= 30) {
            dev += ((player.getAverageSkillAll() - 36) * 2) + ((player.age - 10) * 8) - (player.potential * 2);
            dev = player.getTeam() != null && player.getTeam().getCoach() != null ? dev + (player.getTeam().getCoach().techDev * Settings.DEVELOPMENT_DEVELOP_COACH_IMPORTANCE) : dev;
            if (player.getAverageSkillAll() >= 96) {
                aux1 = dev;
            } else if (player.getAverageSkillAll() >= 90) {
                aux1 = dev / 2;
            }
            dev += aux1;
        } else {
            // After 30 the value falls with age and rises with potential, so high-potential
            // veterans need more lost experience per decline. It is then cut by a third for
            // averages from 90 and by half from 96. For example, average 70, age 34 and potential
            // 10 give 70 + 96 + 20 = 186.
            dev += player.getAverageSkillAll() + ((46 - player.age) * 8) + (player.potential * 2);
            if (player.getAverageSkillAll() >= 96) {
                aux1 = dev / 2;
            } else if (player.getAverageSkillAll() >= 90) {
                aux1 = dev / 3;
            }
            dev -= aux1;
        }
        return dev;
    }

    /**
     * Desarrollo de todas las habilidades del jugador
     */
    private static void developSkills(Game game, Player player, Boolean increment) {
        int aux1 = 0;
        // For user-team players the average is recorded first so that a change can be reported.
        // Otherwise aux1 stays 0 and no news is made.
        if (player.getTeam() != null && player.getTeam().isUserTeam) {
            aux1 = player.getAverageSkillAll();
        }
        // Each of skills 1 to 8 moves by one with a chance that grows with aux2. Up to age 30,
        // aux2 is the base plus the position base plus potential; after that it is the base plus
        // 30 minus the position base minus potential. So young high-potential players change more
        // often and older high-potential players less.
        for (int i = 1; i <= 8; i++) {
            int aux2 = Settings.DEVELOPMENT_DEVELOP_PROBABILITY_BASE;
            if (player.age <= 30) {
                aux2 += Player.getBaseOfPosition(player.positionFirst, i) + player.potential;
            } else {
                aux2 += 30 - Player.getBaseOfPosition(player.positionFirst, i) - player.potential;
            }
            if (BlankUtils.getRandomValue(0, Settings.DEVELOPMENT_DEVELOP_PROBABILITY_ALL) < aux2) {
                int aux3 = player.getSkill(i);
                aux3 += increment ? 1 : -1;
                player.updateSkill(i, aux3);
            }
        }
        if (aux1 != 0 && player.getTeam() != null && player.getTeam().isUserTeam && aux1 != player.getAverageSkillAll()) {
            if (aux1 < player.getAverageSkillAll()) {
                ManagerNews.create(game, player, Constants.NEWS_IMPROVE, R.string.news_player_improved_title, R.string.news_player_improved_body, new Object[]{
                    player.getShortName(), aux1, player.getAverageSkillAll()
                });
            } else {
                ManagerNews.create(game, player, Constants.NEWS_DECLINE, R.string.news_player_decline_title, R.string.news_player_decline_body, new Object[]{
                    player.getShortName(), aux1, player.getAverageSkillAll()
                });
            }
        }
    }
}
