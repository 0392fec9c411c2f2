/*
 * Holds a proposed exchange between two teams, where each side offers up to three players and up
 * to three draft rounds in fixed slots. The add and remove methods fill or clear those slots, and
 * the getOffer methods gather the non-null ones. The value methods add up market values through
 * the shared static getValue. Stored teams may be unloaded references that the team getters swap
 * for the loaded instances from the game, so setGame must be called before those getters.
 */
package com.welrimex.bm16.model.objects.crud;

import com.welrimex.bm16.model.objects.other.TradeOffer;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.ArrayList;
import java.util.List;

public class Trade extends BlankDaoObject {

	/**
	 * Team-one side holds three player slots and three draft round slots, each null when empty;
	 * addOfferOne decides the order in which they fill.
	 */
	private Team teamOne;
	private Player playerOne1;
	private Player playerOne2;
	private Player playerOne3;
	private DraftRound roundOne1;
	private DraftRound roundOne2;
	private DraftRound roundOne3;
	
	/**
	 * Mirror of the team-one slots, filled by addOfferTwo and cleared by removeOfferTwo.
	 */
	private Team teamTwo;
	private Player playerTwo1;
	private Player playerTwo2;
	private Player playerTwo3;
	private DraftRound roundTwo1;
	private DraftRound roundTwo2;
	private DraftRound roundTwo3;
	
	/**
	 * Not persisted; getTradeOfferList creates the list on first access.
	 */
	@BlankTransient
	private List<TradeOffer> tradeOfferList;
	/**
	 * Not persisted and not set by the constructor, which only passes the game's context to the
	 * superclass; it stays null until setGame is called.
	 */
	@BlankTransient
	private Game game;
	
	public Trade(Game game) {
		super(game.context);
	}
	
	public Team getTeamOne() {
		// A stored team that is not loaded is replaced by the equal team from the game's full
		// list, so later calls return the loaded instance; if no team matches, the unloaded
		// reference is kept.
		if(null != teamOne && teamOne.isNotLoaded()) {
			for(Team team : game.getAllTeamList()) {
				if(team.equals(teamOne)) {
					teamOne = team;
					break;
				}
			}
		}
		return teamOne;
	}
	
	public void setTeamOne(Team teamOne) {
		this.teamOne = teamOne;
	}
	
	public Team getTeamTwo() {
		// Same swap as getTeamOne, for team two.
		if(null != teamTwo && teamTwo.isNotLoaded()) {
			for(Team team : game.getAllTeamList()) {
				if(team.equals(teamTwo)) {
					teamTwo = team;
					break;
				}
			}
		}
		return teamTwo;
	}
	
	public void setTeamTwo(Team teamTwo) {
		this.teamTwo = teamTwo;
	}

	public List<TradeOffer> getTradeOfferList() {
		// Created on first access so callers never get null, even after removeOfferTwo(null) has
		// dropped it.
		if(null == tradeOfferList) { tradeOfferList = new ArrayList<>(); }
		return tradeOfferList;
	}

	public void setTradeOfferList(List<TradeOffer> tradeOfferList) {
		this.tradeOfferList = tradeOfferList;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	/**
	 * Sums getValue over every item team one offers. For example, a player valued 12 plus a round
	 * valued 5 gives 17 for the given team type, and an empty offer gives 0.
	 */
	public int getOfferOneValue(Integer teamType) {
		int lvReturn = 0;
		for(BlankDaoObject obj : getOfferOne()) {
			lvReturn += getValue(obj, teamType);
		}
		return lvReturn;
	}
	
	/**
	 * Same sum over team two's offer.
	 */
	public int getOfferTwoValue(Integer teamType) {
		int lvReturn = 0;
		for(BlankDaoObject obj : getOfferTwo()) {
			lvReturn += getValue(obj, teamType);
		}
		return lvReturn;
	}
	
	/**
	 * Players use their market value converted with BlankObj.toInteger, and draft rounds use their
	 * own market value, both for the given team type; any other object counts as 0.
	 */
	public static Integer getValue(BlankDaoObject obj, Integer teamType) {
		if(obj instanceof Player) {
			return BlankObj.toInteger(((Player)obj).getValueMarket(teamType));
		} else if(obj instanceof DraftRound) {
			return ((DraftRound)obj).getMarketValue(teamType);
		}
		return 0;
	}
	
	
	// TEAM ONE
	public List<Player> getOfferPlayerOne() {
		List<Player> lvReturn = new ArrayList<>();
		// Slots are read in order and nulls are skipped, so the list holds between 0 and 3
		// players.
		if(null != playerOne1) { lvReturn.add(playerOne1); }
		if(null != playerOne2) { lvReturn.add(playerOne2); }
		if(null != playerOne3) { lvReturn.add(playerOne3); }
		return lvReturn;
	}
	
	public List<DraftRound> getOfferRoundOne() {
		List<DraftRound> lvReturn = new ArrayList<>();
		if(null != roundOne1) { lvReturn.add(roundOne1); }
		if(null != roundOne2) { lvReturn.add(roundOne2); }
		if(null != roundOne3) { lvReturn.add(roundOne3); }
		return lvReturn;
	}
	
	public List<BlankDaoObject> getOfferOne() {
		// Players come before rounds in the combined list.
		List<BlankDaoObject> lvReturn = new ArrayList<>();
		lvReturn.addAll(getOfferPlayerOne());
		lvReturn.addAll(getOfferRoundOne());
		return lvReturn;
	}
	
	public List<BlankDaoObject> getAllOne() {
		List<BlankDaoObject> lvReturn = new ArrayList<>();
		// Goes through getTeamOne so an unloaded team is resolved first; with no team the list is
		// empty.
		if(null != getTeamOne()) {
			lvReturn.addAll(getTeamOne().getPlayers());
			lvReturn.addAll(getTeamOne().getDraftRounds());
		}
		return lvReturn;
	}
	
	// TEAM TWO
	
	public List<Player> getOfferPlayerTwo() {
		List<Player> lvReturn = new ArrayList<>();
		if(null != playerTwo1) { lvReturn.add(playerTwo1); }
		if(null != playerTwo2) { lvReturn.add(playerTwo2); }
		if(null != playerTwo3) { lvReturn.add(playerTwo3); }
		return lvReturn;
	}
	
	public List<DraftRound> getOfferRoundTwo() {
		List<DraftRound> lvReturn = new ArrayList<>();
		if(null != roundTwo1) { lvReturn.add(roundTwo1); }
		if(null != roundTwo2) { lvReturn.add(roundTwo2); }
		if(null != roundTwo3) { lvReturn.add(roundTwo3); }
		return lvReturn;
	}
	
	public List<BlankDaoObject> getOfferTwo() {
		List<BlankDaoObject> lvReturn = new ArrayList<>();
		lvReturn.addAll(getOfferPlayerTwo());
		lvReturn.addAll(getOfferRoundTwo());
		return lvReturn;
	}
	
	public List<BlankDaoObject> getAllTwo() {
		List<BlankDaoObject> lvReturn = new ArrayList<>();
		if(null != getTeamTwo()) {
			lvReturn.addAll(getTeamTwo().getPlayers());
			lvReturn.addAll(getTeamTwo().getDraftRounds());
		}
		return lvReturn;
	}
	
	/**
	 * Puts the object in the first empty slot of its kind. Once three players or three rounds are
	 * set, further ones are dropped without notice, and null or other types are ignored. The same
	 * object added twice takes two slots.
	 */
	public void addOfferOne(BlankDaoObject obj) {
		if(null != obj) {
			if(obj instanceof Player) {
				if(null == playerOne1) playerOne1 = (Player) obj;
				else if(null == playerOne2) playerOne2 = (Player) obj;
				else if(null == playerOne3) playerOne3 = (Player) obj;
			} else if(obj instanceof DraftRound) {
				if(null == roundOne1) roundOne1 = (DraftRound) obj;
				else if(null == roundOne2) roundOne2 = (DraftRound) obj;
				else if(null == roundOne3) roundOne3 = (DraftRound) obj;
			}
		}
	}
	
	public void addOfferTwo(BlankDaoObject obj) {
		if(null != obj) {
			if(obj instanceof Player) {
				if(null == playerTwo1) playerTwo1 = (Player) obj;
				else if(null == playerTwo2) playerTwo2 = (Player) obj;
				else if(null == playerTwo3) playerTwo3 = (Player) obj;
			} else if(obj instanceof DraftRound) {
				if(null == roundTwo1) roundTwo1 = (DraftRound) obj;
				else if(null == roundTwo2) roundTwo2 = (DraftRound)  obj;
				else if(null == roundTwo3) roundTwo3 = (DraftRound)  obj;
			}
		}
	}

	/**
	 * A null argument clears all six team-one slots. Otherwise only the first slot equal to the
	 * object is cleared, so a duplicate in a later slot stays, and the gap left behind is the
	 * first one addOfferOne refills.
	 */
	public void removeOfferOne(BlankDaoObject obj) {
		if(null == obj) {
			playerOne1 = null;
			playerOne2 = null;
			playerOne3 = null;
			roundOne1 = null;
			roundOne2 = null;
			roundOne3 = null;
		}else if(obj instanceof Player) {
			if(obj.equals(playerOne1)) {
				playerOne1 = null;
			} else if(obj.equals(playerOne2)) {
				playerOne2 = null;
			} else if(obj.equals(playerOne3)) {
				playerOne3 = null;
			}
		} else if(obj instanceof DraftRound) {
			if(obj.equals(roundOne1)) {
				roundOne1 = null;
			} else if(obj.equals(roundOne2)) {
				roundOne2 = null;
			}else if(obj.equals(roundOne3)) {
				roundOne3 = null;
			}
		}
	}
	
	public void removeOfferTwo(BlankDaoObject obj) {
		if(null == obj) {
			playerTwo1 = null;
			playerTwo2 = null;
			playerTwo3 = null;
			roundTwo1 = null;
			roundTwo2 = null;
			roundTwo3 = null;
			// A full reset here also drops the trade offer list, which removeOfferOne does not do;
			// the next getTradeOfferList call then builds a new empty list.
			tradeOfferList = null;
		} else if(obj instanceof Player) {
			if(obj.equals(playerTwo1)) {
				playerTwo1 = null;
			} else if(obj.equals(playerTwo2)) {
				playerTwo2 = null;
			} else if(obj.equals(playerTwo3)) {
				playerTwo3 = null;
			}
		} else if(obj instanceof DraftRound) {
			if(obj.equals(roundTwo1)) {
				roundTwo1 = null;
			} else if(obj.equals(roundTwo2)) {
				roundTwo2 = null;
			}else if(obj.equals(roundTwo3)) {
				roundTwo3 = null;
			}
		}
	}

}
