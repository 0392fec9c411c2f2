/*
 * Runs the market moves for teams not controlled by the user: building trade counter-offers,
 * waiving and signing players, and pricing contracts. trade picks the teams, then getTradeOffers
 * builds one-, two- and three-item packages from team two's assets whose value falls in a window
 * derived from offer one. addTradeOffer keeps only packages that pass the star, salary-cap and
 * roster-position checks. waive releases one player from a random non-user team and may sign a
 * free agent, paying him the wage from getSalary. getSalary, getPercent, getYearsContract and
 * getSalaryOffers supply contract figures.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.comparators.TradeComparator;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.crud.Trade;
import com.welrimex.bm16.model.objects.other.TradeOffer;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;

import java.util.Collections;
import java.util.List;

/**
 * Every member is static and the class holds no state; all changes land on the Game, Trade, Team
 * and Player objects passed in.
 */
public class ManagerMarket {

    /**
     * Fills offer two of the trade with one randomly chosen candidate package, trying up to three
     * different non-user partners when a partner yields nothing.
     */
    public static void trade(Game game, Trade trade) {
        // Shuffling the game's team list first makes the index walk below pick different partner
        // teams from call to call.
        Collections.shuffle(game.getAllTeamList());
        // Index walking starts from the front of the shuffled list; each later call moves one step
        // past the previous index.
        int teamIndex = updateIndexOtherTeam(game, null);
        if (trade.getTeamOne() == null) {
            teamIndex = updateIndexOtherTeam(game, teamIndex);
            trade.setTeamOne(game.getAllTeamList().get(teamIndex));
        }
        // A user-owned team two is kept as the partner; any other team two is replaced by the next
        // team in the walk.
        if (trade.getTeamTwo() == null || !trade.getTeamTwo().isUserTeam) {
            teamIndex = updateIndexOtherTeam(game, teamIndex);
            trade.setTeamTwo(game.getAllTeamList().get(teamIndex));
        }

        // Offer two and the candidate list are reset here, before getTradeOffers fills the list
        // again.
        trade.removeOfferTwo(null);
        trade.setTradeOfferList(null);

        if (trade.getOfferOne().isEmpty()) {
            //Selecionar objetos para trocar... Agora tá bem fraco... :S
        }

        getTradeOffers(trade);

        // First retry: if the current non-user partner produced no package, move to the next team
        // and search again.
        if (trade.getTradeOfferList().isEmpty() && !trade.getTeamTwo().isUserTeam) {
            teamIndex = updateIndexOtherTeam(game, teamIndex);
            trade.setTeamTwo(game.getAllTeamList().get(teamIndex));
            getTradeOffers(trade);
        }
        // Second retry, same rule; after it the trade may still have an empty candidate list and
        // offer two stays untouched.
        if (trade.getTradeOfferList().isEmpty() && !trade.getTeamTwo().isUserTeam) {
            teamIndex = updateIndexOtherTeam(game, teamIndex);
            trade.setTeamTwo(game.getAllTeamList().get(teamIndex));
            getTradeOffers(trade);
        }

        if (!trade.getTradeOfferList().isEmpty()) {
            // The random index is bounded by size minus one, so it stays within the list.
            int random = BlankUtils.getRandomValue(0, trade.getTradeOfferList().size() - 1);
            TradeOffer tradeOffer = trade.getTradeOfferList().get(random);
            // obj2 and obj3 are passed even when null, as they are for single-item packages.
            trade.addOfferTwo(tradeOffer.obj1);
            trade.addOfferTwo(tradeOffer.obj2);
            trade.addOfferTwo(tradeOffer.obj3);
        }
    }

    /**
     * Returns the next index after teamIndex (or 0 when null), stepping one further when that slot
     * is the user team. Example: teamIndex 3 and team 4 is the user's, so 5 is returned. Only the
     * first slot checked is tested.
     */
    private static int updateIndexOtherTeam(Game game, Integer teamIndex) {
        Integer index;
        if (teamIndex == null) {
            index = 0;
        } else {
            index = teamIndex + 1;
        }
        return game.getAllTeamList().get(index).isUserTeam ? index + 1 : index;
    }

    /**
     * Lists every package from team two's assets whose value, scaled down by package size, lands
     * in a window around offer one's value, and passes each one to addTradeOffer.
     */
    private static void getTradeOffers(Trade trade) {
        // Both type values come from the non-user side: when one team is the user's, the other
        // team's type is used for both valuations.
        int teamOneType = trade.getTeamOne().isUserTeam ? trade.getTeamTwo().type : trade.getTeamOne().type;
        int teamTwoType = trade.getTeamTwo().isUserTeam ? trade.getTeamOne().type : trade.getTeamTwo().type;
        int offerOneValue = trade.getOfferOneValue(teamOneType);

        // Multi-item offers are discounted: two items keep 80% of their value, three keep 60%, so
        // a bundle is worth less than its parts.
        if (trade.getOfferOne().size() == 2) {
            offerOneValue = BlankObj.toInteger(offerOneValue * 0.80);
        } else if (trade.getOfferOne().size() == 3) {
            offerOneValue = BlankObj.toInteger(offerOneValue * 0.60);
        }

        int maxValue, minValue;
        // When the user offers, the counter must be worth less than the offer: v=50 gives 30..49
        // (50-10-10 to 49). When a non-user team offers, it must ask for more: v=50 gives 51..70.
        if (trade.getTeamOne().isUserTeam) {
            maxValue = offerOneValue - 1;
            minValue = offerOneValue - 10 - (offerOneValue / 5);
        } else {
            minValue = offerOneValue + 1;
            maxValue = offerOneValue + 10 + (offerOneValue / 5);
        }

        List<BlankDaoObject> allTwo = trade.getAllTwo();
        // The candidate order comes from TradeComparator for team two's type; the early break in
        // the triple loop depends on it.
        Collections.sort(allTwo, new TradeComparator(teamTwoType));
        for (int i = 0; i < allTwo.size(); i++) {
            BlankDaoObject obj1 = allTwo.get(i);
            int objValue1 = Trade.getValue(obj1, teamTwoType);

            // One TradeOffer is reused for all combinations built from obj1, so a pair clears the
            // obj3 of an earlier triple. addTradeOffer stores a copy for this reason.
            TradeOffer tradeOffer = new TradeOffer();

            // A single item inside the window is a complete package by itself.
            if (objValue1 >= minValue && objValue1 <= maxValue) {
                tradeOffer.obj1 = obj1;
                addTradeOffer(trade, tradeOffer);
            } else if (objValue1 <= maxValue) {
                tradeOffer.obj1 = obj1;
                for (int j = i + 1; j < allTwo.size(); j++) {
                    BlankDaoObject obj2 = allTwo.get(j);
                    int objValue2 = objValue1 + Trade.getValue(obj2, teamTwoType);
                    // Pairs are valued at 75% of their sum. Example with window 30..49: items
                    // worth 20 and 24 give 44 * 0.75 = 33, which is accepted.
                    int comparator2 = BlankObj.toInteger(objValue2 * 0.75);
                    if (comparator2 >= minValue && comparator2 <= maxValue) {
                        tradeOffer.obj2 = obj2;
                        tradeOffer.obj3 = null;
                        addTradeOffer(trade, tradeOffer);
                    } else if (comparator2 <= maxValue && trade.getOfferOne().size() > 1) {
                        tradeOffer.obj2 = obj2;
                        for (int k = j + 1; k < allTwo.size(); k++) {
                            BlankDaoObject obj3 = allTwo.get(k);
                            int objValue3 = objValue2 + Trade.getValue(obj3, teamTwoType);
                            // Triples are valued at 50% of their sum. Example: 20 + 12 + 28 = 60,
                            // giving 30, just inside a 30..49 window.
                            int comparator3 = BlankObj.toInteger(objValue3 * 0.50);
                            if (comparator3 >= minValue && comparator3 <= maxValue) {
                                tradeOffer.obj3 = obj3;
                                addTradeOffer(trade, tradeOffer);
                            } else if (comparator3 < minValue) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private static void addTradeOffer(Trade trade, TradeOffer tradeOffer) {
        // The && chain short-circuits, so the salary and position checks run only for packages
        // that passed the earlier checks.
        if (tradeValidation(trade, tradeOffer) && tradeValidationSalaryCap(trade, tradeOffer) && tradeValidationPositions(trade, tradeOffer)) {
            TradeOffer aux = new TradeOffer();
            aux.obj1 = tradeOffer.obj1;
            aux.obj2 = tradeOffer.obj2;
            aux.obj3 = tradeOffer.obj3;
            trade.getTradeOfferList().add(aux);
        }
    }

    /**
     * Rejects packages that are unfair to the user's team. A player counts as a star when
     * potential is at least POTENTIAL_MAX and more than one contract year remains (a legend counts
     * twice). A player also counts as 85+ when his average skill is at least 85 and more than one
     * contract year remains; he counts twice when above 92 and under 30.
     */
    private static boolean tradeValidation(Trade trade, TradeOffer tradeOffer) {
        boolean valid = true;

        int numStarsOne = 0;
        int numStarsTwo = 0;
        int num85AveOne = 0;
        int num85AveTwo = 0;

        for (BlankDaoObject obj : trade.getOfferOne()) {
            //Star players
            if (obj != null && obj instanceof Player && ((Player) obj).potential >= Constants.POTENTIAL_MAX && ((Player) obj).yearsContract > 1) {
                numStarsOne += ((Player) obj).potential == Constants.POTENTIAL_LEGEND ? 2 : 1;
            }

            //85 Average+ Players
            if (obj != null && obj instanceof Player && ((Player) obj).getAverageSkillAll() >= 85 && ((Player) obj).yearsContract > 1) {
                num85AveOne += ((Player) obj).getAverageSkillAll() > 92 && ((Player) obj).age < 30 ? 2 : 1;
            }
        }

        if (tradeOffer.obj1 != null && tradeOffer.obj1 instanceof Player && ((Player) tradeOffer.obj1).potential >= Constants.POTENTIAL_MAX && ((Player) tradeOffer.obj1).yearsContract > 1) {
            numStarsTwo += ((Player) tradeOffer.obj1).potential == Constants.POTENTIAL_LEGEND ? 2 : 1;
        }
        if (tradeOffer.obj2 != null && tradeOffer.obj2 instanceof Player && ((Player) tradeOffer.obj2).potential >= Constants.POTENTIAL_MAX && ((Player) tradeOffer.obj2).yearsContract > 1) {
            numStarsTwo += ((Player) tradeOffer.obj2).potential == Constants.POTENTIAL_LEGEND ? 2 : 1;
        }
        if (tradeOffer.obj3 != null && tradeOffer.obj3 instanceof Player && ((Player) tradeOffer.obj3).potential >= Constants.POTENTIAL_MAX && ((Player) tradeOffer.obj3).yearsContract > 1) {
            numStarsTwo += ((Player) tradeOffer.obj3).potential == Constants.POTENTIAL_LEGEND ? 2 : 1;
        }

        // A tanker team one refuses a deal where the user's side hands over fewer stars than it
        // receives. Example: offer one holds a legend (2) and the package holds one max-potential
        // player (1), so it is rejected.
        if (trade.getTeamTwo().isUserTeam && numStarsTwo < numStarsOne && trade.getTeamOne().type == Constants.TEAM_TYPE_TANKER) {
            valid = false;
        } else {
            if (tradeOffer.obj1 != null && tradeOffer.obj1 instanceof Player && ((Player) tradeOffer.obj1).getAverageSkillAll() >= 85 && ((Player) tradeOffer.obj1).yearsContract > 1) {
                num85AveTwo += ((Player) tradeOffer.obj1).getAverageSkillAll() > 92 && ((Player) tradeOffer.obj1).age < 30 ? 2 : 1;
            }
            if (tradeOffer.obj2 != null && tradeOffer.obj2 instanceof Player && ((Player) tradeOffer.obj2).getAverageSkillAll() >= 85 && ((Player) tradeOffer.obj2).yearsContract > 1) {
                num85AveTwo += ((Player) tradeOffer.obj2).getAverageSkillAll() > 92 && ((Player) tradeOffer.obj2).age < 30 ? 2 : 1;
            }
            if (tradeOffer.obj3 != null && tradeOffer.obj3 instanceof Player && ((Player) tradeOffer.obj3).getAverageSkillAll() >= 85 && ((Player) tradeOffer.obj3).yearsContract > 1) {
                num85AveTwo += ((Player) tradeOffer.obj3).getAverageSkillAll() > 92 && ((Player) tradeOffer.obj3).age < 30 ? 2 : 1;
            }

            // A contender team one applies the same rule to 85+ players. The next rule rejects any
            // user deal whose combined star and 85+ count favours the user's side.
            if (trade.getTeamTwo().isUserTeam && num85AveTwo < num85AveOne && trade.getTeamOne().type == Constants.TEAM_TYPE_CONTENDER) {
                valid = false;
            } else if (trade.getTeamTwo().isUserTeam && numStarsOne + num85AveOne > numStarsTwo + num85AveTwo) {
                valid = false;
            } else if (tradeOffer.obj3 != null && trade.getOfferOne().size() < 2) {
                valid = false;
            }

        }

        return valid;
    }

    /**
     * Applies a cap 2% above each team's salaryCap (100,000,000 becomes 102,000,000).
     * salaryTeamOne and salaryTeamTwo are each team's net payroll change after the swap.
     */
    private static boolean tradeValidationSalaryCap(Trade trade, TradeOffer tradeOffer) {
        boolean valid = true;
        int salaryTeamOne = 0;
        int salaryTeamTwo = 0;
        int salaryCapTeamOne = trade.getTeamOne().salaryCap + BlankObj.toInteger(trade.getTeamOne().salaryCap * 2 / 100);
        int salaryCapTeamTwo = trade.getTeamTwo().salaryCap + BlankObj.toInteger(trade.getTeamTwo().salaryCap * 2 / 100);

        for (Player player : trade.getOfferPlayerOne()) {
            salaryTeamOne -= player.salary;
            salaryTeamTwo += player.salary;
        }

        for (BlankDaoObject obj : tradeOffer.getObjects()) {
            if (obj instanceof Player) {
                salaryTeamOne += ((Player) obj).salary;
                salaryTeamTwo -= ((Player) obj).salary;
            }
        }

        boolean correctSalaryCapTeamOne = Boolean.TRUE;
        // A team that ends up over the cap is still accepted when the trade lowers its payroll;
        // only an over-cap team whose payroll rises or stays equal fails.
        if (trade.getTeamOne().getCurrentSalary() + salaryTeamOne > salaryCapTeamOne) {
            if (salaryTeamOne < 0) {
                correctSalaryCapTeamOne = true;
            } else {
                correctSalaryCapTeamOne = false;
            }
        }

        boolean correctSalaryCapTeamTwo = Boolean.TRUE;
        if (trade.getTeamTwo().getCurrentSalary() + salaryTeamTwo > salaryCapTeamTwo) {
            if (salaryTeamTwo < 0) {
                correctSalaryCapTeamTwo = true;
            } else {
                correctSalaryCapTeamTwo = false;
            }
        }

        if (!correctSalaryCapTeamOne || !correctSalaryCapTeamTwo) {
            valid = false;
        }

        return valid;
    }

    /**
     * Simulates each roster's position depth after the swap, then requires depth on non-user teams
     * and a minimum roster size on both sides.
     */
    private static boolean tradeValidationPositions(Trade trade, TradeOffer tradeOffer) {

        double[] numPlayersOfPositionOne = trade.getTeamOne().getNumOfPlayersForPositions();
        double[] numPlayersOfPositionTwo = trade.getTeamTwo().getNumOfPlayersForPositions();

        for (BlankDaoObject obj : trade.getOfferOne()) {
            if (obj != null && obj instanceof Player) {
                Player aux = (Player) obj;
                // Positions are 1-based (index is position minus 1), and positionSecond 0 means
                // none. A primary position counts 1 and a secondary one counts 0.75.
                numPlayersOfPositionOne[aux.positionFirst - 1] -= 1;
                numPlayersOfPositionTwo[aux.positionFirst - 1] += 1;
                if (aux.positionSecond != 0) {
                    numPlayersOfPositionOne[aux.positionSecond - 1] -= .75;
                    numPlayersOfPositionTwo[aux.positionSecond - 1] += .75;
                }
            }
        }

        int numPlayersTradeOffer = 0;

        if (tradeOffer.obj1 != null && tradeOffer.obj1 instanceof Player) {
            Player aux = (Player) tradeOffer.obj1;
            numPlayersOfPositionOne[aux.positionFirst - 1] += 1;
            numPlayersOfPositionTwo[aux.positionFirst - 1] -= 1;
            if (aux.positionSecond != 0) {
                numPlayersOfPositionOne[aux.positionSecond - 1] += .75;
                numPlayersOfPositionTwo[aux.positionSecond - 1] -= .75;
            }
            numPlayersTradeOffer++;
        }

        if (tradeOffer.obj2 != null && tradeOffer.obj2 instanceof Player) {
            Player aux = (Player) tradeOffer.obj2;
            numPlayersOfPositionOne[aux.positionFirst - 1] += 1;
            numPlayersOfPositionTwo[aux.positionFirst - 1] -= 1;
            if (aux.positionSecond != 0) {
                numPlayersOfPositionOne[aux.positionSecond - 1] += .75;
                numPlayersOfPositionTwo[aux.positionSecond - 1] -= .75;
            }
            numPlayersTradeOffer++;
        }

        if (tradeOffer.obj3 != null && tradeOffer.obj3 instanceof Player) {
            Player aux = (Player) tradeOffer.obj3;
            numPlayersOfPositionOne[aux.positionFirst - 1] += 1;
            numPlayersOfPositionTwo[aux.positionFirst - 1] -= 1;
            if (aux.positionSecond != 0) {
                numPlayersOfPositionOne[aux.positionSecond - 1] += .75;
                numPlayersOfPositionTwo[aux.positionSecond - 1] -= .75;
            }
            numPlayersTradeOffer++;
        }

        // Only non-user rosters must keep 2.5 or more in every position. Example: 3.0 at a
        // position minus an outgoing primary player there, with nothing coming in, leaves 2.0 and
        // fails.
        if (!trade.getTeamOne().isUserTeam) {
            for (int i = 0; i < numPlayersOfPositionOne.length; i++) {
                if (numPlayersOfPositionOne[i] < 2.5) {
                    return Boolean.FALSE;
                }
            }
        }

        if (!trade.getTeamTwo().isUserTeam) {
            for (int i = 0; i < numPlayersOfPositionTwo.length; i++) {
                if (numPlayersOfPositionTwo[i] < 2.5) {
                    return Boolean.FALSE;
                }
            }
        }

        // Roster counts after the trade: team one loses offer one's players and gains the
        // package's players, and team two does the reverse. Both must reach
        // NUM_PLAYERS_MIN_IN_TEAM.
        return trade.getTeamOne().getPlayers().size() + numPlayersTradeOffer - trade.getOfferPlayerOne().size() >= Constants.NUM_PLAYERS_MIN_IN_TEAM &&
                trade.getTeamTwo().getPlayers().size() + trade.getOfferPlayerOne().size() - numPlayersTradeOffer >= Constants.NUM_PLAYERS_MIN_IN_TEAM ?
                Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * May waive one player from a random non-user team and may then sign one free agent for it,
     * publishing both moves as one news item.
     */
    public static void waive(Game game) {
        int probability = BlankUtils.getRandomValue(0, 2);
        // Nothing happens unless the draw is 0.
        if (probability != 0) return;

        int randomTeam = BlankUtils.getRandomValue(0, 29);

        Team team = game.getAllTeamList().get(randomTeam);
        // A team that already has a waived player is skipped, so each team waives one player at
        // most as long as that value stays set.
        if (team == null || team.getWaivedPlayer() != null || team.isUserTeam) return;

        String message = "";

        int orderBy = PlayerComparator.ORDER_BY_VALUE_MARKET;
        // Win percentage with integer division: 12 won and 18 lost gives 40, enough for an
        // upcoming team to sort by skill.
        int percent = team.getLeague().gamesWon * 100 / (team.getLeague().gamesWon + team.getLeague().gamesLost);

        if (team.type == Constants.TEAM_TYPE_CONTENDER || (team.type == Constants.TEAM_TYPE_UPCOMING && percent >= 40)) {
            orderBy = PlayerComparator.ORDER_BY_SKILL_ALL;
        }

        // The sort is ascending, so the loop reaches the lowest market value (or lowest overall
        // skill for contenders and winning upcoming teams) first. The first player with potential
        // at most POTENTIAL_HIG and more than one contract year is waived.
        Collections.sort(team.getPlayers(), new PlayerComparator(orderBy, PlayerComparator.ORDER_TYPE_ASC));
        for (Player player : team.getPlayers()) {
            if (player.potential > Constants.POTENTIAL_HIG || player.yearsContract <= 1) {
                continue;
            }
            team.setWaivedPlayer(player);
            // The waived salary moves into salaryPenalty before it is zeroed, so the team still
            // carries the cost.
            team.salaryPenalty += player.salary;
            player.salary = 0;
            player.yearsContract = 0;
            player.setTeam(null);
            game.getAllPlayersWithoutTeam().add(player);
            break;
        }

        if (team.getWaivedPlayer() != null) {
            // The waived player is removed from the roster after the loop over it has ended.
            team.getPlayers().remove(team.getWaivedPlayer());

            message += String.format(game.context.getString(R.string.news_market_waived_player), team.name, team.getWaivedPlayer().name) + "\n";
        }

        //Search for player
        Player newPlayer = null;
        // Signing is attempted only for rosters under 16 players, whether or not a waive just
        // happened.
        if (team.getPlayers().size() < 16) {
            int weakerPosition = team.getWeakerPosition();
            // Free agents are sorted by overall skill descending, so the best fitting player is
            // signed. A weaker position of 0 accepts any position.
            Collections.sort(game.getAllPlayersWithoutTeam(), new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
            for (Player player : game.getAllPlayersWithoutTeam()) {
                int salary = getSalary(player);
                // The player just waived is now in the same free-agent list and is skipped.
                if (!player.equals(team.getWaivedPlayer())) {
                    if (weakerPosition == 0 || player.positionFirst == weakerPosition || player.positionSecond == weakerPosition) {
                        // A salary at or below SALARY_MIN is signed even past the cap; larger
                        // salaries must fit under salaryCap.
                        if (salary > Constants.SALARY_MIN && team.getCurrentSalary() + salary > team.salaryCap) {
                            continue;
                        }
                        newPlayer = player;
                        player.setTeam(team);
                        player.yearsContract = 1;
                        player.salary = salary;
                        team.getPlayers().add(player);
                        break;
                    }
                }
            }
        }

        if (newPlayer != null) {
            // Removal from the free-agent list also happens outside the loop that iterates it.
            game.getAllPlayersWithoutTeam().remove(newPlayer);

            message += String.format(game.context.getString(R.string.news_market_sign_player), team.name, newPlayer.name);
        }

        if (!message.isEmpty()) {
            ManagerLineup.remove(team);
            ManagerNews.create(game, team, Constants.NEWS_TRADE, R.string.news_market_title, message);
        }
    }

    /**
     * Wage from market value: (value+40)^2/3*250, capped at 2,000,000 for under-26s, 2,500,000 for
     * under-31s (both only with average skill under 90), else 3,000,000. The result is multiplied
     * by 10, or by 11 with a second position. Example: value 50 gives 90^2/3*250 = 675,000, so
     * 6,750,000, or 7,425,000 for a dual-position player.
     */
    public static Integer getSalary(Player player) {
        double value = player.getValue(null) + 40.0;
        value = (value * value / 3) * 250;
        if (value > 2000000 && player.age < 26 && player.getAverageSkillAll() < 90) {
            value = 2000000;
        } else if (value > 2500000 && player.age < 31 && player.getAverageSkillAll() < 90) {
            value = 2500000;
        }else if (value > 3000000) {
            value = 3000000;
        }
        int roundedSalary = BlankObj.toInteger(value) * (player.positionSecond == 0 ? 10 : 11);
        // Results under 100,000 rise to that floor; others are truncated to whole thousands.
        if (roundedSalary < 100000) {
            roundedSalary = 100000;
        } else {
            roundedSalary = roundedSalary / 1000 * 1000;
        }
        return roundedSalary;
    }

    /**
     * Acceptance chance: 50 + (10*years - 25) + (5*salaryOffer - 20) + 15*(loyalty - 3). Example:
     * years 3, offer 4, loyalty 4 gives 50 + 5 + 0 + 15 = 70. A null loyalty adds nothing.
     */
    public static int getPercent(Integer yearsContract, Integer salaryOffer, Integer loyalty) {
        int percent = 50;

        percent += (yearsContract * 10) - 25;
        percent += (salaryOffer * 5) - 20;
        if (loyalty != null) {
            percent += (loyalty - 3) * 15;
        }

        // Clamping: below -10 gives 0, -10 through 0 gives 1, above 100 gives 100.
        if (percent < -10) {
            percent = 0;
        } else if (percent < 1) {
            percent = 1;
        } else if (percent > 100) {
            percent = 100;
        }

        return percent;
    }

    /**
     * Younger players draw longer contracts: 2-4 years up to 25, 1-4 up to 30, 1-3 up to 34, and
     * 1-2 beyond.
     */
    public static int getYearsContract(Player player) {
        return player.age <= 25 ? BlankUtils.getRandomValue(2, 4) :
                player.age <= 30 ? BlankUtils.getRandomValue(1, 4) :
                        player.age <= 34 ? BlankUtils.getRandomValue(1, 3) :
                                BlankUtils.getRandomValue(1, 2);
    }

    public static int getYearsContract(Coach coach) {
        // Coaches aged 64 or more draw 1-2 years; younger ones draw 1-4.
        return BlankUtils.getRandomValue(1, coach.age>=64? 2 : 4);
    }

    /**
     * Nine offers from -20% to +20% in 5% steps around getSalary. Example: 1,000,000 gives 800,000
     * through 1,200,000. The middle entry is the unrounded base, and the others are truncated to
     * thousands.
     */
    public static int[] getSalaryOffers(Player player) {
        int salary = getSalary(player);
        int[] salaryOffers = new int[]{addPercent(salary, -20), addPercent(salary, -15), addPercent(salary, -10),
                addPercent(salary, -5), salary, addPercent(salary, 5), addPercent(salary, 10), addPercent(salary, 15), addPercent(salary, 20)};
        return salaryOffers;
    }

    /**
     * Same nine-step ladder, built around the coach's base salary.
     */
    public static int[] getSalaryOffers(Coach coach) {
        int salary = coach.getSalaryBase();
        int[] salaryOffers = new int[]{addPercent(salary, -20), addPercent(salary, -15), addPercent(salary, -10),
                addPercent(salary, -5), salary, addPercent(salary, 5), addPercent(salary, 10), addPercent(salary, 15), addPercent(salary, 20)};
        return salaryOffers;
    }

    private static int addPercent(int salaryBase, int percent) {
        // Integer arithmetic truncates twice. Example: 1,234,567 at -15 gives 1,234,567 - 185,185
        // = 1,049,382, then 1,049,000.
        int salary = salaryBase + salaryBase * percent / 100;
        return Math.abs(salary / 1000 * 1000);
    }
}
