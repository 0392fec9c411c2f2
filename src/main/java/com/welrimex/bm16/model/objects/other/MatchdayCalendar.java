package com.welrimex.bm16.model.objects.other;

/**
 * One fixture of the fixed season table: the matchday and the codes of the local and the
 * visiting team.
 */
public class MatchdayCalendar {

	/**
	 * The matchday is fixed once constructed; only the two team codes can be replaced through the
	 * setters.
	 */
	private Integer matchday;
	private String teamLocal;
	private String teamVisitor;

	public MatchdayCalendar(Integer matchday, String teamLocal, String teamVisitor) {
		super();
		this.matchday = matchday;
		this.teamLocal = teamLocal;
		this.teamVisitor = teamVisitor;
	}

	public Integer getMatchday() {
		return matchday;
	}

	public String getTeamLocal() {
		return teamLocal;
	}

	/**
	 * Takes a team code, not a Team object.
	 */
	public void setTeamLocal(String teamLocal) {
		this.teamLocal = teamLocal;
	}

	public String getTeamVisitor() {
		return teamVisitor;
	}

	public void setTeamVisitor(String teamVisitor) {
		this.teamVisitor = teamVisitor;
	}
}
