/*
 * A Player subtype for draft candidates, with conversion in both directions. The copy constructor
 * fills a new DraftPlayer from an existing Player, and getPlayer builds a fresh Player back from
 * the candidate. Both copy the listed fields one by one by assignment, so a field added to Player
 * must be added to both lists to survive the round trip.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

public class DraftPlayer extends Player {

	// constructor
	public DraftPlayer(Context context) {
		super(context);
	}

	/**
	 * The copy shares the source's context. Any Player field not assigned here keeps whatever the
	 * context constructor gave it.
	 */
	public DraftPlayer(Player p) {
		super(p.context);
		this.name = p.name;
		this.image = p.image;
		this.positionFirst = p.positionFirst;
		this.positionSecond = p.positionSecond;
		this.potential = p.potential;
		this.age = p.age;
		this.loyalty = p.loyalty;
		this.salary = p.salary;
		this.experience = p.experience;
		this.yearsContract = p.yearsContract;
		this.yearsLeague = p.yearsLeague;
		this.draft = p.draft;
		this.skillBlock = p.skillBlock;
		this.skillPass = p.skillPass;
		this.skillPhysique = p.skillPhysique;
		this.skillRebound = p.skillRebound;
		this.skillSteal = p.skillSteal;
		this.skillShotInterior = p.skillShotInterior;
		this.skillShotExterior = p.skillShotExterior;
		this.skillShotFree = p.skillShotFree;
		this.skillAverage = p.skillAverage;
		this.stateEnergy = p.stateEnergy;
		this.stateInjury = p.stateInjury;
	}

	// ----- calculated attributes ---------------------------------------------

	public Player getPlayer() {
		// Copies the same fields as the constructor above except draft, which is not set on the
		// returned Player.
		Player ret = new Player(context);
		ret.name = this.name;
		ret.image = this.image;
		ret.positionFirst = this.positionFirst;
		ret.positionSecond = this.positionSecond;
		ret.potential = this.potential;
		ret.age = this.age;
		ret.loyalty = this.loyalty;
		ret.salary = this.salary;
		ret.experience = this.experience;
		ret.yearsContract = this.yearsContract;
		ret.yearsLeague = this.yearsLeague;
		ret.skillBlock = this.skillBlock;
		ret.skillPass = this.skillPass;
		ret.skillPhysique = this.skillPhysique;
		ret.skillRebound = this.skillRebound;
		ret.skillSteal = this.skillSteal;
		ret.skillShotInterior = this.skillShotInterior;
		ret.skillShotExterior = this.skillShotExterior;
		ret.skillShotFree = this.skillShotFree;
		ret.skillAverage = this.skillAverage;
		ret.stateEnergy = this.stateEnergy;
		ret.stateInjury = this.stateInjury;
		return ret;
	}

	// ----- end calculated attributes -----------------------------------------
}
