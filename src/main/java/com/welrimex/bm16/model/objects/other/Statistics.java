/*
 * Accumulates match statistics over several results. init zeroes every counter, then each
 * addStatistics call adds another instance field by field, and matches sums the match counts of
 * everything added.
 */
package com.welrimex.bm16.model.objects.other;

import android.content.Context;

import com.welrimex.bm16.model.objects.crud.MatchResult;

public class Statistics extends MatchResult {

	public Integer matches;
	public Double dbPer;

	public Statistics(Context context) {
		super(context);
	}

	/**
	 * Must run before addStatistics, because the counters are boxed Integers and adding to a null
	 * one would throw when it is unboxed.
	 */
	@Override
	public void init() {
		this.blocks = 0;
		this.foulsMade = 0;
		this.minutesPlayed = 0;
		this.passesAll = 0;
		this.passesOk = 0;
		this.rebounds = 0;
		this.shotsExteriorDoubleAll = 0;
		this.shotsExteriorDoubleOk = 0;
		this.shotsExteriorTripleAll = 0;
		this.shotsExteriorTripleOk = 0;
		this.shotsFreeAll = 0;
		this.shotsFreeOk = 0;
		this.shotsInteriorAll = 0;
		this.shotsInteriorOk = 0;
		this.steals = 0;
		this.matches = 0;
		this.dbPer = 0.0;
	}
	
	/**
	 * Every summed field of newInfo must be non-null. dbPer is not summed and keeps its current
	 * value. Adding an instance with 3 blocks to one with 2 leaves 5.
	 */
	public void addStatistics(Statistics newInfo) {
		this.blocks += newInfo.blocks;
		this.foulsMade += newInfo.foulsMade;
		this.minutesPlayed += newInfo.minutesPlayed;
		this.passesAll += newInfo.passesAll;
		this.passesOk += newInfo.passesOk;
		this.rebounds += newInfo.rebounds;
		this.shotsExteriorDoubleAll += newInfo.shotsExteriorDoubleAll;
		this.shotsExteriorDoubleOk += newInfo.shotsExteriorDoubleOk;
		this.shotsExteriorTripleAll += newInfo.shotsExteriorTripleAll;
		this.shotsExteriorTripleOk += newInfo.shotsExteriorTripleOk;
		this.shotsFreeAll += newInfo.shotsFreeAll;
		this.shotsFreeOk += newInfo.shotsFreeOk;
		this.shotsInteriorAll += newInfo.shotsInteriorAll;
		this.shotsInteriorOk += newInfo.shotsInteriorOk;
		this.steals += newInfo.steals;
		this.matches += newInfo.matches;
	}

}
