/*
 * Season and playoff record of one team, with a back link to that team loaded on demand. It also
 * has checks that compare playoff games won with stage thresholds from Constants, used by Match to
 * decide which playoff fixtures to show.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;

public class League extends BlankDaoObject {

	// league vbls
	public Integer gamesWon;
	public Integer gamesLost;
	public Integer pointsScored;
	public Integer pointsAllowed;

	public Integer playoffsGamesWon;
	public Integer playoffsPosition;
	public Boolean isEliminated;

	// ----- M2M ---------------------------------------------------------------

	private Team team;

	// ----- End M2M -----------------------------------------------------------

	// constructor
	public League(Context context) {
		super(context);
	}

	// ----- getters and setters -----------------------------------------------

	public Team getTeam() {
		// After the team is loaded, its league is pointed back at this object, so both sides refer
		// to the same instances.
		if (team != null && team.isNotLoaded()) {
			BlankDao.loadById(team);
			team.setLeague(this);
		}
		return team;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	// ----- calculated attributes ---------------------------------------------

	public Boolean getIsInSeriesSemis() {
		// Uses >=, so this check stays true once playoffsGamesWon reaches the threshold. The same
		// holds for the next two stage checks.
		return (playoffsGamesWon >= Constants.PLAYOFFS_SEMIS);
	}

	public Boolean getIsInSeriesConferenceFinal() {
		return (playoffsGamesWon >= Constants.PLAYOFFS_CONFERENCE);
	}

	public Boolean getIsInSeriesWorldFinal() {
		return (playoffsGamesWon >= Constants.PLAYOFFS_FINAL);
	}

	public Boolean getIsChampion() {
		// The champion check uses equality, unlike the stage checks. Unboxing throws in any of
		// these checks if playoffsGamesWon is null.
		return (playoffsGamesWon == Constants.PLAYOFFS_CHAMPION);
	}

	// ----- end calculated attributes -----------------------------------------
}
