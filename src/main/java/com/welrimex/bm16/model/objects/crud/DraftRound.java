package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.dao.BlankDao;

public class DraftRound extends BlankDaoObject {

	// draft round vbls
	public Integer round;
	public Integer position;
	private Integer marketValue;

	// ----- M2M ---------------------------------------------------------------

	// draft round <-* team of current owner
	private Team teamOwner;

	// draft round <-* team of user creator
	private Team teamUser;

	// ----- End M2M -----------------------------------------------------------

	// constructor
	public DraftRound(Context context) {
		super(context);
	}

	// ----- getters and setters -----------------------------------------------

	public Integer getMarketValue(Integer teamType) {
		// Unboxing throws if the stored marketValue is null.
		int marketValue = this.marketValue;
		if (teamType != null) {
			// adjust the value by 10% per team type step away from 2
			marketValue += (teamType - 2) * BlankObj.toInteger(marketValue / 10);
		}
		return marketValue;
	}

	public void setMarketValue(Integer marketValue) {
		this.marketValue = marketValue;
	}

	public Team getTeamOwner() {
		// The owner team is loaded from the DAO only when it is a reference not yet loaded.
		if (teamOwner != null && teamOwner.isNotLoaded()) {
			BlankDao.loadById(teamOwner);
		}
		return teamOwner;
	}

	public void setTeamOwner(Team teamOwner) {
		this.teamOwner = teamOwner;
	}

	public Team getTeamUser() {
		// Same lazy load as the owner team.
		if (teamUser != null && teamUser.isNotLoaded()) {
			BlankDao.loadById(teamUser);
		}
		return teamUser;
	}

	public void setTeamUser(Team teamUser) {
		this.teamUser = teamUser;
	}
}
