/*
 * Holds integer tuning values as public static final ints with no behaviour, grouped by prefix.
 * There are five per-position BASE_ blocks of eight skill values plus attack and defence sums, a
 * shared average with per-position totals, and MODIFIER_, SIMULATE_ and DEVELOPMENT_ groups of
 * offsets, percentages, dividers, probabilities and bases. Each position's ATT and DEF sums add up
 * to 80, the value of every SUM_ALL constant. Being compile-time constants, these values are
 * inlined into the classes that read them, so changing one needs those classes recompiled.
 */
package com.welrimex.bm16.model;

public class Settings {

    /**
     * Steal 14, pass 16 and outside shot 15 are the largest point-guard values, and block 3 the
     * smallest. Across all five blocks every base value lies between 3 and 16, inside the 0 to 20
     * range of SKILL_BASE_MIN and SKILL_BASE_MAX in Constants.
     */
    public static final int BASE_POINT_GUARD_PHYSIQUE           = 10;
    public static final int BASE_POINT_GUARD_STEAL              = 14;
    public static final int BASE_POINT_GUARD_BLOCK              = 3;
    public static final int BASE_POINT_GUARD_REBOUND            = 7;
    public static final int BASE_POINT_GUARD_PASS               = 16;
    public static final int BASE_POINT_GUARD_SHOT_INT           = 6;
    public static final int BASE_POINT_GUARD_SHOT_EXT           = 15;
    public static final int BASE_POINT_GUARD_SHOT_FRE           = 12;
    /**
     * ATT 48 plus DEF 32 gives 80. The split moves steadily from 48/32 at point guard through
     * 47/33, 40/40 and 36/44 to 33/47 at center, and the total stays 80 each time.
     */
    public static final int BASE_POINT_GUARD_SUM_ATT            = 48;
    public static final int BASE_POINT_GUARD_SUM_DEF            = 32;

    public static final int BASE_SHOOTING_GUARD_PHYSIQUE        = 10;
    public static final int BASE_SHOOTING_GUARD_STEAL           = 12;
    public static final int BASE_SHOOTING_GUARD_BLOCK           = 5;
    public static final int BASE_SHOOTING_GUARD_REBOUND         = 9;
    public static final int BASE_SHOOTING_GUARD_PASS            = 14;
    public static final int BASE_SHOOTING_GUARD_SHOT_INT        = 9;
    public static final int BASE_SHOOTING_GUARD_SHOT_EXT        = 14;
    public static final int BASE_SHOOTING_GUARD_SHOT_FRE        = 11;
    public static final int BASE_SHOOTING_GUARD_SUM_ATT         = 47;
    public static final int BASE_SHOOTING_GUARD_SUM_DEF         = 33;

    public static final int BASE_SMALL_FORWARD_PHYSIQUE         = 11;
    public static final int BASE_SMALL_FORWARD_STEAL            = 11;
    public static final int BASE_SMALL_FORWARD_BLOCK            = 10;
    public static final int BASE_SMALL_FORWARD_REBOUND          = 11;
    public static final int BASE_SMALL_FORWARD_PASS             = 10;
    public static final int BASE_SMALL_FORWARD_SHOT_INT         = 11;
    public static final int BASE_SMALL_FORWARD_SHOT_EXT         = 11;
    public static final int BASE_SMALL_FORWARD_SHOT_FRE         = 10;
    public static final int BASE_SMALL_FORWARD_SUM_ATT          = 40;
    public static final int BASE_SMALL_FORWARD_SUM_DEF          = 40;
    public static final int BASE_POWER_FORWARD_PHYSIQUE         = 12;
    public static final int BASE_POWER_FORWARD_STEAL            = 6;
    public static final int BASE_POWER_FORWARD_BLOCK            = 14;
    public static final int BASE_POWER_FORWARD_REBOUND          = 13;
    public static final int BASE_POWER_FORWARD_PASS             = 7;
    public static final int BASE_POWER_FORWARD_SHOT_INT         = 14;
    public static final int BASE_POWER_FORWARD_SHOT_EXT         = 9;
    public static final int BASE_POWER_FORWARD_SHOT_FRE         = 9;
    public static final int BASE_POWER_FORWARD_SUM_ATT          = 36;
    public static final int BASE_POWER_FORWARD_SUM_DEF          = 44;

    /**
     * Center values mirror the point guard's emphasis: interior shot 16, block 15, and physique
     * and rebound 14 each, with steal and pass at 5.
     */
    public static final int BASE_CENTER_PHYSIQUE                = 14;
    public static final int BASE_CENTER_STEAL                   = 5;
    public static final int BASE_CENTER_BLOCK                   = 15;
    public static final int BASE_CENTER_REBOUND                 = 14;
    public static final int BASE_CENTER_PASS                    = 5;
    public static final int BASE_CENTER_SHOT_INT                = 16;
    public static final int BASE_CENTER_SHOT_EXT                = 6;
    public static final int BASE_CENTER_SHOT_FRE                = 8;
    public static final int BASE_CENTER_SUM_ATT                 = 33;
    public static final int BASE_CENTER_SUM_DEF                 = 47;

    /**
     * The average of 10 equals SKILL_BASE_MED in Constants, and eight skills at that average give
     * 8 × 10 = 80, the SUM_ALL value shared by all five positions.
     */
    public static final int BASE_SKILL_AVERAGE                      = 10;
    public static final int BASE_POINT_GUARD_SUM_ALL                = 80;
    public static final int BASE_SHOOTING_GUARD_SUM_ALL             = 80;
    public static final int BASE_SMALL_FORWARD_SUM_ALL              = 80;
    public static final int BASE_POWER_FORWARD_SUM_ALL              = 80;
    public static final int BASE_CENTER_SUM_ALL                     = 80;

    /**
     * Both dividers here and all SIMULATE_DIVIDER_ values below are positive, so none of them can
     * trigger a division by zero.
     */
    public static final int MODIFIER_PHYSIQUE_DIVIDER   = 12;
    public static final int MODIFIER_ENERGY_DIVIDER     = 8;
    public static final int MODIFIER_ENERGY_MIN         = 40;
    public static final int MODIFIER_RANDOM_POSITION    = 3;
    /**
     * Both offsets are negative, and OTHER at −7 lies 5 below SECOND at −2.
     */
    public static final int MODIFIER_POSITION_SECOND    = -2;
    public static final int MODIFIER_POSITION_OTHER     = -7;

    /**
     * TRI at 160 is the largest percentage value, and FRE at 95 is the only one below 100.
     */
    public static final int SIMULATE_PERCENT_SHOT_INT   = 120;
    public static final int SIMULATE_PERCENT_SHOT_TRI   = 160;
    public static final int SIMULATE_PERCENT_SHOT_DOU   = 135;
    public static final int SIMULATE_PERCENT_SHOT_FRE   = 95;

    /**
     * Divisors range from 15 for rebound and pass to 36 for block. SHOT_EXT and SHOT_FRE share 23.
     */
    public static final int SIMULATE_DIVIDER_STEAL      = 33;
    public static final int SIMULATE_DIVIDER_BLOCK      = 36;
    public static final int SIMULATE_DIVIDER_REBOUND    = 15;
    public static final int SIMULATE_DIVIDER_PASS       = 15;
    public static final int SIMULATE_DIVIDER_SHOT_INT   = 17;
    public static final int SIMULATE_DIVIDER_SHOT_EXT   = 23;
    public static final int SIMULATE_DIVIDER_SHOT_FRE   = 23;
    public static final int SIMULATE_DIVIDER_FOULS_MADE = 20;

    public static final int SIMULATE_RANGE  = 9;

    /**
     * The decrement of 25 exceeds the increment of 20, and COACH_IMPORTANCE at −12 is the only
     * negative value in the DEVELOPMENT_ group.
     */
    public static final int DEVELOPMENT_DEVELOP_INCREMENT                   = 20;
    public static final int DEVELOPMENT_DEVELOP_DECREMENT                   = 25;
    public static final int DEVELOPMENT_DEVELOP_COACH_IMPORTANCE            = -12;
    public static final int DEVELOPMENT_DEVELOP_PLAYER_AGE_DECREMENT        = 30;
    /**
     * The probability totals of 250, 100 and 500 lie far above the base, energy and injury values,
     * each of which is 5.
     */
    public static final int DEVELOPMENT_DEVELOP_PROBABILITY_ALL             = 250;
    public static final int DEVELOPMENT_DEVELOP_PROBABILITY_MINUTES         = 100;
    public static final int DEVELOPMENT_DEVELOP_PROBABILITY_BASE            = 5;
    public static final int DEVELOPMENT_CHANGE_POTENTIAL_PROBABILITY        = 500;
    public static final int DEVELOPMENT_ENERGY_BASE                         = 5;
    public static final int DEVELOPMENT_INJURY_PROBABILITY                  = 5;
}
