/*
 * Fills computer rosters from the pool of teamless players. In each manageRound, every computer
 * team that is short of players, or has a weak position and room left, makes at most one offer,
 * and the user's team can attach a prepared offer. Each player is then settled with one of the
 * offers held. A short team that made no offer gets a newly generated player signed directly.
 * manage repeats rounds until no computer team has 15 or fewer players.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.OfferComparator;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Offer;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.Collections;
import java.util.List;

public class ManagerFreeAgency {

    /**
     * Recurses once per round, so the call depth grows with the number of rounds needed. It
     * returns only when every computer team has more than 15 players. resetLists runs at the start
     * of each pass, before rosters are counted.
     */
    public static void manage(Game game) {
        game.resetLists();
        int teamsShortOfPlayers = 0;
        for (Team team: game.getAllTeamList()) {
            if (!team.isUserTeam && team.getPlayers().size() <= 15) {
                teamsShortOfPlayers++;
            }
        }

        if (teamsShortOfPlayers > 0) {
            manageRound(game, null);
            manage(game);
        }
    }

    public static boolean manageRound(Game game, Offer offerUser) {
        int[] salaryOfferList;

        // Sorted best first, so a computer team's single offer goes to the highest rated player
        // that passes its checks.
        List<Player> freePlayersList = game.getAllPlayersWithoutTeam();
        Collections.sort(freePlayersList, new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));

        for (Team team: game.getAllTeamList()) {
            if (team.isUserTeam) {
                // The user's prepared offer is attached to the matching free player, and the
                // offer's team is set to the user's team.
                if (offerUser != null && offerUser.player != null) {
                    offerUser.team = team;
                    for (Player freePlayer: freePlayersList) {
                        if (freePlayer.equals(offerUser.player)) {
                            freePlayer.getOfferList().add(offerUser);
                            break;
                        }
                    }
                }
            } else {
                int salaryAvailable = getSalaryAvailable(team);
                int positionWeaker = team.getWeakerPosition();
                // 15 or fewer players is the same threshold manage uses to keep looping.
                boolean needsMinPlayers = (team.getPlayers().size() <= 15) ? true : false;
                boolean needsWeakerPosition = (positionWeaker != Constants.POSITION_NULL) ? true : false;
                boolean canOneMore = (team.getPlayers().size() < Constants.NUM_PLAYERS_MAX_IN_TEAM) ? true : false;
                boolean offerDone = false;

                if (needsMinPlayers || (needsWeakerPosition && canOneMore)) {
                    for (Player player: freePlayersList) {
                        // salaryOffer is an index into the player's salary offer array. It is
                        // drawn with getRandomValueGauss(0,8) and then nudged one step at a time.
                        int salaryOffer = BlankUtils.getRandomValueGauss(0, 8);
                        salaryOfferList = ManagerMarket.getSalaryOffers(player);

                        // Worked score: a team short of players (+3), looking at a player for its
                        // weak position (+4) whose skill is 82 (+2), reaches 9. The player is then
                        // skipped when getRandomValue(0, 10) returns 9 or more.
                        int probability = 0;
                        if (needsMinPlayers) {
                            probability = probability + 3;
                        }
                        if (needsWeakerPosition && (player.positionFirst == positionWeaker || player.positionSecond == positionWeaker)) {
                            probability = probability + 4;
                            salaryOffer = changeSalaryOffer(salaryOfferList, salaryOffer, salaryAvailable, "IMP");
                        } else {
                            salaryOffer = changeSalaryOffer(salaryOfferList, salaryOffer, salaryAvailable, "DEC");
                        }
                        if (player.getAverageSkillAll() > 85) {
                            probability = probability + 4;
                            salaryOffer = changeSalaryOffer(salaryOfferList, salaryOffer, salaryAvailable, "IMP");
                            salaryOffer = changeSalaryOffer(salaryOfferList, salaryOffer, salaryAvailable, "IMP");
                        } else if (player.getAverageSkillAll() >= 80) {
                            probability = probability + 2;
                            salaryOffer = changeSalaryOffer(salaryOfferList, salaryOffer, salaryAvailable, "IMP");
                        } else if (player.getAverageSkillAll() <= 70) {
                            probability--;
                            salaryOffer = changeSalaryOffer(salaryOfferList, salaryOffer, salaryAvailable, "DEC");
                        }

                        // The player is also skipped when the offered salary is above both
                        // SALARY_MIN and what the team can spend; an offer at or below SALARY_MIN
                        // always passes this check.
                        if (BlankUtils.getRandomValue(0, 10) >= probability
                                || (salaryOfferList[salaryOffer] > Constants.SALARY_MIN && salaryOfferList[salaryOffer] > salaryAvailable)) {
                            continue;
                        }

                        int yearsContract = ManagerMarket.getYearsContract(player);
                        // Once the roster has reached the minimum, players under 75 get one year.
                        // Otherwise, players above 85 who are 30 or younger and offered under
                        // three years get two more, players at 80 or more under four years get one
                        // more, and players at 70 or less above one year lose one.
                        if (team.getPlayers().size() >= Constants.NUM_PLAYERS_MIN_IN_TEAM && player.getAverageSkillAll() < 75) {
                            yearsContract = 1;
                        } else if (player.getAverageSkillAll() > 85 && yearsContract < 3 && player.age <= 30) {
                            yearsContract = yearsContract + 2;
                        } else if (player.getAverageSkillAll() >= 80 && yearsContract < 4) {
                            yearsContract++;
                        } else if (player.getAverageSkillAll() <= 70 && yearsContract > 1) {
                            yearsContract--;
                        }

                        Offer offer = new Offer(salaryOfferList[salaryOffer], salaryOffer, yearsContract, team);
                        // In computer-only rounds a new offer is added only when OfferComparator,
                        // comparing the player's first offer with it, does not return -1;
                        // otherwise the team moves on to the next player. With a user offer
                        // present, or for a player with no offers yet, it is always added.
                        if (offerUser == null && !player.getOfferList().isEmpty()) {
                            if ((new OfferComparator()).compare(player.getOfferList().get(0), offer) != -1) {
                                player.getOfferList().add(offer);
                                offerDone = true;
                                break;
                            }
                        } else {
                            player.getOfferList().add(offer);
                            offerDone = true;
                            break;
                        }
                    }
                }

                // A generated player skips the offer stage. It is signed directly at element 4 of
                // the salary scale, and for one year only when the roster already has the minimum.
                // It is not in freePlayersList, so the settlement below does not touch it.
                if (!offerDone && needsMinPlayers) { //Create a free agent player if the team needs more players
                    DraftPlayer draftPlayerAux;
                    Player player;
                    if (needsWeakerPosition) {
                        draftPlayerAux = ManagerCreate.createDraftPlayer(game, positionWeaker);
                        player = draftPlayerAux.getPlayer();
                    } else {
                        draftPlayerAux = ManagerCreate.createDraftPlayer(game, BlankUtils.getRandomValue(Constants.POSITION_POINT_GUARD, Constants.POSITION_CENTER));
                        player = draftPlayerAux.getPlayer();
                    }
                    player.setTeam(team);
                    player.salary = ManagerMarket.getSalaryOffers(player)[4];
                    player.yearsContract = ManagerMarket.getYearsContract(player);
                    if (team.getPlayers().size() >= Constants.NUM_PLAYERS_MIN_IN_TEAM) {
                        player.yearsContract = 1;
                    }
                    BlankDao.saveOrUpdate(player);
                }
            }
        }

        //Select one offer for each player
        Boolean offerSelectedForUser = false;
        // Offers are sorted with OfferComparator. Without a user offer the first offer always
        // wins. With one, offers are tried in sorted order and each is accepted with the chance
        // from ManagerMarket.getPercent (passed 5 when the player holds several offers, 4 for
        // one), so a player can end the round still unsigned.
        for (Player player: freePlayersList) {
            if (!player.getOfferList().isEmpty()) {
                Collections.sort(player.getOfferList(), new OfferComparator());
                if (offerUser == null) {
                    player.salary = player.getOfferList().get(0).salary;
                    player.yearsContract = player.getOfferList().get(0).yearsContract;
                    player.setTeam(player.getOfferList().get(0).team);
                    if (player.getOfferList().get(0).team.isUserTeam) {
                        offerSelectedForUser = true;
                    }
                } else {
                    for (Offer offer: player.getOfferList()) {
                        if (BlankUtils.getRandomValue(0, 100) < ManagerMarket.getPercent(offer.yearsContract, offer.salaryOffer, player.getOfferList().size() > 1 ? 5: 4)) {
                            player.salary = offer.salary;
                            player.yearsContract = offer.yearsContract;
                            player.setTeam(offer.team);
                            if (offer.team.isUserTeam) {
                                offerSelectedForUser = true;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Every free player is saved, signed or not. Returns true when any player signed with the
        // user's team this round.
        BlankDao.saveOrUpdateAll(freePlayersList);
        return offerSelectedForUser;
    }

    /**
     * Moves the index up one step for "IMP" or down one for "DEC" only when the neighbour is
     * inside the array and its salary is at most SALARY_MIN or within salaryAvailable. Any other
     * case returns the index unchanged. Example: "IMP" at the last index keeps it.
     */
    private static int changeSalaryOffer(int[] salaryOffers, int salaryOffer, int salaryAvailable, String operation) {
        if (operation.equals("IMP") && salaryOffer + 1 < salaryOffers.length && (salaryOffers[salaryOffer + 1] <= Constants.SALARY_MIN || salaryOffers[salaryOffer + 1] <= salaryAvailable)) { //Improve the offer
            return salaryOffer + 1;
        } else if (operation.equals("DEC") && salaryOffer - 1 >=0 && (salaryOffers[salaryOffer - 1] <= Constants.SALARY_MIN || salaryOffers[salaryOffer - 1] <= salaryAvailable)) { //Decrease the offer
            return salaryOffer - 1;
        }
        return salaryOffer;
    }

    /**
     * Space under the salary cap, raised to SALARY_MIN when below it. When the roster is under
     * NUM_PLAYERS_MIN_IN_TEAM, one minimum salary per missing slot plus getRandomValue(0, 2) more
     * is held back. Example: two missing slots and an extra of 1 reserve three times SALARY_MIN.
     * This reserve can bring the result below SALARY_MIN.
     */
    private static int getSalaryAvailable(Team team) {
        int salaryAvailable = team.salaryCap - team.getCurrentSalary();
        int curPlayers = team.getPlayers().size();
        if (salaryAvailable < Constants.SALARY_MIN) {
            salaryAvailable = Constants.SALARY_MIN;
        } else if (curPlayers < Constants.NUM_PLAYERS_MIN_IN_TEAM) { //Don't spend all the budget because later you need to sign the rest of the team
            salaryAvailable = salaryAvailable - (Constants.NUM_PLAYERS_MIN_IN_TEAM - curPlayers + BlankUtils.getRandomValue(0, 2)) * Constants.SALARY_MIN;
        }
        return salaryAvailable;
    }

}
