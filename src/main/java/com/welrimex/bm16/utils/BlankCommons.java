/*
 * Maps game values to Android drawables and display strings, and draws random potentials. Each
 * lookup is a standalone static method. An if/else chain compares the given value with constants
 * from Constants, DraftPlayerComparator or StatisticsComparator, then returns a drawable id or a
 * string fetched through the given Activity. The methods share no state and can be called in any
 * order. getRandomPotential is the one method that uses randomness, through
 * BlankUtils.getRandomValue.
 */
package com.welrimex.bm16.utils;

import android.app.Activity;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.DraftPlayerComparator;
import com.welrimex.bm16.model.comparators.StatisticsComparator;
import com.welrimex.library.commons.BlankUtils;

import java.util.ArrayList;
import java.util.Collections;

// --------------------------------------------------------------------------------------------------------------------
// Commons
// --------------------------------------------------------------------------------------------------------------------

public class BlankCommons {

	// --------------------------------------------------------------------------------------------------------------------
	// Get - Images
	// --------------------------------------------------------------------------------------------------------------------

	public static int getImagePotential(Integer potential) {
		// Every branch below assigns resId, so this starting 0 is never returned.
		int resId = 0;
		// A null potential is shown with the injured news drawable instead of a star rating.
		if (potential == null) {
			resId = R.drawable.news_injured;
		} else {
			// Thresholds are tested from POTENTIAL_MAX downward, so the first threshold the value
			// reaches picks the icon. Anything below POTENTIAL_MIN falls through to star1.
			if (potential >= Constants.POTENTIAL_MAX)
				resId = R.drawable.star6;
			else if (potential >= Constants.POTENTIAL_HIG)
				resId = R.drawable.star5;
			else if (potential >= Constants.POTENTIAL_MED)
				resId = R.drawable.star4;
			else if (potential >= Constants.POTENTIAL_LOW)
				resId = R.drawable.star3;
			else if (potential >= Constants.POTENTIAL_MIN)
				resId = R.drawable.star2;
			else
				resId = R.drawable.star1;
		}

		return resId;
	}

	// --------------------------------------------------------------------------------------------------------------------
	// Get - Generals
	// --------------------------------------------------------------------------------------------------------------------

	public static int getRandomPotential(int base) {
		// Seven random draws are collected so that their middle value can be taken. The median of
		// several draws lands near the centre of the range more often than a single draw would.
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(BlankUtils.getRandomValue(1, 9));
		list.add(BlankUtils.getRandomValue(1, 9));
		list.add(BlankUtils.getRandomValue(1, 9));
		list.add(BlankUtils.getRandomValue(1, 9));
		list.add(BlankUtils.getRandomValue(1, 9));
		list.add(BlankUtils.getRandomValue(1, 9));
		list.add(BlankUtils.getRandomValue(1, 9));

		// Sorting ascending puts the median of the seven values at index 3.
		Collections.sort(list);

		// Example: draws 2, 9, 4, 7, 1, 5, 3 sort to 1, 2, 3, 4, 5, 7, 9. Index 3 holds 4, so a
		// base of 10 returns 14.
		return list.get(3) + base;

	}

	// --------------------------------------------------------------------------------------------------------------------
	// Get - Conference / Division / Position
	// --------------------------------------------------------------------------------------------------------------------

	public static String getConference(Activity activity, Integer value) {
		// A null value gives an empty string. A non-null value that matches neither conference
		// constant leaves result null, and null is returned.
		String result = null;
		if (value == null)
			result = "";
		else
			if (Constants.CONFERENCE_EAST == value.intValue())
				result = activity.getString(R.string.conference_east);
			else if (Constants.CONFERENCE_WEST == value.intValue())
				result = activity.getString(R.string.conference_west);

		// The result is either a localized conference name, an empty string or null, so callers
		// showing it must handle null.
		return result;
	}

	/**
	 * Works like getConference over the six division constants. Null input gives an empty string,
	 * and a value matching none of them returns null.
	 */
	public static String getDivision(Activity activity, Integer value) {
		String result = null;
		if (value == null)
			result = "";
		else
			if (Constants.DIVISION_E1 == value.intValue())
				result = activity.getString(R.string.division_e1);
			else
				if (Constants.DIVISION_E2 == value.intValue())
					result = activity.getString(R.string.division_e2);
				else
					if (Constants.DIVISION_E3 == value.intValue())
						result = activity.getString(R.string.division_e3);
					else
						if (Constants.DIVISION_W1 == value.intValue())
							result = activity.getString(R.string.division_w1);
						else
							if (Constants.DIVISION_W2 == value.intValue())
								result = activity.getString(R.string.division_w2);
							else
								if (Constants.DIVISION_W3 == value.intValue())
									result = activity.getString(R.string.division_w3);

		return result;
	}

	/**
	 * position must not be null, because intValue is called on it directly. A value matching none
	 * of the five positions returns an empty string.
	 */
	public static String getPositionNameLong(Activity activity, Integer position) {
		if (position.intValue() == Constants.POSITION_POINT_GUARD)
			return activity.getString(R.string.position_point_guard);
		else if (position.intValue() == Constants.POSITION_SHOOTING_GUARD)
			return activity.getString(R.string.position_shooting_guard);
		else if (position.intValue() == Constants.POSITION_SMALL_FORWARD)
			return activity.getString(R.string.position_small_forward);
		else if (position.intValue() == Constants.POSITION_POWER_FORWARD)
			return activity.getString(R.string.position_power_forward);
		else if (position.intValue() == Constants.POSITION_CENTER)
			return activity.getString(R.string.position_center);

		// Reached only when no position constant matched.
		return "";
	}

	// --------------------------------------------------------------------------------------------------------------------
	// Get - Texts
	// --------------------------------------------------------------------------------------------------------------------

	public static String getSkillNameOrder(Activity activity, Integer skill) {
		// Translates a DraftPlayerComparator ordering key into its label, covering each skill plus
		// the attack, defense, overall-average and age keys. skill must be non-null, and an
		// unknown key yields an empty string.
		if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_PHYSIQUE)
			return activity.getString(R.string.element_physique);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_BLOCK)
			return activity.getString(R.string.element_block);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_STEAL)
			return activity.getString(R.string.element_steal);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_REBOUND)
			return activity.getString(R.string.element_rebound);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_PASS)
			return activity.getString(R.string.element_pass);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_SHOT_INT)
			return activity.getString(R.string.element_shot_interior);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_SHOT_EXT)
			return activity.getString(R.string.element_shot_exterior);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_SHOT_FRE)
			return activity.getString(R.string.element_shot_free);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_DEF)
			return activity.getString(R.string.element_defense);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_ATT)
			return activity.getString(R.string.element_attack);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_SKILL_ALL)
			return activity.getString(R.string.element_average);
		else if (skill.intValue() == DraftPlayerComparator.ORDER_BY_AGE)
			return activity.getString(R.string.element_age);

		// Reached only when no ordering key matched.
		return "";
	}

	/**
	 * Same pattern for StatisticsComparator ordering keys. statistic must be non-null, and a key
	 * with no branch returns an empty string.
	 */
	public static String getStatisticsNameOrder(Activity activity, Integer statistic) {
		if (statistic.intValue() == StatisticsComparator.ORDER_BY_PER)
			return activity.getString(R.string.element_statistics_per);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_PER)
			return activity.getString(R.string.element_statistics_per);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_GAMES)
			return activity.getString(R.string.element_statistics_games);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_MINUTES)
			return activity.getString(R.string.element_statistics_minutes);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_POINTS_1)
			return activity.getString(R.string.element_statistics_points_1);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_POINTS_2)
			return activity.getString(R.string.element_statistics_points_2);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_POINTS_3)
			return activity.getString(R.string.element_statistics_points_3);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_POINTS)
			return activity.getString(R.string.element_statistics_points);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_REBOUNDS)
			return activity.getString(R.string.element_statistics_rebounds);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_ASSISTANCE)
			return activity.getString(R.string.element_statistics_assistances);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_BLOCKS)
			return activity.getString(R.string.element_statistics_blocks);
		else if (statistic.intValue() == StatisticsComparator.ORDER_BY_STEALS)
			return activity.getString(R.string.element_statistics_steals);

		// Reached only when no statistics key matched.
		return "";
	}

	// --------------------------------------------------------------------------------------------------------------------

}
