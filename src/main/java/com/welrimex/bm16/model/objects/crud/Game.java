/*
 * Root object of one saved game. It holds game-wide counters and caches the lists of league teams,
 * their leagues, coaches and players without a team, and draft players, each loaded on its first
 * getter call. The news, match and match-result lists start empty and are filled by callers for
 * the next save. saveAll writes the game and every cached or pending list. Then resetLists drops
 * the lists so later getters reload fresh data.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.ArrayList;
import java.util.List;

public class Game extends BlankDaoObject {

	// game vbls
	public String database;
	public String name;
	public Integer teamsNumber;
	public Integer gmBalance;
	public Integer gmExpPoints;
	public Integer gmPrestige;
	public Integer gmFire;
	public Integer gmLineupsAuto;
	public Integer currentSeason;
	public Integer currentMatchday;

	// ----- M2M ---------------------------------------------------------------

	@BlankTransient
	private List<Team> allTeamList;

	@BlankTransient
	private List<League> allLeagueList;

	@BlankTransient
	private List<Coach> allCoachesWithoutTeam;

	@BlankTransient
	private List<Player> allPlayersWithoutTeam;

	@BlankTransient
	private List<DraftPlayer> allDraftPlayers;

	@BlankTransient
	private List<News> saveNewsList;

	@BlankTransient
	private List<Match> saveMatchList;

	@BlankTransient
	private List<MatchResult> saveMatchResultLocalList;

	@BlankTransient
	private List<MatchResult> saveMatchResultVisitorList;

	// ----- End M2M -----------------------------------------------------------

	// constructor
	public Game(Context context) {
		super(context);
	}

	// ----- getters and setters -----------------------------------------------

	public Team getUserTeam() {
		// Loads the team list if needed and returns the first team flagged as the user's. Returns
		// null when no team has the flag.
		for (Team t : getAllTeamList()) {
			if (t.isUserTeam) {
				return t;
			}
		}
		return null;
	}

	public List<Team> getAllTeamList() {
		if (allTeamList == null) {
			// The probe Team with isLeagueTeam set to true is passed to getSome. Match uses the
			// same pattern with false to reach non-league teams.
			Team queryTeam = new Team(context);
			queryTeam.isLeagueTeam = true;
			allTeamList = BlankDao.getSome(queryTeam);
		}
		return allTeamList;
	}

	public List<League> getAllLeagueList() {
		if (allLeagueList == null) {
			// Holds one entry per team, in team-list order, taken from each team's getLeague.
			// Entries are not deduplicated.
			allLeagueList = new ArrayList<League>();
			for (Team t : getAllTeamList()) {
				allLeagueList.add(t.getLeague());
			}
		}
		return allLeagueList;
	}

	public List<Coach> getAllCoachesWithoutTeam() {
		if (allCoachesWithoutTeam == null) {
			Coach queryCoach = new Coach(context);
			allCoachesWithoutTeam = BlankDaoExtra
					.getAllCoachesWithoutTeam(queryCoach);
		}
		return allCoachesWithoutTeam;
	}

	public List<Player> getAllPlayersWithoutTeam() {
		if (allPlayersWithoutTeam == null) {
			Player queryPlayer = new Player(context);
			allPlayersWithoutTeam = BlankDaoExtra
					.getAllPlayersWithoutTeam(queryPlayer);
		}
		return allPlayersWithoutTeam;
	}

	public List<DraftPlayer> getAllDraftPlayers() {
		if (allDraftPlayers == null) {
			DraftPlayer queryDraftPlayer = new DraftPlayer(context);
			// resetLists does not clear this cache, so the draft list survives saveAll.
			allDraftPlayers = BlankDao.getAll(queryDraftPlayer);
		}
		return allDraftPlayers;
	}

	public List<News> getSaveNewsList() {
		if (saveNewsList == null) {
			saveNewsList = new ArrayList<News>();
		}
		return saveNewsList;
	}

	public List<Match> getSaveMatchList() {
		if (saveMatchList == null) {
			saveMatchList = new ArrayList<Match>();
		}
		return saveMatchList;
	}

	public List<MatchResult> getSaveMatchResultLocalList() {
		if (saveMatchResultLocalList == null) {
			saveMatchResultLocalList = new ArrayList<MatchResult>();
		}
		return saveMatchResultLocalList;
	}

	public List<MatchResult> getSaveMatchResultVisitorList() {
		if (saveMatchResultVisitorList == null) {
			saveMatchResultVisitorList = new ArrayList<MatchResult>();
		}
		return saveMatchResultVisitorList;
	}

	// ----- other utils -------------------------------------------------------

	public void saveAll() {
		// Team players are gathered before anything is saved. User teams have autoLineup turned
		// off here, so the flag is written as false when the teams are saved below.
		List<Player> allPlayersWithTeam = new ArrayList<Player>();
		// The team list is fetched through its getter so it is loaded before allTeamList is saved.
		// The save calls themselves read the fields directly, so a list that was never requested
		// is passed as null.
		for (Team t : getAllTeamList()) {
			if (t.isUserTeam) {
				t.autoLineup = false;
			}
			allPlayersWithTeam.addAll(t.getPlayers());
		}
		// game
		BlankDao.saveOrUpdate(this);

		// teams
		BlankDao.saveOrUpdateAllClever(allTeamList);
		// leagues
		BlankDao.saveOrUpdateAllClever(allLeagueList);
		// players without team
		BlankDao.saveOrUpdateAllClever(allPlayersWithoutTeam);

		// news
		BlankDao.saveOrUpdateAll(saveNewsList);
		// match
		BlankDao.saveOrUpdateAll(saveMatchList);

		// players
		BlankDao.saveOrUpdateAllClever(allPlayersWithTeam);
		// leagues
		BlankDao.saveOrUpdateAllClever(allLeagueList);
		// matchResultLocal
		BlankDao.saveOrUpdateAll(saveMatchResultLocalList);
		// matchResultVisitor
		BlankDao.saveOrUpdateAll(saveMatchResultVisitorList);

		// restore all objects lists
		resetLists();
	}

	/**
	 * Clears every cached and pending list except allDraftPlayers. Each getter then rebuilds its
	 * list, either from the database or as a new empty list, on its next call.
	 */
	public void resetLists() {
		allTeamList = null;
		allLeagueList = null;
		allCoachesWithoutTeam = null;
		allPlayersWithoutTeam = null;
		saveNewsList = null;
		saveMatchList = null;
		saveMatchResultLocalList = null;
		saveMatchResultVisitorList = null;
	}

	// ----- end other utils ---------------------------------------------------

}
