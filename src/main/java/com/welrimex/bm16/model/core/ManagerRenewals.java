/*
 * Handles contract renewals at the end of a season for every team. For computer-run teams, manage
 * decides which expiring players and coaches get a renewal attempt and passes them to the two
 * attemptToRenew overloads. Each overload draws a salary offer from ManagerMarket, tests it
 * against a limit of 120% of the team's salary cap and rolls against a loyalty-based percentage;
 * anyone not renewed is released with salary 0. For the user team, manage only writes a news item
 * about expiring contracts, and finishRenewals later releases whoever still has no years left.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

public class ManagerRenewals {
    /**
     * Tries twice to keep an expiring player: first with an offer index from 2 to length-3 at full
     * loyalty, then, if that fails, with a new offer and a new contract length at loyalty minus
     * one. A renewal needs the team's current payroll plus the offer to stay within the limit, and
     * a roll from 0 to 100 below ManagerMarket.getPercent. On success the chosen salary and years
     * are written to the player; otherwise the player leaves the team with salary 0.
     */
    private static void attemptToRenew(Team team, Player player) {
        boolean renewed;
        int salary;
        int[] salaryOffers = ManagerMarket.getSalaryOffers(player);
        int salaryIndex = BlankUtils.getRandomValueGauss(2, salaryOffers.length - 3);
        int years = ManagerMarket.getYearsContract(player);
        // Allows going 20% over the cap, using integer division: a cap of 100,000,000 gives a
        // limit of 120,000,000.
        int maxSalaryCap = team.salaryCap + team.salaryCap / 5;
        int currentSalary = team.getCurrentSalary();
        // The roll only happens when the offer fits, so a failed cap check never reaches
        // getPercent.
        renewed = (currentSalary + salaryOffers[salaryIndex]) <= maxSalaryCap;
        if (renewed) {
            renewed = (BlankUtils.getRandomValue(0, 100) < ManagerMarket.getPercent(years, salaryIndex, player.loyalty));
        }

        if (!renewed) {
            // Index 0 is only probed to decide which range the second offer is drawn from.
            salaryIndex = 0;
            currentSalary = team.getCurrentSalary();
            if ((currentSalary + salaryOffers[salaryIndex]) <= maxSalaryCap) {
                // If the cheapest fits, the retry may pick any offer from index 2 to the last one,
                // including the dearest, and the cap is checked again before the roll.
                salaryIndex = BlankUtils.getRandomValueGauss(2, salaryOffers.length - 1);
            } else {
                // When index 0 doesn't fit, an offer is still drawn from 0 to length-3, and the
                // cap check below decides whether it can be taken.
                salaryIndex = BlankUtils.getRandomValueGauss(0, salaryOffers.length - 3);
            }
            years = ManagerMarket.getYearsContract(player);
            // The retry uses loyalty lowered by one, so its odds come from getPercent with a
            // smaller loyalty value.
            renewed = (currentSalary + salaryOffers[salaryIndex]) <= maxSalaryCap
                    && (BlankUtils.getRandomValue(0, 100) < ManagerMarket.getPercent(years, salaryIndex, (player.loyalty - 1)));
        }

        if (renewed) {
            salary = salaryOffers[salaryIndex];
            player.yearsContract = years;
            player.salary = salary;
        } else {
            // Release clears only the team link and the salary; yearsContract is left as it was.
            player.setTeam(null);
            player.salary = 0;
        }
    }

    /**
     * Same two-step renewal as the player version, but the contract length is drawn here rather
     * than taken from ManagerMarket. A failure also clears the team's coach slot, so the team side
     * and the coach side stay consistent.
     */
    private static void attemptToRenew(Team team, Coach coach) {
        boolean renewed;
        int salary;
        int[] salaryOffers = ManagerMarket.getSalaryOffers(coach);
        int salaryIndex = BlankUtils.getRandomValueGauss(2, salaryOffers.length - 3);
        // A coach aged 64 can get at most 2 years, while one aged 63 can get up to 4.
        int maxYears = coach.age >= 64 ? 2 : 4;
        int years = BlankUtils.getRandomValue(1, maxYears);
        int maxSalaryCap = team.salaryCap + team.salaryCap / 5;
        int currentSalary = team.getCurrentSalary();
        renewed = (currentSalary + salaryOffers[salaryIndex]) <= maxSalaryCap;
        if (renewed) {
            renewed = ((BlankUtils.getRandomValue(0, 100) < ManagerMarket.getPercent(years, salaryIndex, coach.loyalty)));
        }

        if (!renewed) {
            salaryIndex = 0;
            currentSalary = team.getCurrentSalary();
            if ((currentSalary + salaryOffers[salaryIndex]) <= maxSalaryCap) {
                salaryIndex = BlankUtils.getRandomValueGauss(2, salaryOffers.length - 1);
            } else {
                salaryIndex = BlankUtils.getRandomValueGauss(0, salaryOffers.length - 3);
            }
            // Same age split as above, written the other way round; the length is drawn afresh for
            // the retry.
            maxYears = coach.age < 64 ? 4 : 2;
            years = BlankUtils.getRandomValue(1, maxYears);
            // As in the player version, the retry checks the cap again before the loyalty roll.
            renewed = (currentSalary + salaryOffers[salaryIndex]) <= maxSalaryCap;
            if (renewed) {
                renewed = (BlankUtils.getRandomValue(0, 100) < ManagerMarket.getPercent(years, salaryIndex, (coach.loyalty - 1)));
            }
        }

        if (renewed) {
            salary = salaryOffers[salaryIndex];
            coach.yearsContract = years;
            coach.salary = salary;
        } else {
            team.setCoach(null);
            coach.setTeam(null);
            coach.salary = 0;
        }
    }

    /**
     * Walks all teams once. A user team only collects one news line per expiring coach or player,
     * chosen by loyalty 1 to 5. A computer team gets an automatic lineup, a coach decision and
     * player renewals, and then loses its lineup again. Only computer-side coaches and players
     * with expired contracts are put in the lists saved at the end.
     */
    public static void manage(Game game) {
        String body;
        List<Player> playerList = new ArrayList<>();
        List<Coach> coachList = new ArrayList<>();
        for (Team team : game.getAllTeamList()) {
            // The body is rebuilt for each team, though only the user team's body is used.
            body = "";
            if (team.isUserTeam) {
                // Coach
                if (team.getCoach() != null) {
                    if (team.getCoach().yearsContract == 0) {
                        if (team.getCoach().loyalty == 1) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_1), team.getCoach().name);
                        } else if (team.getCoach().loyalty == 2) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_2), team.getCoach().name);
                        } else if (team.getCoach().loyalty == 3) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_3), team.getCoach().name);
                        } else if (team.getCoach().loyalty == 4) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_4), team.getCoach().name);
                        } else if (team.getCoach().loyalty == 5) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_5), team.getCoach().name);
                        }
                    }
                }
            } else {
                // The automatic lineup must be set before the player loop, since getLineupPosition
                // decides who counts as a starter.
                ManagerLineup.auto(team);
                // Coach
                if (team.getCoach() != null) {
                    if (team.getCoach().yearsContract == 0) {
                        Coach coach = team.getCoach();
                        coachList.add(coach);
                        // Remove coach?
                        if (BlankUtils.getRandomValue(0, 10) <= coach.getPotential()) { // Ok, atempt to renew
                            attemptToRenew(team, coach);
                        } else { // No, remove coach
                            team.setCoach(null);
                            coach.setTeam(null);
                            coach.salary = 0;
                        }
                    }
                }
            }
            for (Player player : team.getPlayers()) {
                if (player.yearsContract == 0) {
                    // User-team players are only reported here; finishRenewals ends any contract
                    // that is still at zero.
                    if (team.isUserTeam) {
                        // Lines are joined with newlines, and the first line of the body gets
                        // none.
                        if (!"".equals(body)) {
                            body += "\n";
                        }
                        if (player.loyalty == 1) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_1), player.getShortName());
                            continue;
                        }
                        if (player.loyalty == 2) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_2), player.getShortName());
                            continue;
                        }
                        if (player.loyalty == 3) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_3), player.getShortName());
                            continue;
                        }
                        if (player.loyalty == 4) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_4), player.getShortName());
                            continue;
                        }
                        if (player.loyalty == 5) {
                            body += String.format(game.context.getString(R.string.news_renewals_loyalty_5), player.getShortName());
                        }
                    } else {
                        playerList.add(player);
                        // Starter
                        if (player.getLineupPosition() != Constants.POSITION_NULL) {
                            attemptToRenew(team, player);
                        } else {
                            // Young
                            if (player.age < 24 && player.potential > Constants.POTENTIAL_HIG) {
                                attemptToRenew(team, player);
                            } else
                                // Old
                                if (player.age > 33 && player.getAverageSkillAll() > 80) {
                                    attemptToRenew(team, player);
                                } else { // Remove player
                                    player.setTeam(null);
                                    player.salary = 0;
                                }
                        }
                    }
                }
            }
            if (!team.isUserTeam) {
                // The temporary lineup set by ManagerLineup.auto is removed again once renewals
                // are decided.
                ManagerLineup.remove(team);
            } else {
                if ("".equals(body)) {
                    // A user team with no expiring contracts still gets a renewals news item,
                    // using the empty-body text.
                    body = game.context.getString(R.string.news_renewals_body_empty);
                }
                ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_renewals_title, R.string.news_renewals_body, body);
            }
        }
        // Save
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
        BlankDao.saveOrUpdateAll(game.getAllTeamList());
        BlankDao.saveOrUpdateAll(playerList);
        BlankDao.saveOrUpdateAll(coachList);
    }

    /**
     * Ends, for the user team only, every contract whose years are at zero or below. Those players
     * leave with salary 0 and years clamped to 0, and an expired coach is released.
     */
    public static void finishRenewals(Game game) {
        boolean restartLineup = Boolean.FALSE;
        // Remove old players
        for (Player player : game.getUserTeam().getPlayers()) {
            if (player.yearsContract <= 0) {
                player.setTeam(null);
                player.salary = 0;
                player.yearsContract = 0;
                restartLineup = Boolean.TRUE;
            }
        }
        // Once any player leaves, the lineup and both coach star slots are cleared, since they may
        // point at a released player.
        if (restartLineup) {
            ManagerLineup.remove(game.getUserTeam());
            game.getUserTeam().setCoachStarOne(null);
            game.getUserTeam().setCoachStarTwo(null);
        }
        // Coach
        if (game.getUserTeam().getCoach() != null) {
            if (game.getUserTeam().getCoach().yearsContract <= 0) {
                game.getUserTeam().getCoach().setTeam(null);
                game.getUserTeam().getCoach().salary = 0;
                // The coach is saved before the team drops its reference, because getCoach would
                // return null afterwards.
                BlankDao.saveOrUpdate(game.getUserTeam().getCoach());
                game.getUserTeam().setCoach(null);
            }
        }
        // Save
        BlankDao.saveOrUpdate(game.getUserTeam());
        BlankDao.saveOrUpdateAll(game.getUserTeam().getPlayers());
    }
}
