/*
 * Closes one season and prepares the next. endingLeague runs the yearly change for all teams: it
 * sets a new team type and salary cap from each league playoff position and clears lineups and
 * coach stars. It also ages coaches and players, rolls retirements and creates one random coach
 * per retired one, and posts news about caps and retirements. finishSeason1 and finishSeason2 then
 * clear the old season's stored results, news, league, draft rounds, matches and drafted draft
 * players. They build the next league, draft and calendar, advance the season counter and trim the
 * free-agent pool to 80.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.MatchResult;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagerSeasons {
    /**
     * Sets team type and the next salary cap from playoffsPosition, whose sign separates playoff
     * teams (positive) from the rest. The new cap is the midpoint of the old cap and 145,000,000,
     * less a per-place reduction and adjusted by bonuses or penalties in units of
     * SALARY_CAP_EXTRA.
     */
    private static void calculateNewSalaryCap(Game game, Team team) {
        // team type
        if (Math.abs(team.getLeague().playoffsPosition) <= 5) {
            team.type = Constants.TEAM_TYPE_CONTENDER;
        } else if (Math.abs(team.getLeague().playoffsPosition) <= 10) {
            team.type = Constants.TEAM_TYPE_UPCOMING;
        } else {
            team.type = Constants.TEAM_TYPE_TANKER;
        }
        // The season-1 increase goes through updateSalaryCap before newSalary reads
        // team.salaryCap, so it is part of the average.
        if (game.currentSeason == 1) {
            team.updateSalaryCap(team.salaryCap + 40000000); // +40mill
        }
        int newSalary = team.salaryCap + 145000000 - (Math.abs(team.getLeague().playoffsPosition) * Constants.SALARY_CAP_PLUS);
        if (team.getLeague().playoffsPosition > 0) {
            // The bonuses add up: a team for which all four checks hold gains 1+2+3+4 = 10 units
            // of SALARY_CAP_EXTRA.
            if (team.getLeague().getIsInSeriesSemis()) {
                newSalary += Constants.SALARY_CAP_EXTRA;
            }
            if (team.getLeague().getIsInSeriesConferenceFinal()) {
                newSalary += Constants.SALARY_CAP_EXTRA * 2;
            }
            if (team.getLeague().getIsInSeriesWorldFinal()) {
                newSalary += Constants.SALARY_CAP_EXTRA * 3;
            }
            if (team.getLeague().getIsChampion()) {
                newSalary += Constants.SALARY_CAP_EXTRA * 4;
            }
        } else {
            // Losing teams
            if (team.getLeague().playoffsPosition <= -13) {
                newSalary -= Constants.SALARY_CAP_EXTRA;
            }
            if (team.getLeague().playoffsPosition <= -15) {
                newSalary -= Constants.SALARY_CAP_EXTRA * 2;
            }
            if (team.getLeague().playoffsPosition <= -14) {
                newSalary -= Constants.SALARY_CAP_EXTRA;
            }
            if (team.getLeague().playoffsPosition <= -15) {
                newSalary -= Constants.SALARY_CAP_EXTRA * 3;
            }
        }
        // Example: a sum of 241,234,567 gives 241,234,567 / 20,000 = 12,061, and times 10,000 that
        // is 120,610,000.
        team.updateSalaryCap((newSalary / 20000) * 10000); // Half, rounded down to 10000
    }

    /**
     * Processes every team, then coaches without a team, then all players, and finally writes news
     * and saves. The player list starts from the free agents and gets every team's roster added,
     * so rostered players and free agents alike are aged and rolled for retirement.
     */
    public static void endingLeague(Game game) {
        int oldUserTeamSalaryCap = 0;
        int newUserTeamSalaryCap = 0;
        String otherSalaryCapText = "";
        Boolean userCoachRemoved = Boolean.FALSE;
        List<Player> playerList = game.getAllPlayersWithoutTeam();
        List<Player> removePlayersList = new ArrayList<>();
        List<Coach> coachList = new ArrayList<>();
        List<Coach> newCoachList = new ArrayList<>();
        List<Coach> removeCoachList = new ArrayList<>();
        Integer oldSalaryCap;
        // Teams
        for (Team team : game.getAllTeamList()) {
            // The salary penalty and the waived player are reset for the new season before the cap
            // is recalculated.
            team.salaryPenalty = 0;
            team.setWaivedPlayer(null);
            // Save old salary cap
            oldSalaryCap = team.salaryCap;
            if (team.isUserTeam) {
                oldUserTeamSalaryCap = oldSalaryCap;
            }
            // Calculate salary cap
            calculateNewSalaryCap(game, team);
            if (team.isUserTeam) {
                newUserTeamSalaryCap = team.salaryCap;
            }
            // History of other salary cap
            otherSalaryCapText += String.format(game.context.getString(R.string.news_salary_cap_other_body),
                    team.name, BlankUtils.formatToDollarM(oldSalaryCap), BlankUtils.formatToDollarM(team.salaryCap));
            // Remove starter
            ManagerLineup.remove(team);
            team.setCoachStarOne(null);
            team.setCoachStarTwo(null);
            // Coach
            Coach coach = team.getCoach();
            coach.age++;
            // Contract years drop by one. A coach retires only when they reach exactly 0 and the
            // age has reached COACH_AGE_MAX; otherwise the coach stays even past that age.
            coach.yearsContract--;
            if (coach.yearsContract == 0 && coach.age >= Constants.COACH_AGE_MAX) {
                removeCoachList.add(coach);
                team.setCoach(null);
                if (team.isUserTeam) {
                    userCoachRemoved = Boolean.TRUE;
                }
            } else {
                coachList.add(coach);
            }
            // Active players
            playerList.addAll(team.getPlayers());
        }
        // Active coaches without team
        for (Coach coach : game.getAllCoachesWithoutTeam()) {
            coach.age++;
            if (coach.age >= Constants.COACH_AGE_MAX) {
                removeCoachList.add(coach);
            } else {
                coachList.add(coach);
            }
        }
        // Create new coaches
        for (int i = 0; i < removeCoachList.size(); i++) {
            newCoachList.add(ManagerCreate.createCoachRandom(game));
        }
        // Players
        Collections.shuffle(playerList);
        for (Player player : playerList) {
            removePlayers(removePlayersList, player);
        }
        // News - Other salary cap
        ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_salary_cap_other_title, otherSalaryCapText);
        // News - Retired players
        generateRemovePlayersNews(game, removePlayersList, playerList.size());
        // News - Retired coach
        if (userCoachRemoved) {
            ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_retired_coach_user_title, R.string.news_retired_coach_user_body);
        }
        // Save
        BlankDao.saveOrUpdateAll(game.getAllTeamList());
        BlankDao.saveOrUpdateAll(coachList);
        BlankDao.saveOrUpdateAll(newCoachList);
        BlankDao.deleteAll(removeCoachList);
        BlankDao.saveOrUpdateAll(playerList);
        BlankDao.deleteAll(removePlayersList);
        // News - Salary cap user team
        ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_salary_cap_title, R.string.news_salary_cap_body,
                BlankUtils.formatToDollarM(oldUserTeamSalaryCap), BlankUtils.formatToDollarM(newUserTeamSalaryCap));
        // News - Save
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    /**
     * Rolls retirement first, using the age before this season's increment, then updates the
     * player for the new season whether or not they retire. The probability starts at -1; it
     * becomes 10 from age 40, or 1 when age exceeds the all-skill average minus 40. Free agents
     * over 24 add (age - 24) / 2, and rostered players over 34 add age - 34. Example: a free agent
     * aged 30 with average 60 gets 1 + 3 = 4 and retires when the roll is below 4, while a
     * rostered 36-year-old with average 85 gets -1 + 2 = 1.
     */
    private static void removePlayers(List<Player> removePlayersList, Player player) {
        int probability = -1;
        if (player.age >= 40) {
            probability = 10;
        } else {
            if (player.age > player.getAverageSkillAll() - 40) {
                probability = 1;
            }
        }
        if (player.getTeam() == null && player.age > 24) {
            probability += ((player.age - 24) / 2);
        } else if (player.getTeam() != null && player.age > 34) {
            probability += (player.age - 34);
        }
        if (BlankUtils.getRandomValue(0, 10) < probability) {
            removePlayersList.add(player);
        }
        // Retired players are aged and reset here too, so the retirement news shows their new age.
        player.stateInjury = Constants.PLAYER_STATE_OK;
        player.stateEnergy = BlankUtils.getRandomValue(70, 90);
        player.age++;
        player.yearsLeague++;
        player.skillAverage = player.getAverageSkillAll();
        // yearsContract never goes below 0 here.
        if (player.yearsContract > 0) {
            player.yearsContract--;
        }
        if (player.getTeam() == null) {
            player.salary = 0;
        }
    }

    /**
     * Splits retirees into the user team's list and everyone else's, labelling free agents as
     * such, with one line per player joined by newlines. Each list yields a news item only when it
     * is non-empty. The other-teams item also carries the retiree count and the total player count
     * passed in.
     */
    private static void generateRemovePlayersNews(Game game, List<Player> removePlayersList, int activePlayersListSize) {
        String retiredPlayersUser = "";
        String retiredPlayersOther = "";
        String years;
        if (!removePlayersList.isEmpty()) {
            for (Player player : removePlayersList) {
                years = player.age + " " + game.context.getString(R.string.element_years);
                // User team
                if (player.getTeam() != null && player.getTeam().isUserTeam) {
                    if (retiredPlayersUser.length() == 0) {
                        retiredPlayersUser += player.getShortName() + ", " + years + ".";
                    } else {
                        retiredPlayersUser += "\n" + player.getShortName() + ", " + years + ".";
                    }
                } else { // Other Team
                    String teamName;
                    if (player.getTeam() == null) {
                        teamName = "(" + game.context.getString(R.string.free_agent) + ") ";
                    } else {
                        teamName = "(" + player.getTeam().name + ") ";
                    }
                    if (retiredPlayersOther.length() == 0) {
                        retiredPlayersOther += teamName + player.getShortName() + ", " + years + ".";
                    } else {
                        retiredPlayersOther += "\n" + teamName + player.getShortName() + ", " + years + ".";
                    }
                }
            }
            if (retiredPlayersOther.length() > 0) {
                ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_retired_players_other_title, R.string.news_retired_players_other_body,
                        removePlayersList.size(), retiredPlayersOther, activePlayersListSize);
            }
            if (retiredPlayersUser.length() > 0) {
                ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_retired_players_user_title, R.string.news_retired_players_user_body,
                        retiredPlayersUser);
            }
        }
    }

    public static void finishSeason1(Game game) {
        BlankDao.delete(new MatchResult(game.context));
    }

    /**
     * Clears the finished season's news, league, draft rounds and matches, and keeps only draft
     * players with no team, so undrafted prospects carry over. A new league, draft rounds and
     * draft players are then created from the current teams and the remaining draft pool. After
     * that the calendar is saved, the matchday resets and the season number goes up.
     */
    public static void finishSeason2(Game game) {
        // Delete old objects
        BlankDao.delete(new News(game.context));
        BlankDao.delete(new League(game.context));
        BlankDao.delete(new DraftRound(game.context));
        BlankDao.delete(new Match(game.context));
        List<DraftPlayer> deleteDraftPlayerList = new ArrayList<>();
        for (DraftPlayer draftPlayer : BlankDao.getAll(new DraftPlayer(game.context))) {
            if (draftPlayer.getTeam() != null) {
                deleteDraftPlayerList.add(draftPlayer);
            }
        }
        BlankDao.deleteAll(deleteDraftPlayerList);
        // Create new matches and draft objects
        ManagerCreate.leagueAndDraftRounds(game, game.getAllTeamList());
        ManagerCreate.draftPlayers(game, game.getAllDraftPlayers());
        ManagerCalendar.save(game);
        // The counter is incremented after ManagerCalendar.save, and the new-season news shows the
        // incremented number.
        game.currentMatchday = 0;
        game.currentSeason++;
        // Remove players if needed
        if (game.getAllPlayersWithoutTeam().size() > 80) {
            List<Player> removePlayerList = new ArrayList<>();
            int size = game.getAllPlayersWithoutTeam().size();
            int numOfPlayers = size - 80;
            Collections.sort(game.getAllPlayersWithoutTeam(), new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_ASC));
            for (int i = 0; i < numOfPlayers; i++) {
                // Every 2 players; when more than half go, the odd places follow the even ones.
                removePlayerList.add(game.getAllPlayersWithoutTeam().get(i * 2 < size ? i * 2 : (i * 2 - size) / 2 * 2 + 1));
            }
            BlankDao.deleteAll(removePlayerList);
        }
        ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_new_season_title, R.string.news_new_season_body, game.currentSeason);
        // News - Save
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }
}
