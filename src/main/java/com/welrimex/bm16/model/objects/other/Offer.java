/*
 * Describes a contract offer, made of a salary, an offered salary and a number of contract years,
 * aimed at one target: a team, a player or a coach.
 */
package com.welrimex.bm16.model.objects.other;

import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;

public class Offer {

	public Integer salary;
	public Integer salaryOffer;
	public Integer yearsContract;
	public Team team;
	public Player player;
	public Coach coach;
	
	/**
	 * Each constructor sets exactly one target and nulls the other two, so a caller can tell what
	 * kind of offer it is by which of those fields is non-null.
	 */
	public Offer(Integer salary, Integer salaryOffer, Integer yearsContract, Team team) {
		super();
		this.salary = salary;
		this.salaryOffer = salaryOffer;
		this.yearsContract = yearsContract;
		this.team = team;
		this.player = null;
		this.coach = null;
	}
	
	public Offer(Integer salary, Integer salaryOffer, Integer yearsContract, Player player) {
		super();
		this.salary = salary;
		this.salaryOffer = salaryOffer;
		this.yearsContract = yearsContract;
		this.team = null;
		this.player = player;
		this.coach = null;
	}
	
	public Offer(Integer salary, Integer salaryOffer, Integer yearsContract, Coach coach) {
		super();
		this.salary = salary;
		this.salaryOffer = salaryOffer;
		this.yearsContract = yearsContract;
		this.team = null;
		this.player = null;
		this.coach = coach;
	}
}
