/*
 * Holds a coach's stored attributes, a link to the coach's team that is loaded on demand, and an
 * in-memory offer list, plus two values derived from the skill fields. getTeam fetches the team's
 * row the first time it finds the reference is only a stub. getOfferList creates an empty list
 * when none exists, so callers can add to it directly.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.model.objects.other.Offer;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.ArrayList;
import java.util.List;

public class Coach extends BlankDaoObject {

	// coach skills
	public String name;
	public Integer age;
	public Integer salary;
	public Integer yearsContract;
	public Integer techLevel;
	public Integer techDev;
	public Integer loyalty;
	public Integer baseShotIntPercent;
	public Integer baseShotTriplePercent;
	public Integer currentShotIntPercent;
	public Integer currentShotTriplePercent;

	// ----- M2M ---------------------------------------------------------------

	// coach <-* team
	private Team team;

	/**
	 * Nothing in this class fills this list from the database; it starts null and getOfferList
	 * creates it.
	 */
	@BlankTransient
	private List<Offer> offerList;

	// ----- End M2M -----------------------------------------------------------

	// constructor
	public Coach(Context context) {
		super(context);
	}

	// ----- getters and setters -----------------------------------------------

	public Team getTeam() {
		// The team is loaded only when it is still a stub. The result of loadById is not used, so
		// the returned object is the same instance that was passed in.
		if (team != null && team.isNotLoaded()) {
			BlankDao.loadById(team);
		}
		return team;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	public List<Offer> getOfferList() {
		if (offerList == null) {
			offerList = new ArrayList<Offer>();
		}
		return offerList;
	}

	// ----- calculated attributes ---------------------------------------------

	public Integer getPotential() {
		// Example: tech level 3 and development 2 give 3 + 2 + 6 = 11. Unboxing throws if either
		// field is null.
		return techLevel + techDev + 6;
	}

	/**
	 * Example: techDev 2, techLevel 3 and age 60 give 2,400,000 + 9 × 750,000 = 9,150,000, minus
	 * 100,000 for being over 55, which is 9,050,000. An age of exactly 55 gets no deduction. The
	 * sum uses int arithmetic, so very large skill values would overflow.
	 */
	public Integer getSalaryBase() {
		int ret = techDev * 1200000;
		ret += (techLevel + 6) * 750000;
		ret -= age > 55 ? 100000 : 0;
		return ret;
	}

	// ----- end calculated attributes -----------------------------------------
}
