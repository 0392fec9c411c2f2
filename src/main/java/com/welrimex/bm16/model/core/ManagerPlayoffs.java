/*
 * Moves the season into the playoffs and then keeps the playoff bracket filled. create reads the
 * classification and writes each team's league record: its seed or a negative rank, whether it is
 * eliminated, and a reset games-won count. It also redraws coach and player loyalty, posts the
 * east and west seed lists and the top-three stat leader stories, saves everything, and finally
 * resolves playoff matches. updateMatchTeams replaces seed codes in playoff match names with real
 * teams for the rounds between the current playoff matchday and the next one.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.StatisticsComparator;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ManagerPlayoffs {

	public static void create(Game game) {
		Classification filter = new Classification(game.context);
		List<Classification> classificationList = BlankDaoExtra.getClassification(filter);
		List<League> leagueList = new ArrayList<League>();
		List<Player> playerList = new ArrayList<Player>();
		int positionPlayoffsEast = 1, positionPlayoffsWest = 1;
		String playoffsNewsTeamE = "\n", playoffsNewsTeamW = "\n";
		League league;

		// Seeds are handed out in the order classificationList returns, with separate counters for
		// each conference.
		for (Classification aux : classificationList) {
			league = null;
			for (Team team : game.getAllTeamList()) {
				// This scan keeps the last matching team's league; if no team matches, league
				// stays null and the next line throws, so every classified team must be in
				// getAllTeamList.
				if (team.equals(aux.getTeam())) league = team.getLeague();
			}

			league.playoffsGamesWon = 0;
			if (aux.isClassified) {
				league.isEliminated = false;

				if (aux.conference == Constants.CONFERENCE_EAST) {
					league.playoffsPosition = positionPlayoffsEast;
					// Post-increment: the first east team becomes seed 1 and adds "1. Name." to
					// the list, and the counter moves to 2.
					playoffsNewsTeamE += positionPlayoffsEast++ + ". " + aux.getTeam().name + ".\n";
				} else {
					league.playoffsPosition = positionPlayoffsWest;
					playoffsNewsTeamW += positionPlayoffsWest++ + ". " + aux.getTeam().name + ".\n";
				}

				// coach loyalty
				aux.getTeam().getCoach().loyalty = BlankUtils.getRandomValue(2, 5);

				// players loyalty
				for (Player player : aux.getTeam().getPlayers()) {
					// Players of every team, in or out of the playoffs, are collected here so
					// their new loyalty is saved in one batch.
					playerList.add(player);
					player.loyalty = BlankUtils.getRandomValue(2, 5);
				}

			} else {
				// Non-qualifiers keep their conference rank as a negative number, for example
				// ninth becomes -9; updateMatchTeams skips positions of zero or less, so these
				// teams are never placed in a match.
				league.playoffsPosition = aux.positionInConference * -1;
				league.isEliminated = true;

				// check coach
				if (aux.getTeam().getCoach().getPotential() >= Constants.POTENTIAL_MAX && aux.getTeam().getCoach().yearsContract == 1)
					aux.getTeam().getCoach().loyalty = BlankUtils.getRandomValue(2, 5);

				// lower loyalty limit for top players with an expiring contract
				int value = 0;
				for (Player player : aux.getTeam().getPlayers()) {
					playerList.add(player);
					// The upper bound is normally 4 and drops to 3 for a player at POTENTIAL_MAX
					// in the last contract year.
					value = 4;
					if (player.potential >= Constants.POTENTIAL_MAX && player.yearsContract == 1) value = 3;
					player.loyalty = BlankUtils.getRandomValue(1, value);
				}
			}
			leagueList.add(league);
		}

		// news
		ManagerNews.create(game, Constants.NEWS_PLAYOFFS, R.string.news_playoffs_east_title, R.string.news_playoffs_east_body, playoffsNewsTeamE);
		ManagerNews.create(game, Constants.NEWS_PLAYOFFS, R.string.news_playoffs_west_title, R.string.news_playoffs_west_body, playoffsNewsTeamW);

		// mvp news
		ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_player_mvp_assists_title, createMvpNewsBody(game, null, StatisticsComparator.ORDER_BY_ASSISTANCE));
		ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_player_mvp_steals_title, createMvpNewsBody(game, null, StatisticsComparator.ORDER_BY_STEALS));
		ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_player_mvp_blocks_title, createMvpNewsBody(game, null, StatisticsComparator.ORDER_BY_BLOCKS));
		ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_player_mvp_rebounds_title, createMvpNewsBody(game, null, StatisticsComparator.ORDER_BY_REBOUNDS));
		ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_player_mvp_points_title, createMvpNewsBody(game, null, StatisticsComparator.ORDER_BY_POINTS));
		// The rookie award passes yearsLeague 0 into the statistics filter, while the other awards
		// pass null and leave that field unset.
		ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_player_mvp_rookie_title, createMvpNewsBody(game, 0, StatisticsComparator.ORDER_BY_PER));
		ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_player_mvp_title, createMvpNewsBody(game, null, StatisticsComparator.ORDER_BY_PER));

		// Saves the whole pending news list, including entries added before this call, then the
		// league records and players.
		BlankDao.saveOrUpdateAll(game.getSaveNewsList());
		BlankDao.saveOrUpdateAll(leagueList);
		BlankDao.saveOrUpdateAll(playerList);

		// Runs last, after every league has its playoffsPosition set, because it matches teams by
		// those seeds.
		updateMatchTeams(game);
	}
	
	/**
	 * Queries the ten best statistics rows for the chosen stat in descending order and formats at
	 * most three of them as numbered lines; if every row is skipped, it returns an empty string.
	 */
	private static String createMvpNewsBody(Game game, final Integer yearsLeague, final int orderBy) {
		String body = "";
		int position = 1;
		final Player player = new Player(game.context);
		player.yearsLeague = yearsLeague;
		final Statistics filter = new Statistics(game.context);
		filter.setPlayer(player);
		filter.limit = 10;
		filter.setOrderTypeDesc();
		
		// Maps the comparator constant to the column the query sorts by; any constant not listed
		// sorts by PER.
		if (orderBy == StatisticsComparator.ORDER_BY_POINTS) filter.orderBy = "aux5";
		else if (orderBy == StatisticsComparator.ORDER_BY_REBOUNDS) filter.orderBy = "aux6";
		else if (orderBy == StatisticsComparator.ORDER_BY_ASSISTANCE) filter.orderBy = "aux7";
		else if (orderBy == StatisticsComparator.ORDER_BY_BLOCKS) filter.orderBy = "aux8";
		else if (orderBy == StatisticsComparator.ORDER_BY_STEALS) filter.orderBy = "aux9";
		else filter.orderBy = "dbPer";
		
		final List<Statistics> stList = BlankDaoExtra.getAllStatistics(filter);

		for (Statistics st : stList) {
			// Rows with 41 matches or fewer, or with no player or team, are skipped. Because the
			// limit of ten is applied before this check, fewer than three names can appear.
			if (st.matches <= 41 || st.getPlayer() == null || st.getPlayer().getTeam() == null) continue;

			String value;
			
			// Totals become per-game averages, for example 1234 points over 50 matches is 24.68
			// before BlankUtils.round to one decimal; PER is rounded as it stands.
			if (orderBy == StatisticsComparator.ORDER_BY_POINTS) value = BlankUtils.round((double) st.getPoints()/(double) st.matches, 1) + " " + game.context.getString(R.string.element_statistics_points);
			else if (orderBy == StatisticsComparator.ORDER_BY_REBOUNDS) value = BlankUtils.round((double) st.rebounds/(double) st.matches, 1) + " " + game.context.getString(R.string.element_statistics_rebounds);
			else if (orderBy == StatisticsComparator.ORDER_BY_ASSISTANCE) value = BlankUtils.round((double) st.passesOk/(double) st.matches, 1) + " " + game.context.getString(R.string.element_statistics_assistances);
			else if (orderBy == StatisticsComparator.ORDER_BY_BLOCKS) value = BlankUtils.round((double) st.blocks/(double) st.matches, 1) + " " + game.context.getString(R.string.element_statistics_blocks);
			else if (orderBy == StatisticsComparator.ORDER_BY_STEALS) value = BlankUtils.round((double) st.steals/(double) st.matches, 1) + " " + game.context.getString(R.string.element_statistics_steals);
			else value = BlankUtils.round(st.dbPer) + " " + game.context.getString(R.string.element_statistics_per);
			
			body += position + ". " + String.format(game.context.getString(R.string.news_player_mvp_body), st.getPlayer().getShortName(), st.getPlayer().getTeam().name, value) + "\n";

			// position starts at 1 and rises after each appended line, so the loop stops once
			// three entries exist.
			if (++position >= 4) break;
		}

		return body;
	}
	
	/**
	 * Only the four playoff matchdays trigger an update, each covering the window up to the next
	 * stage; on any other matchday nothing changes.
	 */
	public static void updateMatchTeams(Game game) {
		if (game.currentMatchday == Constants.MATCHDAY_PLAYOFFS_INI) updateMatchTeams(game, Constants.MATCHDAY_PLAYOFFS_INI, Constants.MATCHDAY_PLAYOFFS_SEMIS);
		else if (game.currentMatchday == Constants.MATCHDAY_PLAYOFFS_SEMIS) updateMatchTeams(game, Constants.MATCHDAY_PLAYOFFS_SEMIS, Constants.MATCHDAY_PLAYOFFS_CONFERENCE);
		else if (game.currentMatchday == Constants.MATCHDAY_PLAYOFFS_CONFERENCE) updateMatchTeams(game, Constants.MATCHDAY_PLAYOFFS_CONFERENCE, Constants.MATCHDAY_PLAYOFFS_FINAL);
		else if (game.currentMatchday == Constants.MATCHDAY_PLAYOFFS_FINAL) updateMatchTeams(game, Constants.MATCHDAY_PLAYOFFS_FINAL, Constants.MATCHDAY_PLAYOFFS_FINISH);
	}

	/**
	 * Loads every playoff match, fills home and away slots for matches in the open window, and
	 * saves the whole loaded list.
	 */
	private static void updateMatchTeams(Game game, int matchdayFrom, int matchdayTo) {
		String seedCode;
		Match filterMatch = new Match(game.context);
		filterMatch.type = Constants.MATCH_PLAYOFFS;
		List<Match> matchList = BlankDao.getSome(filterMatch);
		
		for (Match match : matchList) {
			// Both bounds are exclusive: a match on matchdayFrom or on matchdayTo is left
			// untouched.
			if (match.matchday <= matchdayFrom || match.matchday >= matchdayTo) continue;
			
			// StringTokenizer treats the separator string as a set of single delimiter characters,
			// not as a phrase. The name must yield at least two tokens, otherwise nextToken
			// throws; the first is read as the visitor and the second as the home side.
			StringTokenizer splitPlayoffs = new StringTokenizer(match.name, game.context.getString(R.string.match_in_home_of));
			String teamVisitor = splitPlayoffs.nextToken();
			String teamLocal = splitPlayoffs.nextToken();
			
			for (Team team : game.getAllTeamList()) {
				final League league = team.getLeague();
				if (league == null || league.playoffsPosition <= 0) continue;
				
				// The seed code is the conference prefix followed by the seed number, for example
				// the east prefix followed by 3 for the third east seed.
				seedCode = team.conference == Constants.CONFERENCE_EAST ? Constants.TEAM_PLAYOFFS_EAST : Constants.TEAM_PLAYOFFS_WEST;
				seedCode += league.playoffsPosition;
				
				// A team fills a slot only if its series flags show it reached the stage before
				// matchdayTo and no further. The home check comes first, so a code found in the
				// home name is never tried against the visitor name.
				if (teamLocal.contains(seedCode)) {
					if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_SEMIS && !league.getIsInSeriesSemis()) match.setTeamLocal(team);
					else if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_CONFERENCE && league.getIsInSeriesSemis() && !league.getIsInSeriesConferenceFinal()) match.setTeamLocal(team);
					else if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_FINAL && league.getIsInSeriesConferenceFinal() && !league.getIsInSeriesWorldFinal()) match.setTeamLocal(team);
					else if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_FINISH && league.getIsInSeriesWorldFinal() && !league.getIsChampion()) match.setTeamLocal(team);
					
				} else if (teamVisitor.contains(seedCode)) {
					if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_SEMIS && !league.getIsInSeriesSemis()) match.setTeamVisitor(team);
					else if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_CONFERENCE && league.getIsInSeriesSemis() && !league.getIsInSeriesConferenceFinal()) match.setTeamVisitor(team);
					else if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_FINAL && league.getIsInSeriesConferenceFinal() && !league.getIsInSeriesWorldFinal()) match.setTeamVisitor(team);
					else if (matchdayTo == Constants.MATCHDAY_PLAYOFFS_FINISH && league.getIsInSeriesWorldFinal() && !league.getIsChampion()) match.setTeamVisitor(team);
				}
			}
		}
		// The whole loaded list is saved, including matches the window check skipped.
		BlankDao.saveOrUpdateAll(matchList);
	}
}
