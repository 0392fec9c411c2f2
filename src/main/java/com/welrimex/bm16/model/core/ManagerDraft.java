/*
 * Runs the yearly two-round draft and ages the pool of draft prospects. manageRound1 assigns pick
 * numbers to every team's round 1 and round 2 rows, tops up the prospect pool, posts the pick
 * order as news and lets computer teams pick until the user's team is on the clock. manageRound2
 * does the same for round 2, using the numbers already assigned. playDraft marks each used pick by
 * setting its position to 100, so later calls skip it and resume where the user paused.
 * finishDraft completes round 2 without pausing, then ages the remaining prospects and announces
 * free agency.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.fragments.FragmentAchievements;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.DraftPlayerComparator;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagerDraft {

    /**
     * This is the only caller of updateDraftRoundValues, which sets the pick positions of both
     * rounds, so it has to run before manageRound2 and finishDraft read rounds ordered by
     * position.
     */
    public static void manageRound1(Game game) {
        updateDraftRoundValues(game);

        DraftPlayer draftPlayer = new DraftPlayer(game.context);
        draftPlayer.yearsLeague = 0;
        // Prospects with yearsLeague 0 are this year's eligible pool; playDraft uses the same
        // filter for the players it can still pick.
        List<DraftPlayer> draftPlayerList = BlankDao.getSome(draftPlayer);
        // When 60 or fewer eligible prospects remain, ManagerCreate.draftPlayers is asked to add
        // more and receives the current list.
        if (draftPlayerList.size() <= 60) { //Create more draft players
            ManagerCreate.draftPlayers(game, draftPlayerList);
        }

        DraftRound draftRound = new DraftRound(game.context);
        draftRound.round = 1;
        draftRound.orderBy = "position";
        draftRound.setOrderTypeAsc();
        List<DraftRound> draftRoundList = BlankDao.getSome(draftRound);
        StringBuilder news = new StringBuilder();
        // Builds one line per pick in ascending pick order. A newline goes before every line
        // except the first, which is detected by the builder still being empty.
        for (DraftRound dr: draftRoundList) {
            if (!"".equals(news.toString())) {
                news.append("\n");
            }
            news.append(String.format(game.context.getString(R.string.news_draft_round_body), dr.position)).append(" ").append(dr.getTeamUser().name);
        }
        ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_draft_round_title_1, news.toString());
        // Stops at the user's first round 1 pick and leaves that row and every later row with its
        // pick number, so a later playDraft call can pick up from there.
        playDraft(game, 1, true);

        // ManagerNews.create only queues the news in the game's save list; this call writes it.
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    /**
     * Relies on the round 2 positions set by updateDraftRoundValues during manageRound1; it
     * neither recomputes them nor refills the prospect pool.
     */
    public static void manageRound2(Game game) {
        DraftRound draftRound = new DraftRound(game.context);
        draftRound.round = 2;
        draftRound.orderBy = "position";
        draftRound.setOrderTypeAsc();
        List<DraftRound> draftRoundList = BlankDao.getSome(draftRound);
        StringBuilder news = new StringBuilder();
        for (DraftRound dr: draftRoundList) {
            if (!"".equals(news.toString())) {
                news.append("\n");
            }
            news.append(String.format(game.context.getString(R.string.news_draft_round_body), dr.position)).append(" ").append(dr.getTeamUser().name);
        }
        ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_draft_round_title_2, news.toString());
        playDraft(game, 2, true);

        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    /**
     * Walks the round's picks in ascending order and skips rows whose position is already 100. For
     * every unused row the eligible pool is re-read and sorted best first, because each selection
     * deletes the chosen prospect. When breakOnTeamOfUser is true the walk stops at the first
     * unused user pick. When it is false, user picks are marked used without anyone being
     * selected. All rows are saved at the end, including those marked used.
     */
    public static void playDraft(Game game, int round, boolean breakOnTeamOfUser) {
        List<DraftRound> mDraftRoundList = getDraftRounds(game, round);

        DraftPlayer draftPlayerAux = new DraftPlayer(game.context);
        draftPlayerAux.yearsLeague = 0;

        Team teamTmp;
        List<DraftPlayer> mDraftPlayersAvailableList;
        // Indexes 0 to 2 of the sorted pool; shuffling them makes a computer team look at the
        // three best prospects in a random order.
        List<Integer> random = new ArrayList<>();
        random.add(0);
        random.add(1);
        random.add(2);
        for (DraftRound draftRound: mDraftRoundList) {
            if (draftRound.position != 100) {
                teamTmp = draftRound.getTeamUser();
                mDraftPlayersAvailableList = BlankDao.getSome(draftPlayerAux);
                Collections.sort(mDraftPlayersAvailableList, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_SKILL_ALL, DraftPlayerComparator.ORDER_TYPE_DESC));
                if (!teamTmp.isUserTeam || !breakOnTeamOfUser) {
                    if (!teamTmp.isUserTeam) {
                        double[] numPlayersOfPosition = teamTmp.getNumOfPlayersForPositions();

                        //Choose the draft player
                        DraftPlayer draftPlayer = null;
                        Collections.shuffle(random);
                        // With two or fewer prospects left no pick is made, but the row is still
                        // marked used below.
                        if (mDraftPlayersAvailableList.size() > 2) {
                            // The first of the top three that fills a position where the team has
                            // fewer than two players is taken. Example: a shuffled order [2,0,1]
                            // checks the third-best prospect first.
                            if (needsThatPlayer(mDraftPlayersAvailableList.get(random.get(0)), numPlayersOfPosition)) {
                                draftPlayer = mDraftPlayersAvailableList.get(random.get(0));
                            } else if (needsThatPlayer(mDraftPlayersAvailableList.get(random.get(1)), numPlayersOfPosition)) {
                                draftPlayer = mDraftPlayersAvailableList.get(random.get(1));
                            } else if (needsThatPlayer(mDraftPlayersAvailableList.get(random.get(2)), numPlayersOfPosition)) {
                                draftPlayer = mDraftPlayersAvailableList.get(random.get(2));
                            } else {
                                // If none of the three fills a need, a random one of them from
                                // getRandomValue(0,2) is taken in round 1. In later rounds this
                                // happens only when the roster has fewer than 16 players;
                                // otherwise the pick passes with nobody.
                                if (round == 1 || teamTmp.getPlayers().size() < 16) {
                                    draftPlayer = mDraftPlayersAvailableList.get(BlankUtils.getRandomValue(0,2));
                                }
                            }
                        }

                        //Draft player
                        if (draftPlayer != null) {
                            // selectDraftPlayer reads draftRound.position to set the salary, so it
                            // must run before the position is overwritten with 100 below.
                            selectDraftPlayer(draftRound.getTeamUser(), draftPlayer, draftRound);
                        }
                    }

                    // 100 marks the row as used so any later playDraft call skips it; the user
                    // team of the row is reset to its owner team.
                    draftRound.position = 100;
                    draftRound.setTeamUser(draftRound.getTeamOwner());
                } else {
                    break;
                }
            }
        }
        BlankDao.saveOrUpdateAll(mDraftRoundList);
    }

    /**
     * Returns one round's rows in ascending position, so used rows, which hold 100, come after
     * picks 1 to 30.
     */
    public static List<DraftRound> getDraftRounds(Game game, int round) {
        DraftRound draftRound = new DraftRound(game.context);
        draftRound.round = round;
        draftRound.orderBy = "position";
        draftRound.setOrderTypeAsc();
        return BlankDao.getSome(draftRound);
    }

    /**
     * Turns a prospect into a rostered player. The Player from getPlayer joins the team with a
     * contract based on round and pick and is saved. The prospect row is then deleted so it drops
     * out of the available pool.
     */
    public static void selectDraftPlayer(Team team, DraftPlayer draftPlayer, DraftRound draftRound) {
        Player player = draftPlayer.getPlayer();
        player.setTeam(team);
        setDraftPlayerSalaryAndYearsContract(player, draftRound.round, draftRound.position);
        BlankDao.saveOrUpdate(player);
        BlankDao.delete(draftPlayer);
    }

    /**
     * Completes every remaining round 2 pick with breakOnTeamOfUser false; round 1 rows are not
     * revisited here.
     */
    public static void finishDraft(Game game) {
        playDraft(game, 2, false); //Play Draft without break by team of user
        
        List<DraftPlayer> draftPlayerList = BlankDao.getAll(new DraftPlayer(game.context));
        List<DraftPlayer> removeDraftPlayerList = new ArrayList<>();
        for (DraftPlayer draftPlayer: draftPlayerList) {
            // yearsLeague drops by one on each call. Example: a prospect at 0 goes to -1 and is
            // removed, while one at 2 goes to 1 and stays in the pool.
            draftPlayer.yearsLeague = draftPlayer.yearsLeague - 1;
            if (draftPlayer.yearsLeague < 0) {
                removeDraftPlayerList.add(draftPlayer);
            }
        }
        // All prospects are saved with the new value before the expired ones are deleted.
        BlankDao.saveOrUpdateAll(draftPlayerList);
        BlankDao.deleteAll(removeDraftPlayerList);

        ManagerNews.create(game, Constants.NEWS_INFO, R.string.news_free_agency_title, R.string.news_free_agency_body);
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    /**
     * Rolls whether a generated prospect becomes a special rookie. potential is first set from
     * getRandomValue(1,2). Returns -1 for a normal prospect or DRAFT_SPECIAL_PLAYER_BONO for a
     * special one.
     */
    public static int changeSpecialPlayer(Game game, DraftPlayer draftPlayer) {
        int special = -1;
        draftPlayer.potential = BlankUtils.getRandomValue(1,2);

        // The draw range starts at DRAFT_SPECIAL_PLAYER_PERCENT and shrinks by one for every team
        // with a nonzero stored achievement, which makes a draw of 0 more likely. Example: three
        // such teams lower the upper bound by three.
        int probability = Constants.DRAFT_SPECIAL_PLAYER_PERCENT;
        for (Team team: game.getAllTeamList()) {
            int achievement = BlankPreferences.getInt(game.context, FragmentAchievements.ACHIEVEMENT + team.code, 0);
            if (achievement != 0) {
                probability--;
            }
        }
        int value = BlankUtils.getRandomValue(0, probability);
        // A special rookie is 18 with legend potential. A second draw from 1 to 34 picks one of
        // the fixed name and position pairs below.
        if (value == 0) { //Create a special rookie
            special = Constants.DRAFT_SPECIAL_PLAYER_BONO;
            draftPlayer.potential = Constants.POTENTIAL_LEGEND;
            draftPlayer.age = 18;
            value = BlankUtils.getRandomValue(1, 34);
            if (value == 1) {
                draftPlayer.name = "Spud Webb";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 2) {
                draftPlayer.name = "Magic Johnson";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 3) {
                draftPlayer.name = "Allen Iverson";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 4) {
                draftPlayer.name = "Oscar Robertson";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 5) {
                draftPlayer.name = "John Stockton";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 6) {
                draftPlayer.name = "Pete Maravich";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 7) {
                draftPlayer.name = "Isiah Thomas";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 8) {
                draftPlayer.name = "Michael Jordan";
                draftPlayer.positionFirst = Constants.POSITION_SHOOTING_GUARD;
            } else if (value == 9) {
                draftPlayer.name = "Drazen Petrovic";
                draftPlayer.positionFirst = Constants.POSITION_SHOOTING_GUARD;
            } else if (value == 10) {
                draftPlayer.name = "Jerry West";
                draftPlayer.positionFirst = Constants.POSITION_SHOOTING_GUARD;
            } else if (value == 11) {
                draftPlayer.name = "Larry Bird";
                draftPlayer.positionFirst = Constants.POSITION_SMALL_FORWARD;
            } else if (value == 12) {
                draftPlayer.name = "Scottie Pippen";
                draftPlayer.positionFirst = Constants.POSITION_SMALL_FORWARD;
            } else if (value == 13) {
                draftPlayer.name = "Len Bias";
                draftPlayer.positionFirst = Constants.POSITION_SMALL_FORWARD;
            } else if (value == 14) {
                draftPlayer.name = "Julius Erving";
                draftPlayer.positionFirst = Constants.POSITION_SMALL_FORWARD;
            } else if (value == 15) {
                draftPlayer.name = "Dominique Wilkins";
                draftPlayer.positionFirst = Constants.POSITION_SMALL_FORWARD;
            } else if (value == 16) {
                draftPlayer.name = "John Havlicek";
                draftPlayer.positionFirst = Constants.POSITION_SMALL_FORWARD;
            } else if (value == 17) {
                draftPlayer.name = "Charles Barkley";
                draftPlayer.positionFirst = Constants.POSITION_POWER_FORWARD;
            } else if (value == 18) {
                draftPlayer.name = "Karl Malone";
                draftPlayer.positionFirst = Constants.POSITION_POWER_FORWARD;
            } else if (value == 19) {
                draftPlayer.name = "Kevin McHale";
                draftPlayer.positionFirst = Constants.POSITION_POWER_FORWARD;
            } else if (value == 20) {
                draftPlayer.name = "Shaquille O\u2019Neal";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 21) {
                draftPlayer.name = "Wilt Chamberlain";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 22) {
                draftPlayer.name = "Hakeem Olajuwon";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 23) {
                draftPlayer.name = "Kareem AbdulJabbar";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 24) {
                draftPlayer.name = "Lewis Alcindor";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 25) {
                draftPlayer.name = "Bill Russell";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 26) {
                draftPlayer.name = "Arvidas Sabonis";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 27) {
                draftPlayer.name = "Walt Frazier";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 28) {
                draftPlayer.name = "Elgin Baylor";
                draftPlayer.positionFirst = Constants.POSITION_SMALL_FORWARD;
            } else if (value == 29) {
                draftPlayer.name = "Bob Pettit";
                draftPlayer.positionFirst = Constants.POSITION_POWER_FORWARD;
            } else if (value == 30) {
                draftPlayer.name = "David Robinson";
                draftPlayer.positionFirst = Constants.POSITION_CENTER;
            } else if (value == 31) {
                draftPlayer.name = "Jason Kidd";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 32) {
                draftPlayer.name = "Gary Payton";
                draftPlayer.positionFirst = Constants.POSITION_POINT_GUARD;
            } else if (value == 33) {
                draftPlayer.name = "Clyde Drexler";
                draftPlayer.positionFirst = Constants.POSITION_SHOOTING_GUARD;
            } else if (value == 34) {
                draftPlayer.name = "Kobe Bryant";
                draftPlayer.positionFirst = Constants.POSITION_SHOOTING_GUARD;
            }
        }
        return special;
    }

    /**
     * Assigns pick numbers 1 to 30 in both rounds from the order of the classification list.
     * Entries are read in pairs (0 and 1, 2 and 3, up to 28 and 29), the two teams of each pair
     * are put in random order, and each team's round 1 and round 2 rows are collected in that
     * order. Assumes at least 30 classification entries and one row per team and round, so both
     * lists hold 30 rows at matching indexes.
     */
    private static void updateDraftRoundValues(Game game) {
        List<DraftRound> allDraftRound1List = new ArrayList<>();
        List<DraftRound> allDraftRound2List = new ArrayList<>();
        Classification classification = new Classification(game.context);
        List<Classification> classificationList =  BlankDaoExtra.getClassification(classification);
        // One query object is reused: round and owner are overwritten before each lookup, so each
        // getSome returns only the current team's rows for that round.
        DraftRound draftRound = new DraftRound(game.context);
        List<DraftRound> draftRound1List;
        List<DraftRound> draftRound2List;
        List<Integer> random = new ArrayList<>();

        int i = 0;
        while (i < 30) {
            random.clear();
            random.add(i);
            random.add(i + 1);
            Collections.shuffle(random);

            Classification aux = classificationList.get(random.get(0));
            draftRound.round = 1;
            draftRound.setTeamOwner(aux.getTeam());
            draftRound1List = BlankDao.getSome(draftRound);
            allDraftRound1List.addAll(draftRound1List);
            draftRound.round = 2;
            draftRound2List = BlankDao.getSome(draftRound);
            allDraftRound2List.addAll(draftRound2List);

            aux = classificationList.get(random.get(1));
            draftRound.round = 1;
            draftRound.setTeamOwner(aux.getTeam());
            draftRound1List = BlankDao.getSome(draftRound);
            allDraftRound1List.addAll(draftRound1List);
            draftRound.round = 2;
            draftRound2List = BlankDao.getSome(draftRound);
            allDraftRound2List.addAll(draftRound2List);
            i = i + 2;
        }

        // Shuffles the first nine rows in groups of three, separately for each round, so the two
        // rounds can differ at those picks.
        allDraftRound1List = ManagerDraft.getOrderDraftRounds(allDraftRound1List);
        allDraftRound2List = ManagerDraft.getOrderDraftRounds(allDraftRound2List);

        DraftRound aux1;
        DraftRound aux2;
        int pick = 30;
        // Starting at index 0 gives the first classification entries the highest pick numbers:
        // index 0 gets pick 30 and index 29 gets pick 1. Both rounds get the same number at an
        // index, because the post-decrement in the round 2 assignment lowers pick only after both
        // rows are set.
        for (i = 0; i < 30; i++) {
            aux1 = allDraftRound1List.get(i);
            aux1.position = pick;
            aux2 = allDraftRound2List.get(i);
            aux2.position = pick--;
        }
        BlankDao.saveOrUpdateAll(allDraftRound1List);
        BlankDao.saveOrUpdateAll(allDraftRound2List);
    }

    /**
     * Randomizes order within indexes 0-2, 3-5 and 6-8 but keeps each group in place, so a row
     * there moves at most two places. Rows from index 9 on are copied unchanged. Needs at least
     * nine rows.
     */
    private static List<DraftRound> getOrderDraftRounds(List<DraftRound> allDraftRoundList) {
        List<DraftRound> aux1List = new ArrayList<>();
        aux1List.add(allDraftRoundList.get(0));
        aux1List.add(allDraftRoundList.get(1));
        aux1List.add(allDraftRoundList.get(2));
        Collections.shuffle(aux1List);

        List<DraftRound> aux2List = new ArrayList<>();
        aux2List.add(allDraftRoundList.get(3));
        aux2List.add(allDraftRoundList.get(4));
        aux2List.add(allDraftRoundList.get(5));
        Collections.shuffle(aux2List);

        List<DraftRound> aux3List = new ArrayList<>();
        aux3List.add(allDraftRoundList.get(6));
        aux3List.add(allDraftRoundList.get(7));
        aux3List.add(allDraftRoundList.get(8));
        Collections.shuffle(aux3List);

        List<DraftRound> all = new ArrayList<>();
        all.add(aux1List.get(0));
        all.add(aux1List.get(1));
        all.add(aux1List.get(2));
        all.add(aux2List.get(0));
        all.add(aux2List.get(1));
        all.add(aux2List.get(2));
        all.add(aux3List.get(0));
        all.add(aux3List.get(1));
        all.add(aux3List.get(2));
        for (int i = 9; i < allDraftRoundList.size(); i++) {
            all.add(allDraftRoundList.get(i));
        }

        return all;
    }

    /**
     * Position codes 1 to 5 map to array indexes 0 to 4. A prospect is needed when its first or
     * second position has fewer than two players. Example: counts [1,3,2,2,2] and positionFirst 1
     * return true at index 0.
     */
    private static boolean needsThatPlayer(Player player, double[] numPlayersOfPosition) {
        for (int j = 0; j < 5; j++) {
            if (numPlayersOfPosition[j] < 2 && (player.positionFirst == j + 1 || player.positionSecond == j + 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Round 1 picks get four-year deals from a fixed scale, from 9,000,000 at pick 1 down to
     * 700,000 at pick 30; positions outside 1 to 30 leave the salary unchanged. Other rounds take
     * a length from getRandomValue(2, 3) and a salary that falls 15,000 per pick: pick 1 gives
     * 650,000 and pick 30 gives 215,000.
     */
    private static void setDraftPlayerSalaryAndYearsContract(Player player, int round, int position) {
        if (round == 1) {
            player.yearsContract = 4;
            switch (position) {
                case 1: player.salary = 9000000; break;
                case 2: player.salary = 8500000; break;
                case 3: player.salary = 7000000; break;
                case 4: player.salary = 6500000; break;
                case 5: player.salary = 6000000; break;
                case 6: player.salary = 5000000; break;
                case 7: player.salary = 4500000; break;
                case 8: player.salary = 4250000; break;
                case 9: player.salary = 4000000; break;
                case 10: player.salary = 3750000; break;
                case 11: player.salary = 3500000; break;
                case 12: player.salary = 3250000; break;
                case 13: player.salary = 3000000; break;
                case 14: player.salary = 2800000; break;
                case 15: player.salary = 2600000; break;
                case 16: player.salary = 2400000; break;
                case 17: player.salary = 2200000; break;
                case 18: player.salary = 2000000; break;
                case 19: player.salary = 1800000; break;
                case 20: player.salary = 1600000; break;
                case 21: player.salary = 1500000; break;
                case 22: player.salary = 1400000; break;
                case 23: player.salary = 1300000; break;
                case 24: player.salary = 1200000; break;
                case 25: player.salary = 1100000; break;
                case 26: player.salary = 1000000; break;
                case 27: player.salary = 900000; break;
                case 28: player.salary = 850000; break;
                case 29: player.salary = 750000; break;
                case 30: player.salary = 700000; break;
            }
        } else {
            player.yearsContract = BlankUtils.getRandomValue(2, 3);
            player.salary = 665000 - position * 15000;
        }
    }

}
