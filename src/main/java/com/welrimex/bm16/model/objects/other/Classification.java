/*
 * Extends a league record with standing fields: a qualification flag, positions overall, within
 * the conference and within the division, the conference and division numbers, and a name.
 */
package com.welrimex.bm16.model.objects.other;

import android.content.Context;

import com.welrimex.bm16.model.objects.crud.League;

public class Classification extends League {
	
	public Boolean isClassified;
	public Integer positionInGlobal;
	public Integer positionInConference;
	public Integer positionInDivision;
	public Integer conference;
	public Integer division;
	
	public String name;
	
	public Classification(Context context) {
		super(context);
	}
}
