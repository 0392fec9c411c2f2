/*
 * Keeps a flat copy of a coach's data for a roster, storing the team as its code string rather
 * than as a team object; loadCoach fills every field it covers from a Coach.
 */
package com.welrimex.bm16.model.objects.other;

import android.content.Context;

import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.utils.BlankDaoObject;

public class RosterCoach extends BlankDaoObject {
	
	public String name;
	public String team;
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

	public RosterCoach(Context context) {
		super(context);
	}
	
	/**
	 * coach.getTeam() must not return null, and a team whose code is null is stored as "0".
	 * loyalty is not copied and keeps whatever value it already had.
	 */
	public void loadCoach(Coach coach) {
		if(null == coach.getTeam().code) {
			this.team = "0";
		} else {
			this.team = coach.getTeam().code;
		}
		this.name = coach.name;
		this.age = coach.age;
		this.salary = coach.salary;
		this.yearsContract = coach.yearsContract;
		this.techLevel = coach.techLevel;
		this.techDev = coach.techDev;
		this.baseShotIntPercent = coach.baseShotIntPercent;
		this.baseShotTriplePercent = coach.baseShotTriplePercent;
		this.currentShotIntPercent = coach.currentShotIntPercent;
		this.currentShotTriplePercent = coach.currentShotTriplePercent;
	}
}
