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

    private Player lineupStarterPointGuard;
    private Player lineupStarterShootingGuard;
    private Player lineupStarterSmallForward;
    private Player lineupStarterPowerForward;
    private Player lineupStarterCenter;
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

    @BlankTransient
    private Integer lastMatchdayPlayed;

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

    public Player getWaivedPlayer() {
        if (waivedPlayer != null && waivedPlayer.isNotLoaded()) {
            BlankDao.loadById(waivedPlayer);
        }
        return waivedPlayer;
    }

    public void setWaivedPlayer(Player waivedPlayer) {
        this.waivedPlayer = waivedPlayer;
    }

    private Player loadPlayer(Player player) {
        if (player != null && player.isNotLoaded()) {
            // Unloaded references resolve through the roster, not the database. A player no longer
            // on this team's roster yields null even though the field is set.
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
            // Sets the back-reference to this instance so the freshly loaded league points at this
            // in-memory team.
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
        if (coach == null) {
            coach = new Coach(context);
            coach.setTeam(this);
            BlankDao.get(coach);
            // A lookup that finds no stored coach leaves id null. The field is then reset so the
            // next call queries again instead of caching an empty coach.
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
        if (matchResult == null) {
            matchResult = new MatchResult(context);
        }
        return matchResult;
    }

    public void setMatchResult(MatchResult matchResult) {
        this.matchResult = matchResult;
    }

    public List<Player> getPlayers() {
        // Without an id there is nothing to query, so null is returned until the team is saved.
        // Callers that iterate the result will fail on an unsaved team.
        if (players == null && id != null) {
            Player playerAux = new Player(context);
            playerAux.setTeam(this);
            players = BlankDao.getSome(playerAux);
            // Each loaded player gets this same Team instance so its team reference does not
            // trigger another load.
            for (Player player : players) {
                player.setTeam(this);
            }
        }
        return players;
    }

    public List<DraftRound> getDraftRounds() {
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
        // Throws if name is null. Names of three characters or fewer are returned whole, for
        // example "Bo" becomes "BO".
        int length = name.length();
        return length > 3 ? name.substring(0, 3).toUpperCase() : name.toUpperCase();
    }

    public List<Player> getStarters() {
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

    /**
     * Roster players who hold none of the ten lineup slots. The list is sorted by comparator key
     * 13 in reverse first, and that sort reorders the cached roster in place.
     */
    public List<Player> getRest() {
        List<Player> rest = new ArrayList<>();
        if (getPlayers() != null) {
            Collections.sort(getPlayers(), new PlayerComparator(13, -1));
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

    public Player getLineupPlayerPosition(int position, boolean isStarter) {
        if (isStarter) {
            if (position == 1) {
                return getLineupStarterPointGuard();
            } else if (position == 2) {
                return getLineupStarterShootingGuard();
            } else if (position == 3) {
                return getLineupStarterSmallForward();
            } else if (position == 4) {
                return getLineupStarterPowerForward();
            } else if (position == 5) {
                return getLineupStarterCenter();
            }
        } else {
            if (position == 1) {
                return getLineupSubstitutePointGuard();
            } else if (position == 2) {
                return getLineupSubstituteShootingGuard();
            } else if (position == 3) {
                return getLineupSubstituteSmallForward();
            } else if (position == 4) {
                return getLineupSubstitutePowerForward();
            } else if (position == 5) {
                return getLineupSubstituteCenter();
            }
        }
        return null;
    }

    public Integer getLineupPlayerMinutes(int position, boolean isStarter) {
        if (isStarter) {
            if (position == 1) {
                return coachStarterMinutesPointGuard;
            } else if (position == 2) {
                return coachStarterMinutesShootingGuard;
            } else if (position == 3) {
                return coachStarterMinutesSmallForward;
            } else if (position == 4) {
                return coachStarterMinutesPowerForward;
            } else if (position == 5) {
                return coachStarterMinutesCenter;
            }
        } else {
            if (position == 1) {
                // Substitute minutes are whatever the starter at that position leaves of 48. For
                // example, a starter set to 35 leaves 13. A null starter value throws on unboxing.
                return 48 - coachStarterMinutesPointGuard;
            } else if (position == 2) {
                return 48 - coachStarterMinutesShootingGuard;
            } else if (position == 3) {
                return 48 - coachStarterMinutesSmallForward;
            } else if (position == 4) {
                return 48 - coachStarterMinutesPowerForward;
            } else if (position == 5) {
                return 48 - coachStarterMinutesCenter;
            }
        }
        // Positions outside 1..5 give 0 minutes. getLineupPlayerPosition gives null for them
        // instead.
        return 0;
    }

    /**
     * Only starter minutes are stored. Substitute minutes follow from them, and a null value
     * defaults to 35.
     */
    public void setLineupPlayersMinutes(Integer position, Integer minutes) {
        if (minutes == null) {
            minutes = 35;
        }
        if (position == 1) {
            coachStarterMinutesPointGuard = minutes;
        } else if (position == 2) {
            coachStarterMinutesShootingGuard = minutes;
        } else if (position == 3) {
            coachStarterMinutesSmallForward = minutes;
        } else if (position == 4) {
            coachStarterMinutesPowerForward = minutes;
        } else if (position == 5) {
            coachStarterMinutesCenter = minutes;
        }
    }

    /**
     * Counts players whose stateInjury is 0 and is true only when more than 12 are counted.
     */
    public Boolean getMoreInjuries() {
        int healthyPlayers = 0;
        for (Player player : getPlayers()) {
            if (player.stateInjury == 0) {
                healthyPlayers++;
            }
        }
        return 12 < healthyPlayers;
    }

    public Integer getCurrentSalary() {
        // The salary penalty is counted first. The coach and each player add their salary only
        // while yearsContract is above 0.
        int currentSalary = salaryPenalty;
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
        // Clamps the new cap into [SALARY_CAP_MIN, SALARY_CAP_MAX]. A null argument throws on
        // unboxing.
        if (newSalaryCap < Constants.SALARY_CAP_MIN) {
            this.salaryCap = Constants.SALARY_CAP_MIN;
        } else if (newSalaryCap > Constants.SALARY_CAP_MAX) {
            this.salaryCap = Constants.SALARY_CAP_MAX;
        } else {
            this.salaryCap = newSalaryCap;
        }
    }

    public int getAverageSkillLineup(List<Player> players, Boolean isAttack) {
        int average = 0;
        if (!players.isEmpty()) {
            int total = 0;
            for (Player player : players) {
                // A lineup position of 0 means the player is outside the lineup, so his first
                // position is used for rating instead.
                if (player.getLineupPosition() == 0) {
                    total = total + player.getAverageForPosition(player.positionFirst, isAttack, !isAttack);
                } else {
                    total = total + player.getAverageForPosition(player.getLineupPosition(), isAttack, !isAttack);
                }
            }
            // Integer division truncates before conversion, so 7 players totalling 500 give 71,
            // not 71.4. An empty list gives 0.
            average = BlankObj.toInteger(total / players.size());
        }
        return average;
    }

    public double getBestAveragePlayerByPosition(int position) {
        // If no player has this first position, 40.0 is returned as the default.
        double bestAverage = 40.0;
        // Sorting by comparator key 1 in reverse puts the best player first, so the first match is
        // the best at that position. This reorders the cached roster.
        Collections.sort(getPlayers(), new PlayerComparator(1, -1));
        for (Player player : getPlayers()) {
            if (player.positionFirst == position) {
                bestAverage = player.getAverageSkillAll();
                break;
            }
        }
        return bestAverage;
    }

    public Double getAveragePlayers() {
        double total = 0.0;
        double weightTotal = 0.0;
        int count = 0;
        Collections.sort(getPlayers(), new PlayerComparator(1, -1));
        for (Player player : getPlayers()) {
            // Weighted by rank: the top 3 count 10 each, ranks 4-6 count 5, ranks 7-10 count 2,
            // and the rest count 0. Three players rated 80 and three rated 60 give (2400+900)/45 =
            // 73.33 before rounding.
            if (count < 3) {
                total = total + (player.getAverageSkillAll() * 10);
                weightTotal += 10;
            } else if (count < 6) {
                total = total + (player.getAverageSkillAll() * 5);
                weightTotal += 5;
            } else if (count < 10) {
                total = total + (player.getAverageSkillAll() * 2);
                weightTotal += 2;
            } else {
                total = total + (player.getAverageSkillAll() * 0);
                weightTotal += 0;
            }
            count++;
        }
        // An empty roster returns 0 so the division below never runs on a zero weight.
        if (count == 0) {
            return 0d;
        } else {
            return BlankUtils.round(total / weightTotal);
        }
    }

    public Integer getAveragePotential() {
        int potentialOne = 0;
        int potentialTwo = 0;
        int potentialThree = 0;
        int potentialFour = 0;
        int potentialFive = 0;
        // Each player votes for a potential band, with weight 3 at age 24 or under, 2 up to 29,
        // and 1 up to 34. Players over 34 do not vote.
        for (Player player : getPlayers()) {
            if (player.age <= 24) {
                if (player.potential >= 9) {
                    potentialFive += 3;
                } else if (player.potential >= 7) {
                    potentialFour += 3;
                } else if (player.potential >= 5) {
                    potentialThree += 3;
                } else if (player.potential >= 3) {
                    potentialTwo += 3;
                } else {
                    potentialOne += 3;
                }
            } else if (player.age <= 29) {
                if (player.potential >= 9) {
                    potentialFive += 2;
                } else if (player.potential >= 7) {
                    potentialFour += 2;
                } else if (player.potential >= 5) {
                    potentialThree += 2;
                } else if (player.potential >= 3) {
                    potentialTwo += 2;
                } else {
                    potentialOne += 2;
                }
            } else if (player.age <= 34) {
                if (player.potential >= 9) {
                    ++potentialFive;
                } else if (player.potential >= 7) {
                    ++potentialFour;
                } else if (player.potential >= 5) {
                    ++potentialThree;
                } else if (player.potential >= 3) {
                    ++potentialTwo;
                } else {
                    ++potentialOne;
                }
            }
        }
        // The band with the most votes wins, and ties go to the higher band. With no votes at all
        // every count is 0, so 9 is returned.
        if (potentialFive >= potentialFour && potentialFive >= potentialThree && potentialFive >= potentialTwo && potentialFive >= potentialOne) {
            return 9;
        } else if (potentialFour >= potentialFive && potentialFour >= potentialThree && potentialFour >= potentialTwo && potentialFour >= potentialOne) {
            return 7;
        } else if (potentialThree >= potentialFive && potentialThree >= potentialFour && potentialThree >= potentialTwo && potentialThree >= potentialOne) {
            return 5;
        } else if (potentialTwo >= potentialFive && potentialTwo >= potentialFour && potentialTwo >= potentialThree && potentialTwo >= potentialOne) {
            return 3;
        }
        return 1;
    }

    public Double getAverageAge() {
        double total = 0.0;
        double weightTotal = 0.0;
        int count = 0;
        // Uses the same rank weights as getAveragePlayers, with ranks from comparator key 14. The
        // result is not rounded, and the roster is reordered in place.
        Collections.sort(getPlayers(), new PlayerComparator(14, -1));
        for (Player player : getPlayers()) {
            if (count < 3) {
                total = total + (player.age * 10);
                weightTotal += 10;
            } else if (count < 6) {
                total = total + (player.age * 5);
                weightTotal += 5;
            } else if (count < 10) {
                total = total + (player.age * 2);
                weightTotal += 2;
            } else {
                total = total + (player.age * 0);
                weightTotal += 0;
            }
            count++;
        }
        if (count == 0) {
            return 0d;
        } else {
            return total / weightTotal;
        }
    }

    /**
     * Index i is position i+1. A player adds 1 at his first position, or 0.75 at his second
     * position if it differs from the first.
     */
    public double[] getNumOfPlayersForPositions() {
        double[] res = new double[]{0, 0, 0, 0, 0};

        for (Player aux : getPlayers()) {
            res[0] += aux.positionFirst == 1 ? 1 : aux.positionSecond == 1 ? 0.75 : 0;
            res[1] += aux.positionFirst == 2 ? 1 : aux.positionSecond == 2 ? 0.75 : 0;
            res[2] += aux.positionFirst == 3 ? 1 : aux.positionSecond == 3 ? 0.75 : 0;
            res[3] += aux.positionFirst == 4 ? 1 : aux.positionSecond == 4 ? 0.75 : 0;
            res[4] += aux.positionFirst == 5 ? 1 : aux.positionSecond == 5 ? 0.75 : 0;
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
        // Candidates are scanned in shuffled order and only a strictly smaller count replaces the
        // current pick, so tied positions win at random.
        Collections.shuffle(order);

        double least = 100;
        for (int i : order)
            if (arr[i] < least) {
                least = arr[i];
                res = i + 1;
            }

        // Returns the 1-based weakest position, or 0 when even the weakest has a coverage score of
        // 2.5 or more.
        return least < 2.5 ? res : 0;
    }

    /**
     * Maps the team code to a colour resource. A null or unknown code falls back to the title
     * background colour.
     */
    public int getColor() {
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
        // Uses getRest, so building this text also re-sorts the cached roster.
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
