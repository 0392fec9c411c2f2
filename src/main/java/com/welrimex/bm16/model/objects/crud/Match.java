/*
 * A scheduled or played game between a local and a visitor team, with quarter-by-quarter scores,
 * plus derived totals, winner, loser and per-stat leaders. The team getters replace stub
 * references with full Team objects. League and playoff matches use the game's cached team list,
 * and other matches query the non-league teams. show decides whether an unplayed playoff fixture
 * still matters. Each leader method scans the winner's players, then the loser's, and tags the
 * chosen player with its team through auxNewsTeam.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.List;

public class Match extends BlankDaoObject {

	// match vbls
	public String name;
	public Integer type;
	public Integer matchday;
	public Boolean played;
	public Integer localQuarterFirst;
	public Integer localQuarterSecond;
	public Integer localQuarterThird;
	public Integer localQuarterFourth;
	public Integer localExtension;
	public Integer visitorQuarterFirst;
	public Integer visitorQuarterSecond;
	public Integer visitorQuarterThird;
	public Integer visitorQuarterFourth;
	public Integer visitorExtension;

	// match transient vbls
	@BlankTransient
	public Integer visitorLineupBonoAttack;
	@BlankTransient
	public Integer visitorLineupBonoDefense;
	@BlankTransient
	public Integer localLineupBonoAttack;
	@BlankTransient
	public Integer localLineupBonoDefense;

	// ----- M2M ---------------------------------------------------------------

	private Team teamLocal;

	private Team teamVisitor;

	// ----- End M2M -----------------------------------------------------------

	// constructor
	public Match(Context context) {
		super(context);
	}

	// ----- getters and setters -----------------------------------------------

	public Team getTeamLocal() {
		if (teamLocal != null && teamLocal.isNotLoaded()) {
			// League and playoff matches reuse the Game's cached Team objects, so changes made
			// through this match reach the same instances that Game.saveAll writes. If no entry
			// equals the stub, the stub is returned unchanged.
			if (type == Constants.MATCH_LEAGUE || type == Constants.MATCH_PLAYOFFS) {
				// league match
				for (Team t : getGame().getAllTeamList()) {
					if (t.equals(teamLocal)) {
						teamLocal = t;
						break;
					}
				}
			} else {
				// This query runs again on every call that reaches this branch, because its result
				// is not cached.
				Team queryTeamLocal = new Team(context);
				queryTeamLocal.isLeagueTeam = false;
				List<Team> allTeamListOther = BlankDao.getSome(queryTeamLocal);
				for (Team t : allTeamListOther) {
					if (t.equals(teamLocal)) {
						teamLocal = t;
						break;
					}
				}
			}
		}
		return teamLocal;
	}

	public void setTeamLocal(Team teamLocal) {
		this.teamLocal = teamLocal;
	}

	public Team getTeamVisitor() {
		if (teamVisitor != null && teamVisitor.isNotLoaded()) {
			// Same resolution as getTeamLocal, applied to the visitor side.
			if (type == Constants.MATCH_LEAGUE || type == Constants.MATCH_PLAYOFFS) {
				// league match
				for (Team t : getGame().getAllTeamList()) {
					if (t.equals(teamVisitor)) {
						teamVisitor = t;
						break;
					}
				}
			} else {
				Team queryTeamVisitor = new Team(context);
				queryTeamVisitor.isLeagueTeam = false;
				List<Team> allTeamListOther = BlankDao.getSome(queryTeamVisitor);
				for (Team t : allTeamListOther) {
					if (t.equals(teamVisitor)) {
						teamVisitor = t;
						break;
					}
				}
			}
		}
		return teamVisitor;
	}

	public void setTeamVisitor(Team teamVisitor) {
		this.teamVisitor = teamVisitor;
	}

	// ----- calculated attributes ---------------------------------------------

	public Integer getTeamLocalId() {
		// Reads the field directly, so no team is loaded just to get its id.
		return teamLocal != null ? teamLocal.id : null;
	}

	public Integer getTeamVisitorId() {
		return teamVisitor != null ? teamVisitor.id : null;
	}

	/**
	 * All five parts must be non-null, so a game with no extension needs 0 stored there. Example:
	 * 20 + 25 + 18 + 22 + 0 = 85.
	 */
	public Integer getFinalResultLocal() {
		return localQuarterFirst + localQuarterSecond + localQuarterThird + localQuarterFourth + localExtension;
	}

	public Integer getFinalResultVisitor() {
		return visitorQuarterFirst + visitorQuarterSecond + visitorQuarterThird + visitorQuarterFourth + visitorExtension;
	}

	public Boolean getIsMatchOfUserTeam() {
		return (getTeamLocal()!= null && getTeamLocal().isUserTeam) || (getTeamVisitor() != null && getTeamVisitor().isUserTeam);
	}

	/**
	 * Returns false only for a playoff match with a 0–0 score and both teams set, where either
	 * team's league has already reached a later stage than this matchday's round. The checks run
	 * in order and the first match decides. Example: a matchday before MATCHDAY_PLAYOFFS_SEMIS is
	 * hidden once either side's playoffsGamesWon reaches PLAYOFFS_SEMIS.
	 */
	public Boolean show() {
		if (type == Constants.MATCH_PLAYOFFS && this.getFinalResultLocal() == 0 && this.getFinalResultVisitor() == 0 && this.getTeamLocal() != null && this.getTeamVisitor() != null) {
			// unplayed playoff match: hide it if either team has already advanced past the round for this matchday
			if (matchday < Constants.MATCHDAY_PLAYOFFS_SEMIS && (this.getTeamLocal().getLeague().getIsInSeriesSemis() || this.getTeamVisitor().getLeague().getIsInSeriesSemis())) {
				return false;
			}
			else if (matchday < Constants.MATCHDAY_PLAYOFFS_CONFERENCE && (this.getTeamLocal().getLeague().getIsInSeriesConferenceFinal() || this.getTeamVisitor().getLeague().getIsInSeriesConferenceFinal())) {
				return false;
			}
			else if (matchday < Constants.MATCHDAY_PLAYOFFS_FINAL && (this.getTeamLocal().getLeague().getIsInSeriesWorldFinal() || this.getTeamVisitor().getLeague().getIsInSeriesWorldFinal())) {
				return false;
			}
			else if (matchday < Constants.MATCHDAY_PLAYOFFS_FINISH && (this.getTeamLocal().getLeague().getIsChampion() || this.getTeamVisitor().getLeague().getIsChampion())) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	public Team getTeamWinner() {
		// A tie returns null here.
		return this.getFinalResultLocal() > this.getFinalResultVisitor() ? this.getTeamLocal() : this.getFinalResultLocal() < this.getFinalResultVisitor() ? this.getTeamVisitor() : null;
	}

	public Team getTeamLoser() {
		// A tie returns the local team, so in a tie the loser is local while the winner is null.
		return this.getFinalResultLocal() > this.getFinalResultVisitor() ? this.getTeamVisitor() : this.getTeamLocal();
	}

	/**
	 * Filled once by its getter and not cleared anywhere in this class.
	 */
	@BlankTransient
	public List<Player> teamWinnerPlayers;

	@BlankTransient
	public List<Player> teamLoserPlayers;

	public List<Player> getTeamWinnerPlayers() {
		if (teamWinnerPlayers == null) {
			// addAll acts on the list returned by getStarters. This needs a decided match, because
			// on a tie getTeamWinner is null.
			teamWinnerPlayers = this.getTeamWinner().getStarters();
			teamWinnerPlayers.addAll(this.getTeamWinner().getSubstitutes());
		}
		return teamWinnerPlayers;
	}

	public List<Player> getTeamLoserPlayers() {
		if (teamLoserPlayers == null) {
			teamLoserPlayers = this.getTeamLoser().getStarters();
			teamLoserPlayers.addAll(this.getTeamLoser().getSubstitutes());
		}
		return teamLoserPlayers;
	}

	/**
	 * Only the winner's players with at least 20 minutes compete. The comparison is strict, so the
	 * earlier player keeps a tied PER. If nobody qualifies with a PER above 0, a new blank Player
	 * is returned.
	 */
	public Player getMvp() {
		Player mvp = null;
		double maxPer = 0;
		for (Player p : this.getTeamWinnerPlayers()) {
			if (p.getMatchResult().minutesPlayed >= 20 && maxPer < p.getMatchResult().getPer()) {
				maxPer = p.getMatchResult().getPer();
				mvp = p;
				mvp.auxNewsTeam = this.getTeamWinner();
			}
		}
		if (mvp == null) {
			mvp = new Player(context);
		}
		return mvp;
	}

	/**
	 * The winner's players are scanned first, and a loser only replaces the leader with strictly
	 * more points. Example: a winner's best of 24 and a loser's 24 keeps the winner's player. If
	 * every player scores 0, a blank Player is returned.
	 */
	public Player getMaxPts() {
		Player maxLider = null;
		int max = 0;
		for (Player p : this.getTeamWinnerPlayers()) {
			if (max < p.getMatchResult().getPoints()) {
				max = p.getMatchResult().getPoints();
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamWinner();
			}
		}
		for (Player p : this.getTeamLoserPlayers()) {
			if (max < p.getMatchResult().getPoints()) {
				max = p.getMatchResult().getPoints();
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamLoser();
			}
		}
		if (maxLider == null) {
			maxLider = new Player(context);
		}
		return maxLider;
	}

	/**
	 * Same scan as getMaxPts, applied to rebounds. The blank fallback gets rebounds set to 0 on
	 * its match result.
	 */
	public Player getMaxReb() {
		Player maxLider = null;
		int max = 0;
		for (Player p : this.getTeamWinnerPlayers()) {
			if (max < p.getMatchResult().rebounds) {
				max = p.getMatchResult().rebounds;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamWinner();
			}
		}
		for (Player p : this.getTeamLoserPlayers()) {
			if (max < p.getMatchResult().rebounds) {
				max = p.getMatchResult().rebounds;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamLoser();
			}
		}
		if (maxLider == null) {
			maxLider = new Player(context);
			maxLider.getMatchResult().rebounds = 0;
		}
		return maxLider;
	}

	/**
	 * Same two-team scan, using completed passes (passesOk) as assists.
	 */
	public Player getMaxAst() {
		Player maxLider = null;
		int max = 0;
		for (Player p : this.getTeamWinnerPlayers()) {
			if (max < p.getMatchResult().passesOk) {
				max = p.getMatchResult().passesOk;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamWinner();
			}
		}
		for (Player p : this.getTeamLoserPlayers()) {
			if (max < p.getMatchResult().passesOk) {
				max = p.getMatchResult().passesOk;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamLoser();
			}
		}
		if (maxLider == null) {
			maxLider = new Player(context);
			maxLider.getMatchResult().passesOk = 0;
		}
		return maxLider;
	}

	/**
	 * Same two-team scan for steals, with a blank fallback showing 0.
	 */
	public Player getMaxStl() {
		Player maxLider = null;
		int max = 0;
		for (Player p : this.getTeamWinnerPlayers()) {
			if (max < p.getMatchResult().steals) {
				max = p.getMatchResult().steals;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamWinner();
			}
		}
		for (Player p : this.getTeamLoserPlayers()) {
			if (max < p.getMatchResult().steals) {
				max = p.getMatchResult().steals;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamLoser();
			}
		}
		if (maxLider == null) {
			maxLider = new Player(context);
			maxLider.getMatchResult().steals = 0;
		}
		return maxLider;
	}

	/**
	 * Same two-team scan for blocks. Each leader method sets auxNewsTeam on the shared Player
	 * object itself.
	 */
	public Player getMaxBlk() {
		Player maxLider = null;
		int max = 0;
		for (Player p : this.getTeamWinnerPlayers()) {
			if (max < p.getMatchResult().blocks) {
				max = p.getMatchResult().blocks;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamWinner();
			}
		}
		for (Player p : this.getTeamLoserPlayers()) {
			if (max < p.getMatchResult().blocks) {
				max = p.getMatchResult().blocks;
				maxLider = p;
				maxLider.auxNewsTeam = this.getTeamLoser();
			}
		}
		if (maxLider == null) {
			maxLider = new Player(context);
			maxLider.getMatchResult().blocks = 0;
		}
		return maxLider;
	}

	// ----- end calculated attributes -----------------------------------------
}
