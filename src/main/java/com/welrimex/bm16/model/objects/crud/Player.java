/*
 * Holds a player's persisted attributes (skills, position, contract, state) together with
 * transient per-match state that is created lazily and kept only on the instance. Skill values are
 * weighted per position through getBaseOfPosition to form averages, and those averages feed the
 * valuation methods (getValue, getValueMarket, getValueLineup) and the per-match skill figure in
 * getMatchSkill. The lineup methods read and write the team's ten lineup slots, five starters and
 * five substitutes, by comparing this player to each slot with equals. Many methods dereference
 * getTeam() without a null check, so a team must be set before they are used.
 */
package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.Settings;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.other.Offer;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class stores the information of a player.
 */
public class Player extends BlankDaoObject {
    // Variables and methods related to DB.
    public Integer age;
    public Integer draft;
    public Integer experience;
    public String image;
    private Team team;
    public Integer loyalty;
    public String name;
    public Integer positionFirst;
    public Integer positionSecond;
    /**
     * Kept between 1 and 10 when written through updatePotential.
     */
    public Integer potential;
    public Integer salary;
    public Integer skillAverage;
    public Integer skillBlock;
    public Integer skillPass;
    public Integer skillPhysique;
    public Integer skillRebound;
    public Integer skillShotExterior;
    public Integer skillShotFree;
    public Integer skillShotInterior;
    public Integer skillSteal;
    /**
     * Kept between 10 and 99 when written through updateStateEnergy.
     */
    public Integer stateEnergy;
    public Integer stateInjury;
    public Integer yearsContract;
    public Integer yearsLeague;


    // Variables and methods related to objects.
    @BlankTransient
    public Team auxNewsTeam;
    @BlankTransient
    private Integer randomLineup;
    @BlankTransient
    private Integer matchBonoAttack;
    @BlankTransient
    private Integer matchBonoDefense;
    @BlankTransient
    private MatchResult matchResult;
    @BlankTransient
    private List<Offer> offerList;

    /**
     * Constructor of the class.
     *
     * @param context Application context
     */
    public Player(Context context) {
        super(context);
    }

    /**
     * The team is loaded from the database the first time it is read while not yet loaded.
     */
    public Team getTeam() {
        if (team != null && team.isNotLoaded()) {
            BlankDao.loadById(team);
        }
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Integer getRandomLineup() {
        // Random component used when building the lineup.
        if (this.randomLineup == null) {
            // The draw is made once, by BlankUtils.getRandomValue with bounds 0 and 3, and then
            // reused.
            this.randomLineup = BlankUtils.getRandomValue(0, 3);
        }

        // The coach's star players get a +12 bonus, the rest lose it.
        if (this.randomLineup <= 3 && this.getTeam() != null && (this.equals(this.getTeam().getCoachStarOne()) || this.equals(this.getTeam().getCoachStarTwo()))) {
            this.randomLineup += 12;
        } else if (this.randomLineup > 3 && this.getTeam() != null && !this.equals(this.getTeam().getCoachStarOne()) && !this.equals(this.getTeam().getCoachStarTwo())) {
            this.randomLineup -= 12;
        }
        return this.randomLineup;
    }

    public void setRandomLineup(Integer randomLineup) {
        this.randomLineup = randomLineup;
    }

    public Integer getMatchBonoAttack() {
        if (this.matchBonoAttack == null) {
            this.matchBonoAttack = 0;
        }
        return this.matchBonoAttack;
    }

    public void setMatchBonoAttack(Integer matchBonoAttack) {
        this.matchBonoAttack = matchBonoAttack;
    }

    public Integer getMatchBonoDefense() {
        if (this.matchBonoDefense == null) {
            this.matchBonoDefense = 0;
        }
        return this.matchBonoDefense;
    }

    public void setMatchBonoDefense(Integer matchBonoDefense) {
        this.matchBonoDefense = matchBonoDefense;
    }

    /**
     * Built once and then reused, so the label and minutes reflect the lineup at the first call;
     * setMatchResult replaces it. Requires a team.
     */
    public MatchResult getMatchResult() {
        if (this.matchResult == null) {
            this.matchResult = new MatchResult(context);
            this.matchResult.setPlayer(this);
            // Label reads as short position, colon, short name, then "(+)" for a coach star.
            this.matchResult.name = this.getShortPosition(this.getLineupPosition()) + ": " + this.getShortName() + " " + this.getStar();
            // Minutes come from the team's lineup plan for this slot and starter flag.
            this.matchResult.minutesPlayed = this.getTeam().getLineupPlayerMinutes(this.getLineupPosition(), this.getLineupIsStarter());
        }
        return this.matchResult;
    }

    public void setMatchResult(MatchResult matchResult) {
        this.matchResult = matchResult;
    }

    public List<Offer> getOfferList() {
        if (this.offerList == null) {
            this.offerList = new ArrayList<>();
        }
        return this.offerList;
    }

    /**
     * Returns "(+)" when the player is either of the team's two coach stars, else an empty string.
     */
    public String getStar() {
        return (this.equals(this.getTeam().getCoachStarOne()) || this.equals(this.getTeam().getCoachStarTwo())) ? "(+)" : "";
    }

    /**
     * Any code outside the eight skill constants returns null.
     */
    public Integer getSkill(int skill) {
        return skill == Constants.SKILL_PHYSIQUE ? skillPhysique :
                skill == Constants.SKILL_BLOCK ? skillBlock :
                        skill == Constants.SKILL_STEAL ? skillSteal :
                                skill == Constants.SKILL_REBOUND ? skillRebound :
                                        skill == Constants.SKILL_PASS ? skillPass :
                                                skill == Constants.SKILL_SHOT_INT ? skillShotInterior :
                                                        skill == Constants.SKILL_SHOT_EXT ? skillShotExterior :
                                                                skill == Constants.SKILL_SHOT_FRE ? skillShotFree :
                                                                        null;
    }

    /**
     * The value is clamped to SKILL_MIN_VALUE..SKILL_MAX_VALUE before it is stored; an unknown
     * skill code stores nothing, and a null value throws when it is unboxed for the comparison.
     */
    public void updateSkill(int skill, Integer value) {
        if (value < Constants.SKILL_MIN_VALUE) {
            value = Constants.SKILL_MIN_VALUE;
        } else if (value > Constants.SKILL_MAX_VALUE) {
            value = Constants.SKILL_MAX_VALUE;
        }
        if (skill == Constants.SKILL_PHYSIQUE) {
            skillPhysique = value;
        } else if (skill == Constants.SKILL_BLOCK) {
            skillBlock = value;
        } else if (skill == Constants.SKILL_STEAL) {
            skillSteal = value;
        } else if (skill == Constants.SKILL_REBOUND) {
            skillRebound = value;
        } else if (skill == Constants.SKILL_PASS) {
            skillPass = value;
        } else if (skill == Constants.SKILL_SHOT_INT) {
            skillShotInterior = value;
        } else if (skill == Constants.SKILL_SHOT_EXT) {
            skillShotExterior = value;
        } else if (skill == Constants.SKILL_SHOT_FRE) {
            skillShotFree = value;
        }
    }

    /**
     * Example: 12 is stored as 10, 0 as 1, 7 as 7.
     */
    public void updatePotential(Integer potential) {
        if (potential < 1) {
            this.potential = 1;
        } else if (potential > 10) {
            this.potential = 10;
        } else {
            this.potential = potential;
        }
    }

    /**
     * Example: 120 is stored as 99, 5 as 10.
     */
    public void updateStateEnergy(Integer stateEnergy) {
        if (stateEnergy > 99) {
            this.stateEnergy = 99;
        } else if (stateEnergy < 10) {
            this.stateEnergy = 10;
        } else {
            this.stateEnergy = stateEnergy;
        }
    }

    public String getShortName() {
        return getShortName(this.name);
    }

    /**
     * A second position of 0 means none, so only the first is shown; otherwise both short names
     * are joined with "/".
     */
    public String getShortPositions() {
        return this.positionSecond == 0 ? getShortPosition(positionFirst) : getShortPosition(positionFirst) + "/" + getShortPosition(positionSecond);
    }

    /**
     * Unknown positions, including 0, give an empty string.
     */
    public String getShortPosition(Integer position) {
        return position == Constants.POSITION_POINT_GUARD ? this.context.getString(R.string.position_point_guard_short) :
                position == Constants.POSITION_SHOOTING_GUARD ? this.context.getString(R.string.position_shooting_guard_short) :
                        position == Constants.POSITION_SMALL_FORWARD ? this.context.getString(R.string.position_small_forward_short) :
                                position == Constants.POSITION_POWER_FORWARD ? this.context.getString(R.string.position_power_forward_short) :
                                        position == Constants.POSITION_CENTER ? this.context.getString(R.string.position_center_short) :
                                                "";
    }

    /**
     * The context is cast to BlankBaseActivity, so this fails with a ClassCastException when the
     * player was built with any other context.
     */
    public String getLongPosition(Integer position) {
        return BlankCommons.getPositionNameLong((BlankBaseActivity) this.context, position);
    }

    /**
     * Returns 0 when the player holds no lineup slot. Starter and substitute slots of the same
     * position map to the same value, and the checks run from point guard to center, so the first
     * match wins.
     */
    public int getLineupPosition() {
        int position = 0;
        if (this.equals(this.getTeam().getLineupStarterPointGuard()) || this.equals(this.getTeam().getLineupSubstitutePointGuard())) {
            position = Constants.POSITION_POINT_GUARD;
        } else if (this.equals(this.getTeam().getLineupStarterShootingGuard()) || this.equals(this.getTeam().getLineupSubstituteShootingGuard())) {
            position = Constants.POSITION_SHOOTING_GUARD;
        } else if (this.equals(this.getTeam().getLineupStarterSmallForward()) || this.equals(this.getTeam().getLineupSubstituteSmallForward())) {
            position = Constants.POSITION_SMALL_FORWARD;
        } else if (this.equals(this.getTeam().getLineupStarterPowerForward()) || this.equals(this.getTeam().getLineupSubstitutePowerForward())) {
            position = Constants.POSITION_POWER_FORWARD;
        } else if (this.equals(this.getTeam().getLineupStarterCenter()) || this.equals(this.getTeam().getLineupSubstituteCenter())) {
            position = Constants.POSITION_CENTER;
        }
        return position;
    }

    /**
     * True only for the five starter slots; substitutes and players outside the lineup give false.
     */
    public boolean getLineupIsStarter() {
        return this.equals(this.getTeam().getLineupStarterPointGuard()) ? Boolean.TRUE :
                this.equals(this.getTeam().getLineupStarterShootingGuard()) ? Boolean.TRUE :
                        this.equals(this.getTeam().getLineupStarterSmallForward()) ? Boolean.TRUE :
                                this.equals(this.getTeam().getLineupStarterPowerForward()) ? Boolean.TRUE :
                                        this.equals(this.getTeam().getLineupStarterCenter()) ? Boolean.TRUE :
                                                Boolean.FALSE;

    }

    /**
     * Clears only the first slot found holding this player, starters before substitutes; a player
     * listed in two slots keeps the second. Does nothing without a team.
     */
    public void removeFromLineup() {
        if (this.getTeam() != null) {
            if (this.equals(this.getTeam().getLineupStarterPointGuard())) {
                this.getTeam().setLineupStarterPointGuard(null);
            } else if (this.equals(this.getTeam().getLineupStarterShootingGuard())) {
                this.getTeam().setLineupStarterShootingGuard(null);
            } else if (this.equals(this.getTeam().getLineupStarterSmallForward())) {
                this.getTeam().setLineupStarterSmallForward(null);
            } else if (this.equals(this.getTeam().getLineupStarterPowerForward())) {
                this.getTeam().setLineupStarterPowerForward(null);
            } else if (this.equals(this.getTeam().getLineupStarterCenter())) {
                this.getTeam().setLineupStarterCenter(null);
            } else if (this.equals(this.getTeam().getLineupSubstitutePointGuard())) {
                this.getTeam().setLineupSubstitutePointGuard(null);
            } else if (this.equals(this.getTeam().getLineupSubstituteShootingGuard())) {
                this.getTeam().setLineupSubstituteShootingGuard(null);
            } else if (this.equals(this.getTeam().getLineupSubstituteSmallForward())) {
                this.getTeam().setLineupSubstituteSmallForward(null);
            } else if (this.equals(this.getTeam().getLineupSubstitutePowerForward())) {
                this.getTeam().setLineupSubstitutePowerForward(null);
            } else if (this.equals(this.getTeam().getLineupSubstituteCenter())) {
                this.getTeam().setLineupSubstituteCenter(null);
            }
        }
    }

    /**
     * Writes this player into one slot without clearing any slot held before; removeFromLineup
     * does that. An unknown position changes nothing, and a null isStarter throws when unboxed.
     */
    public void setLineupPosition(Integer position, Boolean isStarter) {
        if (isStarter) {
            if (position == Constants.POSITION_POINT_GUARD) {
                this.getTeam().setLineupStarterPointGuard(this);
            } else if (position == Constants.POSITION_SHOOTING_GUARD) {
                this.getTeam().setLineupStarterShootingGuard(this);
            } else if (position == Constants.POSITION_SMALL_FORWARD) {
                this.getTeam().setLineupStarterSmallForward(this);
            } else if (position == Constants.POSITION_POWER_FORWARD) {
                this.getTeam().setLineupStarterPowerForward(this);
            } else if (position == Constants.POSITION_CENTER) {
                this.getTeam().setLineupStarterCenter(this);
            }
        } else {
            if (position == Constants.POSITION_POINT_GUARD) {
                this.getTeam().setLineupSubstitutePointGuard(this);
            } else if (position == Constants.POSITION_SHOOTING_GUARD) {
                this.getTeam().setLineupSubstituteShootingGuard(this);
            } else if (position == Constants.POSITION_SMALL_FORWARD) {
                this.getTeam().setLineupSubstituteSmallForward(this);
            } else if (position == Constants.POSITION_POWER_FORWARD) {
                this.getTeam().setLineupSubstitutePowerForward(this);
            } else if (position == Constants.POSITION_CENTER) {
                this.getTeam().setLineupSubstituteCenter(this);
            }
        }
    }

    /**
     * True when the lineup slot equals either listed position. A player outside the lineup
     * (position 0) with positionSecond 0 also counts as true.
     */
    public Boolean getPlayInCorrectPosition() {
        return (this.getLineupPosition() != this.positionFirst && this.getLineupPosition() != this.positionSecond) ? Boolean.FALSE : Boolean.TRUE;
    }


    public Double getValue(Integer typeObjective) {
        // age / 2 is integer division: average 80, potential 6, age 25 gives 80 + 6 - 12 - 40 =
        // 34.
        double value = this.getAverageSkillAll() + this.potential - (this.age / 2) - 40;
        // Multiplying by its own absolute value squares the base but keeps its sign: 34 becomes
        // 1156 / 12 - 10 = 86.33, and a negative base gives a value that falls quadratically.
        value = (Math.abs(value) * value) / 12 - 10;
        // Contenders add (average - 80), which is 0 in the example; tankers add (25 - age) * 2 +
        // (potential - 5) * 2, which is 0 + 2, giving 88.33.
        if (typeObjective != null && typeObjective == Constants.TEAM_TYPE_CONTENDER) {
            value += this.getAverageSkillAll() - 80;
        } else if (typeObjective != null && typeObjective == Constants.TEAM_TYPE_TANKER) {
            value += ((25 - this.age) * 2) + ((this.potential - 5) * 2);
        }

        return value;
    }

    public Double getValueMarket(Integer typeObjective) {
        Double value = this.getValue(typeObjective);

        // A standard salary of 0 skips the adjustment and so avoids a division by zero.
        int salaryStandard = ManagerMarket.getSalary(this);
        if (salaryStandard != 0) {
            // All operands are int, so the factor is truncated before it becomes a double: 3 years
            // at salary 80 against a standard of 100 gives 60 / 100 = 0, while 4 years at 50 gives
            // 200 / 100 = 2. Paying above standard makes the factor negative.
            double addSalary = this.yearsContract * (salaryStandard - this.salary) / salaryStandard;
            // With value 86.33 and factor 2, this adds BlankObj.toInteger(17.27).
            value += BlankObj.toInteger((value * addSalary) / 10).intValue();
        }
        return value;
    }

    public Integer getValueLineup() {
        // Base score from the overall average plus physique, energy and the star-aware random
        // term.
        Integer value = this.getAverageSkillAll() + this.getModifierPhysique() + this.getModifierEnergy() + this.getRandomLineup();
        // A team that is missing or of type upcoming uses the last branch; a type that is neither
        // contender nor tanker adds nothing.
        if (this.getTeam() != null && this.getTeam().type != Constants.TEAM_TYPE_UPCOMING) {
            if (this.getTeam().type == Constants.TEAM_TYPE_CONTENDER) {
                // Example with potential 6 and age 27: contender adds 6 - 9 = -3, tanker adds 18 -
                // 27 = -9, and the last branch adds 12 - 13 = -1.
                value += this.potential * 1 - BlankObj.toInteger(this.age / 3).intValue();
            } else if (this.getTeam().type == Constants.TEAM_TYPE_TANKER) {
                value += this.potential * 3 - BlankObj.toInteger(this.age / 1).intValue();
            }
        } else {
            value += this.potential * 2 - BlankObj.toInteger(this.age / 2).intValue();
        }
        return value;
    }

    public Integer getModifierPhysique() {
        return BlankObj.toInteger(this.skillPhysique / Settings.MODIFIER_PHYSIQUE_DIVIDER);
    }

    /**
     * Zero at full energy (99) and more negative as energy drops.
     */
    public Integer getModifierEnergy() {
        return BlankObj.toInteger((99 - this.stateEnergy) * -1 / Settings.MODIFIER_ENERGY_DIVIDER);
    }

    /**
     * No penalty at the first position or when no position is given, -2 at the second position, -7
     * anywhere else. A positionSecond of 0 never matches a real position, so that case gets -7.
     */
    public Integer getModifierPosition(Integer position) {
        int value = 0;
        if (position != null && position != 0) {
            if (position.intValue() != this.positionFirst.intValue()) {
                if (position.intValue() == this.positionSecond.intValue()) {
                    value -= 2;
                } else {
                    value -= 7;
                }
            }
        }
        return value;
    }

    /**
     * Star one gets +9 when star two is unset or out of the lineup, else +4, and star two mirrors
     * this. A non-star gets 0 when no stars are set and -1 when both are set; when only one is
     * set, starters get -1 and everyone else 0.
     */
    public Integer getModifierStar() {
        return (this.equals(this.getTeam().getCoachStarOne())
                ? ((this.getTeam().getCoachStarTwo() == null || this.getTeam().getCoachStarTwo().getLineupPosition() == 0) ? 9 : 4) :
                (this.equals(this.getTeam().getCoachStarTwo()))
                        ? ((this.getTeam().getCoachStarOne() == null || this.getTeam().getCoachStarOne().getLineupPosition() == 0) ? 9 : 4) :
                        ((this.getTeam().getCoachStarOne() == null && this.getTeam().getCoachStarTwo() == null) ? 0 :
                                (this.getTeam().getCoachStarOne() != null && this.getTeam().getCoachStarTwo() != null)
                                        ? -1 :
                                        ((this.getLineupIsStarter()) ? -1 : 0)));
    }

    public Integer getMatchSkill(int skill) {
        boolean isStarter = this.getLineupIsStarter();
        // Requires a lineup slot: position 0 makes getBaseOfPosition return null, and unboxing it
        // in the final line throws.
        int minutesPlayed = this.getTeam().getLineupPlayerMinutes(this.getLineupPosition(), this.getLineupIsStarter());
        // Starters lose a minute and substitutes gain one, then a random shift is added with
        // bounds -3 and 3.
        minutesPlayed = minutesPlayed + ((isStarter) ? -1 : 1) + BlankUtils.getRandomValue(-3, 3);
        int skillLevel = this.getSkill(skill) + this.getModifierPhysique() + this.getModifierEnergy() + this.getModifierPosition(this.getLineupPosition()) + this.getModifierStar();

        // Skill codes up to 4 take the defense bonus and higher codes take the attack bonus.
        if (skill <= 4) {
            skillLevel += this.getMatchBonoDefense();
        } else {
            skillLevel += this.getMatchBonoAttack();
        }

        // Integer arithmetic evaluated left to right, truncating at each division. For example,
        // with a level of 70, a base of 10, 24 minutes and a 48-minute total: 70 * 10 / 10 = 70,
        // then * 24 / 48 = 35.
        return (skillLevel * getBaseOfPosition(this.getLineupPosition(), skill)) / 10 * minutesPlayed / Constants.TACTIC_TOTAL_MINUTES;
    }

    /**
     * Average for the player's first position; the three wrappers below differ only in which skill
     * groups they include.
     */
    public Integer getAverageSkillAll() {
        return this.getAverageForPosition(this.positionFirst, Boolean.TRUE, Boolean.TRUE);
    }

    public Integer getAverageSkillAttack() {
        return this.getAverageForPosition(this.positionFirst, Boolean.TRUE, Boolean.FALSE);
    }

    public Integer getAverageSkillDefense() {
        return this.getAverageForPosition(this.positionFirst, Boolean.FALSE, Boolean.TRUE);
    }

    public Integer getAverageSkillAllByPosition(Integer position) {
        return this.getAverageForPosition(position, Boolean.TRUE, Boolean.TRUE);
    }

    public Integer getAverageForPosition(Integer position, boolean withAttack, boolean withDefense) {
        Double value = 0D;
        // A null or 0 position leaves the value at 0, which the final clamp turns into 40.
        if (position != null && position != 0) {
            // Attack skills.
            if (withAttack) {
                // Each product skill * base is computed in int and then added to the Double sum.
                value += this.skillPass * getBaseOfPosition(position, Constants.SKILL_PASS) +
                        this.skillShotInterior * getBaseOfPosition(position, Constants.SKILL_SHOT_INT) +
                        this.skillShotExterior * getBaseOfPosition(position, Constants.SKILL_SHOT_EXT) +
                        this.skillShotFree * getBaseOfPosition(position, Constants.SKILL_SHOT_FRE);
            }

            // And/or defense skills.
            if (withDefense) {
                value += this.skillPhysique * getBaseOfPosition(position, Constants.SKILL_PHYSIQUE) +
                        this.skillBlock * getBaseOfPosition(position, Constants.SKILL_BLOCK) +
                        this.skillSteal * getBaseOfPosition(position, Constants.SKILL_STEAL) +
                        this.skillRebound * getBaseOfPosition(position, Constants.SKILL_REBOUND);
            }

            // Depending skills count, the divisor is different.
            if (withAttack && withDefense) {
                // The divisor is the sum of the weights of the skills included, so the result is a
                // weighted mean. With both flags false the sum stays 0 and ends at 40.
                value /= getBaseOfPosition(position, Constants.SKILL_ALL);
            } else {
                value /= getBaseOfPosition(position, (withAttack ? Constants.SKILL_ATT : Constants.SKILL_DEF));
            }

            // Stretches the weighted mean around 75: 60 becomes 55, 75 stays 75, 90 becomes 95.
            value = (value / 0.75) - 25;
        }

        // Clamped to 40..99; e.g. a mean of 99 gives 107 and returns 99.
        return (value > 99D) ? 99 : (value < 40D) ? 40 : BlankObj.toInteger(value);
    }

    @Override
    public String toString() {
        // Includes getAverageSkillAll, so positionFirst and the skills must be set.
        return this.name + ", age: " + this.age +
                ", stateInjury: " + this.stateInjury +
                ", stateEnergy: " + this.stateEnergy +
                ", average: " + this.getAverageSkillAll();
    }

    /**
     * Example: "Aaa Bbb" becomes "A. Bbb", "A. Bbb" is kept whole, a single word is returned
     * unchanged, and tokens after the second are dropped. An empty or all-space name makes
     * nextToken throw NoSuchElementException.
     */
    public static String getShortName(String fullName) {
        StringTokenizer st = new StringTokenizer(fullName, " ");
        String name = st.nextToken();
        if (st.hasMoreTokens()) {
            // The name has more than one part.
            String part2 = st.nextToken();
            if (name.endsWith(".")) {
                name += " " + part2;
            } else {
                name = name.substring(0, 1) + ". " + part2;
            }
        }

        return name;
    }

    /**
     * Returns the weight of a skill for a position.
     *
     * @param position The player position
     * @param skill    The skills (1-8), or the divisors used to calculate the averages (9-11)
     * @return The weight to apply to the skill level.
     */
    public static Integer getBaseOfPosition(int position, int skill) {
        // Returns null for any position or skill code not listed, so callers that unbox the result
        // need a real position.
        if (skill == Constants.SKILL_PHYSIQUE) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_PHYSIQUE;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_PHYSIQUE;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_PHYSIQUE;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_PHYSIQUE;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_PHYSIQUE;
        } else if (skill == Constants.SKILL_BLOCK) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_BLOCK;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_BLOCK;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_BLOCK;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_BLOCK;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_BLOCK;
        } else if (skill == Constants.SKILL_STEAL) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_STEAL;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_STEAL;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_STEAL;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_STEAL;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_STEAL;
        } else if (skill == Constants.SKILL_REBOUND) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_REBOUND;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_REBOUND;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_REBOUND;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_REBOUND;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_REBOUND;
        } else if (skill == Constants.SKILL_PASS) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_PASS;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_PASS;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_PASS;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_PASS;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_PASS;
        } else if (skill == Constants.SKILL_SHOT_INT) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_SHOT_INT;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_SHOT_INT;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_SHOT_INT;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_SHOT_INT;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_SHOT_INT;
        } else if (skill == Constants.SKILL_SHOT_EXT) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_SHOT_EXT;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_SHOT_EXT;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_SHOT_EXT;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_SHOT_EXT;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_SHOT_EXT;
        } else if (skill == Constants.SKILL_SHOT_FRE) {
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_SHOT_FRE;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_SHOT_FRE;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_SHOT_FRE;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_SHOT_FRE;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_SHOT_FRE;
        } else if (skill == Constants.SKILL_DEF) {
            // Divisor for the defense-only average.
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_SUM_DEF;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_SUM_DEF;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_SUM_DEF;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_SUM_DEF;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_SUM_DEF;
        } else if (skill == Constants.SKILL_ATT) {
            // Divisor for the attack-only average.
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_SUM_ATT;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_SUM_ATT;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_SUM_ATT;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_SUM_ATT;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_SUM_ATT;
        } else if (skill == Constants.SKILL_ALL) {
            // Divisor for the full average.
            if (Constants.POSITION_POINT_GUARD == position)
                return Settings.BASE_POINT_GUARD_SUM_ALL;
            if (Constants.POSITION_SHOOTING_GUARD == position)
                return Settings.BASE_SHOOTING_GUARD_SUM_ALL;
            if (Constants.POSITION_SMALL_FORWARD == position)
                return Settings.BASE_SMALL_FORWARD_SUM_ALL;
            if (Constants.POSITION_POWER_FORWARD == position)
                return Settings.BASE_POWER_FORWARD_SUM_ALL;
            if (Constants.POSITION_CENTER == position)
                return Settings.BASE_CENTER_SUM_ALL;
        }

        return null;
    }
}
