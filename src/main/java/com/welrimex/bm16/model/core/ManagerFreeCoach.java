/*
 * Assigns free coaches to computer-run teams that lack one, either by direct hiring (manage) or
 * through a bidding round (manageRound). Both size each bid with getSalaryAvailable and pick a
 * salary by index from ManagerMarket.getSalaryOffers(coach). manage hires the first affordable
 * coach outright. manageRound attaches Offer objects to coaches, and each coach then takes the
 * offer that OfferComparator sorts first, which may be the user's.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.CoachComparator;
import com.welrimex.bm16.model.comparators.OfferComparator;
import com.welrimex.bm16.model.comparators.TeamComparator;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Offer;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.Collections;
import java.util.List;

public class ManagerFreeCoach {

	public static void manage(Game game) {
		// Sorting by average, descending, gives stronger teams first pick of the free coaches.
		Collections.sort(game.getAllTeamList(), new TeamComparator(TeamComparator.ORDER_BY_AVERAGE, TeamComparator.ORDER_TYPE_DESC));
		Collections.sort(game.getAllCoachesWithoutTeam(),
				new CoachComparator());

		Coach aux;
		int salaryAvailable;
		Boolean checkCoach;
		for (Team team : game.getAllTeamList()) {
			if (!team.isUserTeam && team.getCoach() == null) {
				salaryAvailable = getSalaryAvailable(team);

				checkCoach = false;
				for (Coach coach : game.getAllCoachesWithoutTeam()) {
					// Coaches hired earlier in this loop are still in the list, so this check
					// keeps each coach to one team.
					if (coach.getTeam() != null) {
						continue;
					}

					// If the drawn salary is unaffordable, the coach is skipped and the team does
					// not redraw for that coach.
					int salaryOffer = BlankUtils.getRandomValueGauss(1, 7);
					int[] salaryOffers = ManagerMarket.getSalaryOffers(coach);

					if (salaryOffers[salaryOffer] > salaryAvailable) {
						continue;
					}

					coach.salary = salaryOffers[salaryOffer];
					coach.yearsContract = ManagerMarket.getYearsContract(coach);

					coach.setTeam(team);
					team.setCoach(coach);

					checkCoach = true;
					break;
				}

				// No free coach was affordable: create a new random one for this team
				if (!checkCoach) {
					aux = ManagerCreate.createCoachRandom(game);
					aux.setTeam(team);
					BlankDao.saveOrUpdate(aux);
				}
			}
		}

		BlankDao.saveOrUpdateAll(game.getAllCoachesWithoutTeam());
		game.resetLists();
	}

	/**
	 * Returns true only when some coach takes the user's offer. Each computer team without a coach
	 * places at most one offer per round.
	 */
	public static boolean manageRound(Game game, Offer offerOfPlayer) {
		List<Coach> coachList;
		int salaryAvailable;
		Boolean acceptOfferOfPlayer;

		coachList = game.getAllCoachesWithoutTeam();
		Collections.sort(coachList, new CoachComparator());

		for (Team team : game.getAllTeamList()) {
			if (team.isUserTeam) {
				if (offerOfPlayer == null || offerOfPlayer.coach == null) {
					continue;
				}

				offerOfPlayer.team = team;
				for (Coach coach : coachList) {
					if (coach.equals(offerOfPlayer.coach)) {
						coach.getOfferList().add(offerOfPlayer);
						break;
					}
				}
			} else if (team.getCoach() == null) {
				salaryAvailable = getSalaryAvailable(team);

				for (Coach coach : coachList) {
					int salaryOffer = BlankUtils.getRandomValueGauss(0, 8);
					int[] salaryOffers = ManagerMarket.getSalaryOffers(coach);

					// Potential shifts the drawn index. Maximum potential moves it up two and high
					// potential up one, each only if that offer is at most SALARY_MIN or within
					// budget; low potential moves it down one. For example, a draw of 4 for a
					// maximum-potential coach whose index-6 offer fits becomes 6.
					if (coach.getPotential() >= Constants.POTENTIAL_MAX && salaryOffer < 7
							&& (salaryOffers[salaryOffer + 2] <= Constants.SALARY_MIN || salaryOffers[salaryOffer + 2] <= salaryAvailable)) {
						salaryOffer += 2;
					} else if (coach.getPotential() >= Constants.POTENTIAL_HIG && salaryOffer < 8
							&& (salaryOffers[salaryOffer + 1] <= Constants.SALARY_MIN || salaryOffers[salaryOffer + 1] <= salaryAvailable)) {
						salaryOffer += 1;
					} else if (coach.getPotential() <= Constants.POTENTIAL_LOW && salaryOffer > 0) {
						salaryOffer -= 1;
					}

					// A coin flip decides whether the team bids on this coach at all; one
					// affordable bid ends the team's search.
					if (BlankUtils.getRandomValue(0, 1) == 0) {
						if (salaryOffers[salaryOffer] <= salaryAvailable) {
							int years = ManagerMarket.getYearsContract(coach);

							// For example, a maximum-potential coach younger than COACH_AGE_MAX
							// who is drawn at 2 years is offered 4.
							if (coach.getPotential() >= Constants.POTENTIAL_MAX && years < 3
								&& coach.age < Constants.COACH_AGE_MAX) {
								years += 2;
							} else if (coach.getPotential() >= Constants.POTENTIAL_HIG && years < 4) {
								years += 1;
							} else if (coach.getPotential() <= Constants.POTENTIAL_LOW && years > 1) {
								years -= 1;
							}

							coach.getOfferList().add(new Offer(salaryOffers[salaryOffer], salaryOffer, years, team));
							break;
						}
					}
				}
			}
		}

		acceptOfferOfPlayer = false;

		// Each coach with offers takes the first one after OfferComparator sorting and copies its
		// salary, years and team.
		for (Coach coach : coachList) {
			if (coach.getOfferList().size() > 0) {
				Collections.sort(coach.getOfferList(), new OfferComparator());

				coach.salary = coach.getOfferList().get(0).salary;
				coach.yearsContract = coach.getOfferList().get(0).yearsContract;

				coach.setTeam(coach.getOfferList().get(0).team);
				if (coach.getOfferList().get(0).team.isUserTeam) {
					acceptOfferOfPlayer = true;
				}
			}
		}

		BlankDao.saveOrUpdateAll(coachList);
		return acceptOfferOfPlayer;
	}

	/**
	 * Returns the salary cap minus current payroll, raised to SALARY_MIN when lower. Otherwise, a
	 * roster below the minimum size holds back SALARY_MIN for each missing player plus
	 * getRandomValue(0, 2) more. For example, two missing players and a draw of 1 remove 3 ×
	 * SALARY_MIN, which can leave less than SALARY_MIN.
	 */
	private static int getSalaryAvailable(Team team) {
		int salaryAvailable;
		int curPlayers;
		salaryAvailable = team.salaryCap - team.getCurrentSalary();
		curPlayers = team.getPlayers().size();

		if (salaryAvailable < Constants.SALARY_MIN) {
			salaryAvailable = Constants.SALARY_MIN;
		} else if (curPlayers < Constants.NUM_PLAYERS_MIN_IN_TEAM) {
			// Reserve salary for the players still missing from the roster
			salaryAvailable -= (Constants.NUM_PLAYERS_MIN_IN_TEAM - curPlayers + BlankUtils.getRandomValue(0, 2)) * Constants.SALARY_MIN;
		}
		return salaryAvailable;
	}
}
