package com.welrimex.bm16.model.objects.other;

import android.content.Context;

import com.welrimex.bm16.utils.BlankDaoObject;

/**
 * One row of the bundled rosters file; the fields are filled by name from the file's header.
 */
public class RosterPlayer extends BlankDaoObject {

	public String name;
	public String team;
	/**
	 * A wrapper type rather than int, so a value that a row does not give can stay null.
	 */
	public Integer age;
	public Integer salary;
	public Integer positionFirst;
	public Integer positionSecond;
	public Integer potential;
	public Integer yearsContract;
	public Integer yearsLeague;
	public Integer skillPhysique;
	public Integer skillBlock;
	public Integer skillSteal;
	public Integer skillRebound;
	public Integer skillPass;
	public Integer skillShotInterior;
	public Integer skillShotExterior;
	public Integer skillShotFree;

	public RosterPlayer(Context context) {
		super(context);
	}
}
