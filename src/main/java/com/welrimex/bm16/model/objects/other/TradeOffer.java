package com.welrimex.bm16.model.objects.other;

import com.welrimex.bm16.model.objects.crud.Trade;
import com.welrimex.bm16.utils.BlankDaoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups up to three items offered in a trade and values them with Trade.getValue.
 */
public class TradeOffer {
	
	public BlankDaoObject obj1;
	public BlankDaoObject obj2;
	public BlankDaoObject obj3;
	
	/**
	 * Returns null when obj1 is empty. obj2 counts only if obj1 is set, and obj3 only if obj2 is
	 * also set, so with obj1 and obj3 set the result is just obj1's value.
	 */
	public Integer getValue(int teamType) {
		Integer lvReturn = null;
		if(null != obj1) {
			lvReturn = 0;
			lvReturn += Trade.getValue(obj1, teamType);
			if(null != obj2) {
				lvReturn += Trade.getValue(obj2, teamType);
				
				if(null != obj3) {
					lvReturn += Trade.getValue(obj3, teamType);
				}
			}
		}
		return lvReturn;
	}
	
	/**
	 * Skips each null slot on its own, so unlike getValue an empty obj1 does not hide obj2 or
	 * obj3.
	 */
	public List<BlankDaoObject> getObjects() {
		List<BlankDaoObject> lvReturn = new ArrayList<>();
		if(null != obj1) lvReturn.add(obj1);
		if(null != obj2) lvReturn.add(obj2);
		if(null != obj3) lvReturn.add(obj3);
		return lvReturn;
	}

}
