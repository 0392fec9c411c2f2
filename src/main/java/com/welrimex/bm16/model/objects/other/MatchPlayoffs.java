package com.welrimex.bm16.model.objects.other;

/**
 * One playoff series: the conference it belongs to (1 east, 2 west, null for the final), the
 * round (1 to 4) and the two teams' standings rows.
 */
public class MatchPlayoffs {

	public Integer conference;
	public Integer round;
	public Classification classificationOne;
	public Classification classificationTwo;

	/**
	 * round must not be null, because getGamesWon unboxes it.
	 */
	public MatchPlayoffs(Integer conference, Integer round, Classification classificationOne, Classification classificationTwo) {
		super();
		this.conference = conference;
		this.round = round;
		this.classificationOne = classificationOne;
		this.classificationTwo = classificationTwo;
	}

	public Integer getGamesWonOne() {
		return getGamesWon(classificationOne);
	}

	public Integer getGamesWonTwo() {
		return getGamesWon(classificationTwo);
	}

	/**
	 * playoffsGamesWon counts every playoff game a team has won, 4 for each series it passed, so
	 * the wins in this round are what is left over the earlier rounds, from 0 to 4. For example 6
	 * games won give 2 wins in round 2.
	 */
	private Integer getGamesWon(Classification classification) {
		// The result is clamped to 0–4. For example, 9 wins in round 1 shows 4, and 2 wins in
		// round 2 shows 0.
		return Math.min(Math.max(classification.playoffsGamesWon - 4 * (round - 1), 0), 4);
	}
}
