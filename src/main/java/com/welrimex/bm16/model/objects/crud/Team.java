/*
 * Represents a team and works out roster figures from its stored data. Players, league, coach and
 * draft rounds load lazily through BlankDao. getPlayers() queries the roster once and caches the
 * list, and every lineup and coach-star getter resolves its stored reference against that cached
 * list through loadPlayer. Ten lineup slots (a starter and a substitute per position) and the
 * starters' minutes feed getStarters, getSubstitutes, getRest and the per-position lookups.
 * Several methods sort the shared cached roster in place, so the list's order after a call depends
 * on which of them ran last.
 */
package com.welrimex.bm16.model.objects.crud;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The DefaultLocale warning is suppressed because getShortName upper-cases with the device's
 * default locale.
 */
@SuppressLint("DefaultLocale")
public class Team extends BlankDaoObject {

    public String name;

    private League league;
    public Integer conference;
    public Integer division;
    public String code;
    public Integer type;
    public String image;
    public Integer salaryCap;
    public Integer salaryPenalty;
    public Boolean isUserTeam;
    public Boolean isLeagueTeam;
    public Boolean autoLineup;

    /**
     * Lineup and coach-star slots hold Player references that may not be loaded yet; their getters
     * replace them with the matching instance from the cached roster.
     */
    private Player lineupStarterPointGuard;
    private Player lineupStarterShootingGuard;
    private Player lineupStarterSmallForward;
    private Player lineupStarterPowerForward;
    private Player lineupStarterCenter;
    /**
     * Minutes played by the starter at each position; the substitute at the same position gets the
     * rest of TACTIC_TOTAL_MINUTES, as computed in getLineupPlayerMinutes.
     */
    public Integer coachStarterMinutesPointGuard;
    public Integer coachStarterMinutesShootingGuard;
    public Integer coachStarterMinutesSmallForward;
    public Integer coachStarterMinutesPowerForward;
    public Integer coachStarterMinutesCenter;
    private Player lineupSubstitutePointGuard;
    private Player lineupSubstituteShootingGuard;
    private Player lineupSubstituteSmallForward;
    private Player lineupSubstitutePowerForward;
    private Player lineupSubstituteCenter;
    private Player coachStarOne;
    private Player coachStarTwo;
    private Player waivedPlayer;

    /**
     * Reads as 0 until it is set: getLastMatchdayPlayed stores that 0 the first time it is read.
     */
    @BlankTransient
    private Integer lastMatchdayPlayed;

    /**
     * These four are filled lazily by their getters and then cached on this instance.
     */
    @BlankTransient
    private List<Player> players;
    @BlankTransient
    private List<DraftRound> draftRounds;
    @BlankTransient
    private Coach coach;
    @BlankTransient
    private MatchResult matchResult;

    public Team(Context context) {
        super(context);
    }

    public Player getCoachStarOne() {
        return loadPlayer(coachStarOne);
    }

    public void setCoachStarOne(Player coachStarOne) {
        this.coachStarOne = coachStarOne;
    }

    public Player getCoachStarTwo() {
        return loadPlayer(coachStarTwo);
    }

    public void setCoachStarTwo(Player coachStarTwo) {
        this.coachStarTwo = coachStarTwo;
    }

    public Player getLineupStarterPointGuard() {
        return loadPlayer(lineupStarterPointGuard);
    }

    public void setLineupStarterPointGuard(Player lineupStarterPointGuard) {
        this.lineupStarterPointGuard = lineupStarterPointGuard;
    }

    public Player getLineupStarterShootingGuard() {
        return loadPlayer(lineupStarterShootingGuard);
    }

    public void setLineupStarterShootingGuard(Player lineupStarterShootingGuard) {
        this.lineupStarterShootingGuard = lineupStarterShootingGuard;
    }

    public Player getLineupStarterSmallForward() {
        return loadPlayer(lineupStarterSmallForward);
    }

    public void setLineupStarterSmallForward(Player lineupStarterSmallForward) {
        this.lineupStarterSmallForward = lineupStarterSmallForward;
    }

    public Player getLineupStarterPowerForward() {
        return loadPlayer(lineupStarterPowerForward);
    }

    public void setLineupStarterPowerForward(Player lineupStarterPowerForward) {
        this.lineupStarterPowerForward = lineupStarterPowerForward;
    }

    public Player getLineupStarterCenter() {
        return loadPlayer(lineupStarterCenter);
    }

    public void setLineupStarterCenter(Player lineupStarterCenter) {
        this.lineupStarterCenter = lineupStarterCenter;
    }

    public Player getLineupSubstitutePointGuard() {
        return loadPlayer(lineupSubstitutePointGuard);
    }

    public void setLineupSubstitutePointGuard(Player lineupSubstitutePointGuard) {
        this.lineupSubstitutePointGuard = lineupSubstitutePointGuard;
    }

    public Player getLineupSubstituteShootingGuard() {
        return loadPlayer(lineupSubstituteShootingGuard);
    }

    public void setLineupSubstituteShootingGuard(Player lineupSubstituteShootingGuard) {
        this.lineupSubstituteShootingGuard = lineupSubstituteShootingGuard;
    }

    public Player getLineupSubstituteSmallForward() {
        return loadPlayer(lineupSubstituteSmallForward);
    }

    public void setLineupSubstituteSmallForward(Player lineupSubstituteSmallForward) {
        this.lineupSubstituteSmallForward = lineupSubstituteSmallForward;
    }

    public Player getLineupSubstitutePowerForward() {
        return loadPlayer(lineupSubstitutePowerForward);
    }

    public void setLineupSubstitutePowerForward(Player lineupSubstitutePowerForward) {
        this.lineupSubstitutePowerForward = lineupSubstitutePowerForward;
    }

    public Player getLineupSubstituteCenter() {
        return loadPlayer(lineupSubstituteCenter);
    }

    public void setLineupSubstituteCenter(Player lineupSubstituteCenter) {
        this.lineupSubstituteCenter = lineupSubstituteCenter;
    }

    /**
     * Unlike the lineup getters, this loads through BlankDao.loadById rather than through the
     * roster, so it still resolves a player who is no longer in getPlayers().
     */
    public Player getWaivedPlayer() {
        if (waivedPlayer != null && waivedPlayer.isNotLoaded()) {
            BlankDao.loadById(waivedPlayer);
        }
        return waivedPlayer;
    }

    public void setWaivedPlayer(Player waivedPlayer) {
        this.waivedPlayer = waivedPlayer;
    }

    /**
     * A loaded reference is returned unchanged. An unloaded one is looked up in the roster by
     * equals, and the roster's loaded instance is returned. A player missing from the roster
     * yields null, so a slot whose player left the team reads as empty. If the roster itself is
     * null (team without an id), indexOf is called on null.
     */
    private Player loadPlayer(Player player) {
        if (player != null && player.isNotLoaded()) {
            int pos = getPlayers().indexOf(player);
            if (pos == -1) {
                return null;
            } else {
                player = getPlayers().get(pos);
            }
        }
        return player;
    }

    public League getLeague() {
        if (league != null && league.isNotLoaded()) {
            BlankDao.loadById(league);
            // Sets the back-reference so the loaded league points at this Team instance.
            league.setTeam(this);
        }
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public Integer getLastMatchdayPlayed() {
        if (lastMatchdayPlayed == null) {
            lastMatchdayPlayed = 0;
        }
        return lastMatchdayPlayed;
    }

    public void setLastMatchdayPlayed(Integer lastMatchdayPlayed) {
        this.lastMatchdayPlayed = lastMatchdayPlayed;
    }

    public Coach getCoach() {
        // Builds a probe coach tagged with this team and lets BlankDao.get fill it. An id still
        // null means no coach row matched, so null is returned. Because the field stays null,
        // every call repeats the query until a coach exists.
        if (coach == null) {
            coach = new Coach(context);
            coach.setTeam(this);
            BlankDao.get(coach);
            if (coach.id == null) {
                coach = null;
            }
        }
        return coach;
    }

    public void setCoach(Coach coach) {
        this.coach = coach;
    }

    public MatchResult getMatchResult() {
        // Creates an empty MatchResult on first access and keeps it. It is never read from
        // storage.
        if (matchResult == null) {
            matchResult = new MatchResult(context);
        }
        return matchResult;
    }

    public void setMatchResult(MatchResult matchResult) {
        this.matchResult = matchResult;
    }

    public List<Player> getPlayers() {
        // Queries by example: a blank Player carrying this team selects the roster. Each result is
        // then pointed at this same Team instance. Without an id nothing is queried or cached and
        // null is returned.
        if (players == null && id != null) {
            Player playerAux = new Player(context);
            playerAux.setTeam(this);
            players = BlankDao.getSome(playerAux);
            for (Player player : players) {
                player.setTeam(this);
            }
        }
        return players;
    }

    public List<DraftRound> getDraftRounds() {
        // Same query-by-example pattern as getPlayers, keyed on the user team, but with no id
        // check, so it queries even for an unsaved team.
        if (draftRounds == null) {
            DraftRound draftRound = new DraftRound(context);
            draftRound.setTeamUser(this);
            draftRounds = BlankDao.getSome(draftRound);
            for (DraftRound draft : draftRounds) {
                draft.setTeamUser(this);
            }
        }
        return draftRounds;
    }

    public String getShortName() {
        // Takes the first three letters, upper-cased: "Lakers" gives "LAK", while a two-letter
        // name such as "Bo" gives "BO".
        int length = name.length();
        return length > 3 ? name.substring(0, 3).toUpperCase() : name.toUpperCase();
    }

    public List<Player> getStarters() {
        // Adds slots in the fixed order point guard, shooting guard, small forward, power forward,
        // center, skipping empty slots, so the list holds 0 to 5 players. Each getter runs twice,
        // once for the check and once for the add.
        List<Player> starters = new ArrayList<>();
        if (getLineupStarterPointGuard() != null) {
            starters.add(getLineupStarterPointGuard());
        }
        if (getLineupStarterShootingGuard() != null) {
            starters.add(getLineupStarterShootingGuard());
        }
        if (getLineupStarterSmallForward() != null) {
            starters.add(getLineupStarterSmallForward());
        }
        if (getLineupStarterPowerForward() != null) {
            starters.add(getLineupStarterPowerForward());
        }
        if (getLineupStarterCenter() != null) {
            starters.add(getLineupStarterCenter());
        }
        return starters;
    }

    public List<Player> getSubstitutes() {
        // Same slot order and empty-slot skipping as getStarters, for the five substitute slots.
        List<Player> substitutes = new ArrayList<>();
        if (getLineupSubstitutePointGuard() != null) {
            substitutes.add(getLineupSubstitutePointGuard());
        }
        if (getLineupSubstituteShootingGuard() != null) {
            substitutes.add(getLineupSubstituteShootingGuard());
        }
        if (getLineupSubstituteSmallForward() != null) {
            substitutes.add(getLineupSubstituteSmallForward());
        }
        if (getLineupSubstitutePowerForward() != null) {
            substitutes.add(getLineupSubstitutePowerForward());
        }
        if (getLineupSubstituteCenter() != null) {
            substitutes.add(getLineupSubstituteCenter());
        }
        return substitutes;
    }

    public List<Player> getRest() {
        // Returns every roster player not in any of the ten lineup slots, ordered by lineup value
        // from highest to lowest. An empty slot returns null, and equals(null) is false, so an
        // empty slot excludes nobody.
        List<Player> rest = new ArrayList<>();
        if (getPlayers() != null) {
            // Sorts the cached roster list itself, not a copy, so callers of getPlayers() see this
            // order afterwards.
            Collections.sort(getPlayers(), new PlayerComparator(PlayerComparator.ORDER_BY_VALUE_LINEUP, PlayerComparator.ORDER_TYPE_DESC));
            for (Player player : getPlayers()) {
                if (!player.equals(getLineupStarterPointGuard()) &&
                        !player.equals(getLineupStarterShootingGuard()) &&
                        !player.equals(getLineupStarterSmallForward()) &&
                        !player.equals(getLineupStarterPowerForward()) &&
                        !player.equals(getLineupStarterCenter()) &&
                        !player.equals(getLineupSubstitutePointGuard()) &&
                        !player.equals(getLineupSubstituteShootingGuard()) &&
                        !player.equals(getLineupSubstituteSmallForward()) &&
                        !player.equals(getLineupSubstitutePowerForward()) &&
                        !player.equals(getLineupSubstituteCenter())) {
                    rest.add(player);
                }
            }
        }
        return rest;
    }

    /**
     * Maps a position constant to the matching starter or substitute slot; a value that matches no
     * position constant returns null.
     */
    public Player getLineupPlayerPosition(int position, boolean isStarter) {
        if (isStarter) {
            if (position == Constants.POSITION_POINT_GUARD) {
                return getLineupStarterPointGuard();
            } else if (position == Constants.POSITION_SHOOTING_GUARD) {
                return getLineupStarterShootingGuard();
            } else if (position == Constants.POSITION_SMALL_FORWARD) {
                return getLineupStarterSmallForward();
            } else if (position == Constants.POSITION_POWER_FORWARD) {
                return getLineupStarterPowerForward();
            } else if (position == Constants.POSITION_CENTER) {
                return getLineupStarterCenter();
            }
        } else {
            if (position == Constants.POSITION_POINT_GUARD) {
                return getLineupSubstitutePointGuard();
            } else if (position == Constants.POSITION_SHOOTING_GUARD) {
                return getLineupSubstituteShootingGuard();
            } else if (position == Constants.POSITION_SMALL_FORWARD) {
                return getLineupSubstituteSmallForward();
            } else if (position == Constants.POSITION_POWER_FORWARD) {
                return getLineupSubstitutePowerForward();
            } else if (position == Constants.POSITION_CENTER) {
                return getLineupSubstituteCenter();
            }
        }
        return null;
    }

    public Integer getLineupPlayerMinutes(int position, boolean isStarter) {
        // Starters return their stored minutes. A substitute gets the total minus the starter's
        // minutes, so with a starter at 35 the substitute plays TACTIC_TOTAL_MINUTES − 35. An
        // unknown position returns 0.
        if (isStarter) {
            if (position == Constants.POSITION_POINT_GUARD) {
                return coachStarterMinutesPointGuard;
            } else if (position == Constants.POSITION_SHOOTING_GUARD) {
                return coachStarterMinutesShootingGuard;
            } else if (position == Constants.POSITION_SMALL_FORWARD) {
                return coachStarterMinutesSmallForward;
            } else if (position == Constants.POSITION_POWER_FORWARD) {
                return coachStarterMinutesPowerForward;
            } else if (position == Constants.POSITION_CENTER) {
                return coachStarterMinutesCenter;
            }
        } else {
            if (position == Constants.POSITION_POINT_GUARD) {
                return Constants.TACTIC_TOTAL_MINUTES - coachStarterMinutesPointGuard;
            } else if (position == Constants.POSITION_SHOOTING_GUARD) {
                return Constants.TACTIC_TOTAL_MINUTES - coachStarterMinutesShootingGuard;
            } else if (position == Constants.POSITION_SMALL_FORWARD) {
                return Constants.TACTIC_TOTAL_MINUTES - coachStarterMinutesSmallForward;
            } else if (position == Constants.POSITION_POWER_FORWARD) {
                return Constants.TACTIC_TOTAL_MINUTES - coachStarterMinutesPowerForward;
            } else if (position == Constants.POSITION_CENTER) {
                return Constants.TACTIC_TOTAL_MINUTES - coachStarterMinutesCenter;
            }
        }
        return 0;
    }

    public void setLineupPlayersMinutes(Integer position, Integer minutes) {
        // Only starter minutes are stored, and substitute minutes follow from them. A null value
        // defaults to 35, and an unknown position changes nothing.
        if (minutes == null) {
            minutes = 35;
        }
        if (position == Constants.POSITION_POINT_GUARD) {
            coachStarterMinutesPointGuard = minutes;
        } else if (position == Constants.POSITION_SHOOTING_GUARD) {
            coachStarterMinutesShootingGuard = minutes;
        } else if (position == Constants.POSITION_SMALL_FORWARD) {
            coachStarterMinutesSmallForward = minutes;
        } else if (position == Constants.POSITION_POWER_FORWARD) {
            coachStarterMinutesPowerForward = minutes;
        } else if (position == Constants.POSITION_CENTER) {
            coachStarterMinutesCenter = minutes;
        }
    }

    public Boolean getMoreInjuries() {
        // Counts players whose injury state equals PLAYER_STATE_OK and returns true only when that
        // count is strictly greater than NUM_PLAYERS_MIN_STATE_OK; a count equal to the minimum
        // gives false.
        int healthyPlayers = 0;
        for (Player player : getPlayers()) {
            if (player.stateInjury == Constants.PLAYER_STATE_OK) {
                healthyPlayers++;
            }
        }
        return Constants.NUM_PLAYERS_MIN_STATE_OK < healthyPlayers;
    }

    public Integer getCurrentSalary() {
        // Starts from the penalty and adds the salaries of the coach and of players whose contract
        // years are above zero. Example: penalty 100, coach 50 with 2 years, players at 300 (1
        // year) and 200 (0 years) gives 100 + 50 + 300 = 450.
        int currentSalary = salaryPenalty;
        // getCoach() runs up to three times here, and each call queries again while the team has
        // no coach.
        if (getCoach() != null && getCoach().yearsContract > 0) {
            currentSalary = currentSalary + getCoach().salary;
        }
        for (Player player : getPlayers()) {
            if (player.yearsContract > 0) {
                currentSalary = currentSalary + player.salary;
            }
        }
        return currentSalary;
    }

    public void updateSalaryCap(Integer newSalaryCap) {
        // Clamps the value into the range SALARY_CAP_MIN to SALARY_CAP_MAX; values inside the
        // range are stored as given.
        if (newSalaryCap < Constants.SALARY_CAP_MIN) {
            this.salaryCap = Constants.SALARY_CAP_MIN;
        } else if (newSalaryCap > Constants.SALARY_CAP_MAX) {
            this.salaryCap = Constants.SALARY_CAP_MAX;
        } else {
            this.salaryCap = newSalaryCap;
        }
    }

    public int getAverageSkillLineup(List<Player> players, Boolean isAttack) {
        // Averages each player's skill for attack or defence: isAttack and its negation are passed
        // as the two flags. A lineup position of 0 means the player has no slot, so his first
        // position is used instead. An empty list returns 0.
        int average = 0;
        if (!players.isEmpty()) {
            int total = 0;
            for (Player player : players) {
                if (player.getLineupPosition() == 0) {
                    total = total + player.getAverageForPosition(player.positionFirst, isAttack, !isAttack);
                } else {
                    total = total + player.getAverageForPosition(player.getLineupPosition(), isAttack, !isAttack);
                }
            }
            // Integer division truncates before conversion: a total of 203 over 5 players gives
            // 40.
            average = BlankObj.toInteger(total / players.size());
        }
        return average;
    }

    public double getBestAveragePlayerByPosition(int position) {
        // Sorts the roster by overall skill, highest first, so the first player whose first
        // position matches is the best at that position. If none matches, 40.0 is returned. The
        // sort reorders the cached roster in place.
        double bestAverage = 40.0;
        Collections.sort(getPlayers(), new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
        for (Player player : getPlayers()) {
            if (player.positionFirst == position) {
                bestAverage = player.getAverageSkillAll();
                break;
            }
        }
        return bestAverage;
    }

    public Double getAveragePlayers() {
        // Weighted average of overall skill by rank. After a descending skill sort, the first
        // AVERAGE_NUM_FIRST players get AVERAGE_VALUE_FIRST, and the next bands get the second and
        // third weights up to their limits. Everyone after that gets the fourth. Dividing by the
        // summed weights means two players rated 80 and 60 in the same band give 70 whatever that
        // band's weight.
        double total = 0.0;
        double weightTotal = 0.0;
        int count = 0;
        Collections.sort(getPlayers(), new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
        for (Player player : getPlayers()) {
            if (count < Constants.AVERAGE_NUM_FIRST) {
                total = total + (player.getAverageSkillAll() * Constants.AVERAGE_VALUE_FIRST);
                weightTotal += Constants.AVERAGE_VALUE_FIRST;
            } else if (count < Constants.AVERAGE_NUM_SECOND) {
                total = total + (player.getAverageSkillAll() * Constants.AVERAGE_VALUE_SECOND);
                weightTotal += Constants.AVERAGE_VALUE_SECOND;
            } else if (count < Constants.AVERAGE_NUM_THIRD) {
                total = total + (player.getAverageSkillAll() * Constants.AVERAGE_VALUE_THIRD);
                weightTotal += Constants.AVERAGE_VALUE_THIRD;
            } else {
                total = total + (player.getAverageSkillAll() * Constants.AVERAGE_VALUE_FOURTH);
                weightTotal += Constants.AVERAGE_VALUE_FOURTH;
            }
            count++;
        }
        // An empty roster returns 0 instead of dividing 0 by 0.
        if (count == 0) {
            return 0d;
        } else {
            return BlankUtils.round(total / weightTotal);
        }
    }

    public Integer getAveragePotential() {
        // Scores each potential band by age: players aged 24 or younger add 3, ages 25 to 29 add
        // 2, ages 30 to 34 add 1, and older players add nothing. Example: a 22-year-old at medium
        // potential (3 to the medium band) and a 31-year-old at high potential (1 to the high
        // band) give POTENTIAL_MED.
        int potentialOne = 0;
        int potentialTwo = 0;
        int potentialThree = 0;
        int potentialFour = 0;
        int potentialFive = 0;
        for (Player player : getPlayers()) {
            if (player.age <= 24) {
                if (player.potential >= Constants.POTENTIAL_MAX) {
                    potentialFive += 3;
                } else if (player.potential >= Constants.POTENTIAL_HIG) {
                    potentialFour += 3;
                } else if (player.potential >= Constants.POTENTIAL_MED) {
                    potentialThree += 3;
                } else if (player.potential >= Constants.POTENTIAL_LOW) {
                    potentialTwo += 3;
                } else {
                    potentialOne += 3;
                }
            } else if (player.age <= 29) {
                if (player.potential >= Constants.POTENTIAL_MAX) {
                    potentialFive += 2;
                } else if (player.potential >= Constants.POTENTIAL_HIG) {
                    potentialFour += 2;
                } else if (player.potential >= Constants.POTENTIAL_MED) {
                    potentialThree += 2;
                } else if (player.potential >= Constants.POTENTIAL_LOW) {
                    potentialTwo += 2;
                } else {
                    potentialOne += 2;
                }
            } else if (player.age <= 34) {
                if (player.potential >= Constants.POTENTIAL_MAX) {
                    ++potentialFive;
                } else if (player.potential >= Constants.POTENTIAL_HIG) {
                    ++potentialFour;
                } else if (player.potential >= Constants.POTENTIAL_MED) {
                    ++potentialThree;
                } else if (player.potential >= Constants.POTENTIAL_LOW) {
                    ++potentialTwo;
                } else {
                    ++potentialOne;
                }
            }
        }
        // Checks run from the highest band down, so a tie goes to the higher band. An empty
        // roster, where all scores are 0, returns POTENTIAL_MAX. POTENTIAL_MIN is reached only
        // when the lowest band strictly beats every other.
        if (potentialFive >= potentialFour && potentialFive >= potentialThree && potentialFive >= potentialTwo && potentialFive >= potentialOne) {
            return Constants.POTENTIAL_MAX;
        } else if (potentialFour >= potentialFive && potentialFour >= potentialThree && potentialFour >= potentialTwo && potentialFour >= potentialOne) {
            return Constants.POTENTIAL_HIG;
        } else if (potentialThree >= potentialFive && potentialThree >= potentialFour && potentialThree >= potentialTwo && potentialThree >= potentialOne) {
            return Constants.POTENTIAL_MED;
        } else if (potentialTwo >= potentialFive && potentialTwo >= potentialFour && potentialTwo >= potentialThree && potentialTwo >= potentialOne) {
            return Constants.POTENTIAL_LOW;
        }
        return Constants.POTENTIAL_MIN;
    }

    public Double getAverageAge() {
        // Same rank-weighted bands as getAveragePlayers, applied to age, but players are ranked by
        // market value and the result is not rounded. The sort also reorders the cached roster.
        double total = 0.0;
        double weightTotal = 0.0;
        int count = 0;
        Collections.sort(getPlayers(), new PlayerComparator(PlayerComparator.ORDER_BY_VALUE_MARKET, PlayerComparator.ORDER_TYPE_DESC));
        for (Player player : getPlayers()) {
            if (count < Constants.AVERAGE_NUM_FIRST) {
                total = total + (player.age * Constants.AVERAGE_VALUE_FIRST);
                weightTotal += Constants.AVERAGE_VALUE_FIRST;
            } else if (count < Constants.AVERAGE_NUM_SECOND) {
                total = total + (player.age * Constants.AVERAGE_VALUE_SECOND);
                weightTotal += Constants.AVERAGE_VALUE_SECOND;
            } else if (count < Constants.AVERAGE_NUM_THIRD) {
                total = total + (player.age * Constants.AVERAGE_VALUE_THIRD);
                weightTotal += Constants.AVERAGE_VALUE_THIRD;
            } else {
                total = total + (player.age * Constants.AVERAGE_VALUE_FOURTH);
                weightTotal += Constants.AVERAGE_VALUE_FOURTH;
            }
            count++;
        }
        if (count == 0) {
            return 0d;
        } else {
            return total / weightTotal;
        }
    }

    public double[] getNumOfPlayersForPositions() {
        // Index 0 to 4 is point guard, shooting guard, small forward, power forward, center. A
        // player counts 1 for his first position and 0.75 for his second, so first SG and second
        // PG adds 1 to res[1] and 0.75 to res[0]. If both positions are the same, only the 1 is
        // added.
        double[] res = new double[]{0, 0, 0, 0, 0};

        for (Player aux : getPlayers()) {
            res[0] += aux.positionFirst == Constants.POSITION_POINT_GUARD ? 1 : aux.positionSecond == Constants.POSITION_POINT_GUARD ? 0.75 : 0;
            res[1] += aux.positionFirst == Constants.POSITION_SHOOTING_GUARD ? 1 : aux.positionSecond == Constants.POSITION_SHOOTING_GUARD ? 0.75 : 0;
            res[2] += aux.positionFirst == Constants.POSITION_SMALL_FORWARD ? 1 : aux.positionSecond == Constants.POSITION_SMALL_FORWARD ? 0.75 : 0;
            res[3] += aux.positionFirst == Constants.POSITION_POWER_FORWARD ? 1 : aux.positionSecond == Constants.POSITION_POWER_FORWARD ? 0.75 : 0;
            res[4] += aux.positionFirst == Constants.POSITION_CENTER ? 1 : aux.positionSecond == Constants.POSITION_CENTER ? 0.75 : 0;
        }

        return res;
    }

    public int getWeakerPosition() {
        int res = 0;
        double[] arr = getNumOfPlayersForPositions();

        /* Aleatorizacao (caso haja empate) */
        List<Integer> order = new ArrayList<>();
        order.add(0);
        order.add(1);
        order.add(2);
        order.add(3);
        order.add(4);
        // Shuffling the scan order with a strict less-than means the first of several tied
        // minimums in the shuffled order wins. With counts {3, 1.75, 2, 4, 1.75}, the result is
        // randomly 2 or 5.
        Collections.shuffle(order);

        double least = 100;
        for (int i : order)
            if (arr[i] < least) {
                least = arr[i];
                // Returns the array index plus one, so index 0 becomes 1.
                res = i + 1;
            }

        // A position counts as weak only below 2.5: for example two natural players plus one
        // secondary (2.75) is not weak, and 0 means no position qualifies.
        return least < 2.5 ? res : 0;
    }

    public int getColor() {
        // Maps the three-letter team code to a color resource. Calling equals on the literal
        // handles a null code, which, like any unlisted code, falls back to app_title_background.
        if ("BOS".equals(code)) {
            return R.color.team_bos;
        } else if ("BRO".equals(code)) {
            return R.color.team_bro;
        } else if ("NYK".equals(code)) {
            return R.color.team_nyk;
        } else if ("PHI".equals(code)) {
            return R.color.team_phi;
        } else if ("TOR".equals(code)) {
            return R.color.team_tor;
        } else if ("CHI".equals(code)) {
            return R.color.team_chi;
        } else if ("CLE".equals(code)) {
            return R.color.team_cle;
        } else if ("DET".equals(code)) {
            return R.color.team_det;
        } else if ("IND".equals(code)) {
            return R.color.team_ind;
        } else if ("MIL".equals(code)) {
            return R.color.team_mil;
        } else if ("ATL".equals(code)) {
            return R.color.team_atl;
        } else if ("CHA".equals(code)) {
            return R.color.team_cha;
        } else if ("MIA".equals(code)) {
            return R.color.team_mia;
        } else if ("ORL".equals(code)) {
            return R.color.team_orl;
        } else if ("WAS".equals(code)) {
            return R.color.team_was;
        } else if ("DAL".equals(code)) {
            return R.color.team_dal;
        } else if ("HOU".equals(code)) {
            return R.color.team_hou;
        } else if ("MEM".equals(code)) {
            return R.color.team_mem;
        } else if ("NOR".equals(code)) {
            return R.color.team_nor;
        } else if ("SAN".equals(code)) {
            return R.color.team_san;
        } else if ("DEN".equals(code)) {
            return R.color.team_den;
        } else if ("MIN".equals(code)) {
            return R.color.team_min;
        } else if ("POR".equals(code)) {
            return R.color.team_por;
        } else if ("OKC".equals(code)) {
            return R.color.team_okc;
        } else if ("UTA".equals(code)) {
            return R.color.team_uta;
        } else if ("GSW".equals(code)) {
            return R.color.team_gsw;
        } else if ("LAC".equals(code)) {
            return R.color.team_lac;
        } else if ("LAL".equals(code)) {
            return R.color.team_lal;
        } else if ("PHO".equals(code)) {
            return R.color.team_pho;
        } else if ("SAC".equals(code)) {
            return R.color.team_sac;
        }
        return R.color.app_title_background;
    }

    @Override
    public String toString() {
        String res = "Titulares:\n";

        for (Player p : getStarters()) {
            res += p.toString() + "\n";
        }

        res += "Reservas:\n";
        for (Player p : getSubstitutes()) {
            res += p.toString() + "\n";
        }

        res += "Rest:\n";
        for (Player p : getRest()) {
            res += p.toString() + "\n";
        }

        return res;
    }
}
