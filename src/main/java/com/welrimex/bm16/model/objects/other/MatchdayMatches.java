/*
 * Pairs a matchday number with the list of its matches, storing the list reference it is given.
 */
package com.welrimex.bm16.model.objects.other;

import com.welrimex.bm16.model.objects.crud.Match;

import java.util.List;

public class MatchdayMatches {

	public Integer matchday;
	public List<Match> list;
	
	public MatchdayMatches(Integer matchday, List<Match> list) {
		super();
		this.matchday = matchday;
		this.list = list;
	}
}
