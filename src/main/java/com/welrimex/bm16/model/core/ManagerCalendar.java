/*
 * Builds a whole season of Match records for one Game and passes them to BlankDao in a single
 * call. Regular-season fixtures come from hard-coded MatchdayCalendar entries, one method per
 * block of matchdays, which getAllWeeksMatchCalendarList joins in order. league then swaps the
 * user's team code with that of a randomly drawn team from the same division, resolves each code
 * to a loaded Team, and sets the type and zeroed scores. Playoff matches come from a second fixed
 * table that uses bracket code strings instead of teams. Every method is static and builds new
 * objects on each call, so nothing is kept between calls.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.MatchdayCalendar;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Has only static methods and no fields, so it is used without an instance. The random division
 * pick inside league is the only step whose outcome can differ from one call to the next with the
 * same stored data.
 */
public class ManagerCalendar {

    /**
     * Puts the league matches before the playoff matches, and that is the order of the list passed
     * to saveOrUpdateAll. The regular-season part follows calendar order, so its first element is
     * the matchday 227 entry. The 105 playoff matches follow it. Because league draws a random
     * division team, two calls on the same game can store different regular-season fixtures for
     * the user's team.
     */
    public static void save(Game game)
    {
        // Each call creates new Match objects. Whether a second call adds rows or replaces earlier
        // ones is decided inside BlankDao, not here.
        List<Match> result  = new ArrayList<Match>();

        result.addAll(league(game));
        result.addAll(playoffs(game));

        // The only write in this class. league and playoffs only build objects, so calling either
        // public method by itself stores nothing.
        BlankDao.saveOrUpdateAll(result);
    }

    /**
     * Returns a fixed bracket of 105 type-2 matches in four stages: 56 matches on matchdays
     * 168–181, 28 on 183–196, 14 on 198–211 and 7 on the odd days 213–225. Each pairing gets seven
     * matches, and the home side follows a 2-3-2 layout: the first-named code hosts the first two
     * and last two, and the other code hosts the middle three. Teams appear only as code strings
     * and are never resolved to Team objects here.
     */
    public static List<Match> playoffs(Game game)
    {
        // Insertion order is matchday order, and save appends this list unchanged after the league
        // matches.
        List<Match> result = new ArrayList<Match>();

        // Matchday 168 opens the first stage with four pairings: E1–E8, E2–E7, W1–W8 and W2–W7. In
        // every pairing the two numbers add up to 9 (1+8, 2+7, 3+6, 4+5). The 3–6 and 4–5 pairings
        // start one day later, so each pairing plays on every second matchday. For example, E1–E8
        // plays on 168, 170, …, 180.
        result.add(createMatchPlayoffs(game, 168, "E1", "E8"));
        result.add(createMatchPlayoffs(game, 168, "E2", "E7"));
        result.add(createMatchPlayoffs(game, 168, "W1", "W8"));
        result.add(createMatchPlayoffs(game, 168, "W2", "W7"));

        // These are the other half of the alternation. The 3–6 and 4–5 pairings take the odd
        // matchdays 169 to 181, so within one prefix a code never plays on two consecutive
        // matchdays. E3, for instance, plays on 169, 171, …, 181.
        result.add(createMatchPlayoffs(game, 169, "E3", "E6"));
        result.add(createMatchPlayoffs(game, 169, "E4", "E5"));
        result.add(createMatchPlayoffs(game, 169, "W3", "W6"));
        result.add(createMatchPlayoffs(game, 169, "W4", "W5"));

        // Second match of each 1–8 and 2–7 pairing, still hosted by the lower number. This
        // completes the two opening home matches of the 2-3-2 layout for those pairings.
        result.add(createMatchPlayoffs(game, 170, "E1", "E8"));
        result.add(createMatchPlayoffs(game, 170, "E2", "E7"));
        result.add(createMatchPlayoffs(game, 170, "W1", "W8"));
        result.add(createMatchPlayoffs(game, 170, "W2", "W7"));

        // Second match of the 3–6 and 4–5 pairings on 171. E3, E4, W3 and W4 host again before the
        // order flips.
        result.add(createMatchPlayoffs(game, 171, "E3", "E6"));
        result.add(createMatchPlayoffs(game, 171, "E4", "E5"));
        result.add(createMatchPlayoffs(game, 171, "W3", "W6"));
        result.add(createMatchPlayoffs(game, 171, "W4", "W5"));

        // From 172 the argument order flips, so the higher number (E8, E7, W8, W7) is the local
        // side, because createMatchPlayoffs takes the home code first. Matchdays 172, 174 and 176
        // hold the three middle matches of the 1–8 and 2–7 pairings. Swapping the arguments is the
        // only thing that moves home advantage in this table.
        result.add(createMatchPlayoffs(game, 172, "E8", "E1"));
        result.add(createMatchPlayoffs(game, 172, "E7", "E2"));
        result.add(createMatchPlayoffs(game, 172, "W8", "W1"));
        result.add(createMatchPlayoffs(game, 172, "W7", "W2"));

        // The same flip applies to the 3–6 and 4–5 pairings on the odd days 173, 175 and 177. For
        // example, E6 hosts E3 on each of those three matchdays.
        result.add(createMatchPlayoffs(game, 173, "E6", "E3"));
        result.add(createMatchPlayoffs(game, 173, "E5", "E4"));
        result.add(createMatchPlayoffs(game, 173, "W6", "W3"));
        result.add(createMatchPlayoffs(game, 173, "W5", "W4"));

        result.add(createMatchPlayoffs(game, 174, "E8", "E1"));
        result.add(createMatchPlayoffs(game, 174, "E7", "E2"));
        result.add(createMatchPlayoffs(game, 174, "W8", "W1"));
        result.add(createMatchPlayoffs(game, 174, "W7", "W2"));

        result.add(createMatchPlayoffs(game, 175, "E6", "E3"));
        result.add(createMatchPlayoffs(game, 175, "E5", "E4"));
        result.add(createMatchPlayoffs(game, 175, "W6", "W3"));
        result.add(createMatchPlayoffs(game, 175, "W5", "W4"));

        // Matchday 176 is the last of the three matches hosted by the higher number for the 1–8
        // and 2–7 pairings. From 178 the lower number hosts again.
        result.add(createMatchPlayoffs(game, 176, "E8", "E1"));
        result.add(createMatchPlayoffs(game, 176, "E7", "E2"));
        result.add(createMatchPlayoffs(game, 176, "W8", "W1"));
        result.add(createMatchPlayoffs(game, 176, "W7", "W2"));

        result.add(createMatchPlayoffs(game, 177, "E6", "E3"));
        result.add(createMatchPlayoffs(game, 177, "E5", "E4"));
        result.add(createMatchPlayoffs(game, 177, "W6", "W3"));
        result.add(createMatchPlayoffs(game, 177, "W5", "W4"));

        // Home advantage goes back to the lower number for the last two matches of each pairing:
        // 178 and 180 for 1–8 and 2–7, and 179 and 181 for 3–6 and 4–5. Tally for E1–E8: E1 hosts
        // on 168, 170, 178 and 180, and E8 hosts on 172, 174 and 176, which gives four home
        // matches against three.
        result.add(createMatchPlayoffs(game, 178, "E1", "E8"));
        result.add(createMatchPlayoffs(game, 178, "E2", "E7"));
        result.add(createMatchPlayoffs(game, 178, "W1", "W8"));
        result.add(createMatchPlayoffs(game, 178, "W2", "W7"));

        result.add(createMatchPlayoffs(game, 179, "E3", "E6"));
        result.add(createMatchPlayoffs(game, 179, "E4", "E5"));
        result.add(createMatchPlayoffs(game, 179, "W3", "W6"));
        result.add(createMatchPlayoffs(game, 179, "W4", "W5"));

        // Matchday 180 holds the seventh match of the 1–8 and 2–7 pairings. It is created and
        // stored like every other match, since nothing in this method looks at earlier results.
        result.add(createMatchPlayoffs(game, 180, "E1", "E8"));
        result.add(createMatchPlayoffs(game, 180, "E2", "E7"));
        result.add(createMatchPlayoffs(game, 180, "W1", "W8"));
        result.add(createMatchPlayoffs(game, 180, "W2", "W7"));

        // Matchday 181 closes the first stage. No playoff match uses 182, so there is one empty
        // matchday before the next stage.
        result.add(createMatchPlayoffs(game, 181, "E3", "E6"));
        result.add(createMatchPlayoffs(game, 181, "E4", "E5"));
        result.add(createMatchPlayoffs(game, 181, "W3", "W6"));
        result.add(createMatchPlayoffs(game, 181, "W4", "W5"));

        // From here each code is the concatenation of two first-stage codes: E1E8 joins E1 and E8,
        // and E4E5 joins E4 and E5. East pairings use the odd matchdays 183, 185, …, 195 and West
        // pairings the even ones 184, …, 196. Each day has two matches, so from this stage on the
        // two prefixes never share a matchday.
        result.add(createMatchPlayoffs(game, 183, "E1E8", "E4E5"));
        result.add(createMatchPlayoffs(game, 183, "E2E7", "E3E6"));
        result.add(createMatchPlayoffs(game, 184, "W1W8", "W4W5"));
        result.add(createMatchPlayoffs(game, 184, "W2W7", "W3W6"));

        // Second match of each pairing in this stage, still hosted by the first-named code: E1E8,
        // E2E7, W1W8 and W2W7.
        result.add(createMatchPlayoffs(game, 185, "E1E8", "E4E5"));
        result.add(createMatchPlayoffs(game, 185, "E2E7", "E3E6"));
        result.add(createMatchPlayoffs(game, 186, "W1W8", "W4W5"));
        result.add(createMatchPlayoffs(game, 186, "W2W7", "W3W6"));

        // Matchdays 187 to 192 reverse the arguments, so E4E5, E3E6, W4W5 and W3W6 host three
        // matches in a row. This is the middle block of the same 2-3-2 layout used in the first
        // stage.
        result.add(createMatchPlayoffs(game, 187, "E4E5", "E1E8"));
        result.add(createMatchPlayoffs(game, 187, "E3E6", "E2E7"));
        result.add(createMatchPlayoffs(game, 188, "W4W5", "W1W8"));
        result.add(createMatchPlayoffs(game, 188, "W3W6", "W2W7"));

        result.add(createMatchPlayoffs(game, 189, "E4E5", "E1E8"));
        result.add(createMatchPlayoffs(game, 189, "E3E6", "E2E7"));
        result.add(createMatchPlayoffs(game, 190, "W4W5", "W1W8"));
        result.add(createMatchPlayoffs(game, 190, "W3W6", "W2W7"));

        // Third and last of the reversed matches for this stage (191 for East, 192 for West).
        result.add(createMatchPlayoffs(game, 191, "E4E5", "E1E8"));
        result.add(createMatchPlayoffs(game, 191, "E3E6", "E2E7"));
        result.add(createMatchPlayoffs(game, 192, "W4W5", "W1W8"));
        result.add(createMatchPlayoffs(game, 192, "W3W6", "W2W7"));

        // Hosting returns to E1E8, E2E7, W1W8 and W2W7 for the last two matches, on 193/194 and
        // 195/196. Each of these codes ends with four home matches out of seven: East on 183, 185,
        // 193 and 195.
        result.add(createMatchPlayoffs(game, 193, "E1E8", "E4E5"));
        result.add(createMatchPlayoffs(game, 193, "E2E7", "E3E6"));
        result.add(createMatchPlayoffs(game, 194, "W1W8", "W4W5"));
        result.add(createMatchPlayoffs(game, 194, "W2W7", "W3W6"));

        result.add(createMatchPlayoffs(game, 195, "E1E8", "E4E5"));
        result.add(createMatchPlayoffs(game, 195, "E2E7", "E3E6"));
        result.add(createMatchPlayoffs(game, 196, "W1W8", "W4W5"));
        result.add(createMatchPlayoffs(game, 196, "W2W7", "W3W6"));

        // The third stage has one pairing per prefix, and its codes join two second-stage codes
        // again, so E1E8 plus E4E5 gives E1E8E4E5. East takes the even matchdays 198 to 210 and
        // West the odd ones 199 to 211, one match per day. Matchday 197 is left empty.
        result.add(createMatchPlayoffs(game, 198, "E1E8E4E5", "E2E7E3E6"));
        result.add(createMatchPlayoffs(game, 199, "W1W8W4W5", "W2W7W3W6"));
        result.add(createMatchPlayoffs(game, 200, "E1E8E4E5", "E2E7E3E6"));
        result.add(createMatchPlayoffs(game, 201, "W1W8W4W5", "W2W7W3W6"));

        // Matchdays 202 to 207 are the three middle matches, so the arguments flip and E2E7E3E6
        // and W2W7W3W6 are local. East and West still alternate days, so each prefix plays every
        // other matchday here as well.
        result.add(createMatchPlayoffs(game, 202, "E2E7E3E6", "E1E8E4E5"));
        result.add(createMatchPlayoffs(game, 203, "W2W7W3W6", "W1W8W4W5"));
        result.add(createMatchPlayoffs(game, 204, "E2E7E3E6", "E1E8E4E5"));
        result.add(createMatchPlayoffs(game, 205, "W2W7W3W6", "W1W8W4W5"));
        result.add(createMatchPlayoffs(game, 206, "E2E7E3E6", "E1E8E4E5"));
        result.add(createMatchPlayoffs(game, 207, "W2W7W3W6", "W1W8W4W5"));

        // The last two matches per prefix return home advantage to E1E8E4E5 and W1W8W4W5. E1E8E4E5
        // ends with home matches on 198, 200, 208 and 210.
        result.add(createMatchPlayoffs(game, 208, "E1E8E4E5", "E2E7E3E6"));
        result.add(createMatchPlayoffs(game, 209, "W1W8W4W5", "W2W7W3W6"));
        result.add(createMatchPlayoffs(game, 210, "E1E8E4E5", "E2E7E3E6"));
        result.add(createMatchPlayoffs(game, 211, "W1W8W4W5", "W2W7W3W6"));

        // The final stage is a single pairing between the two 16-character codes, each joining all
        // eight codes of one prefix. It uses only the odd matchdays 213 to 225, so 212 and every
        // even day from 214 to 224 stay empty. The East code hosts 213, 215, 223 and 225, and the
        // West code hosts 217, 219 and 221, because the East code is passed first on those four
        // calls.
        result.add(createMatchPlayoffs(game, 213, "E1E8E4E5E2E7E3E6", "W1W8W4W5W2W7W3W6"));
        result.add(createMatchPlayoffs(game, 215, "E1E8E4E5E2E7E3E6", "W1W8W4W5W2W7W3W6"));
        result.add(createMatchPlayoffs(game, 217, "W1W8W4W5W2W7W3W6", "E1E8E4E5E2E7E3E6"));
        result.add(createMatchPlayoffs(game, 219, "W1W8W4W5W2W7W3W6", "E1E8E4E5E2E7E3E6"));
        result.add(createMatchPlayoffs(game, 221, "W1W8W4W5W2W7W3W6", "E1E8E4E5E2E7E3E6"));
        result.add(createMatchPlayoffs(game, 223, "E1E8E4E5E2E7E3E6", "W1W8W4W5W2W7W3W6"));
        result.add(createMatchPlayoffs(game, 225, "E1E8E4E5E2E7E3E6", "W1W8W4W5W2W7W3W6"));

        // Total is 56 + 28 + 14 + 7 = 105 matches, all unplayed with zero scores. They are built
        // fresh on every call.
        return result;
    }

    /**
     * Builds one unplayed type-2 match from two code strings. The name is the visitor code, then
     * the text of R.string.match_in_home_of, then the local code, so (168, "E1", "E8") gives "E8"
     * followed by that text and "E1". No Team is set here, so the name string is the only link
     * between this match and its pairing.
     */
    private static Match createMatchPlayoffs(Game game,
                                             int jornada,
                                             String codigoLocal,
                                             String codigoVisitante) {

        // game.context must not be null: it is handed to the Match constructor and is also used
        // for the getString lookup when building the name.
        Match result = new Match(game.context);
        result.name = codigoVisitante + game.context.getString(R.string.match_in_home_of) + codigoLocal;
        // jornada is stored unchanged as the matchday number, so the caller's value alone decides
        // the day. Nothing here checks it against the league range, which ends at 166.
        result.matchday = jornada;
        result.type = 2;
        // played starts false and all ten score fields start at 0, four quarters plus one
        // extension per side. league uses the same values for regular-season matches, so both
        // kinds begin in the same state.
        result.played = false;
        result.localQuarterFirst = 0;
        result.localQuarterSecond = 0;
        result.localQuarterThird = 0;
        result.localQuarterFourth = 0;
        result.localExtension = 0;
        result.visitorQuarterFirst = 0;
        result.visitorQuarterSecond = 0;
        result.visitorQuarterThird = 0;
        result.visitorQuarterFourth = 0;
        result.visitorExtension = 0;

        return result;
    }

    /**
     * Builds one Match per calendar entry, in calendar order. Codes are resolved against every
     * Team that BlankDao.getAll returns, so a code with no matching team passes null to
     * setTeamLocal or setTeamVisitor. Matchdays 92 and 93 become type 3, matchday 227 type 4, and
     * every other day type 1. Apart from 227, no calendar matchday is above 166, so playoff days
     * never reach the type choice here.
     */
    public static List<Match> league(Game game) {

        List<Match> result = new ArrayList<Match>();
        // Fresh MatchdayCalendar objects are built on each call. That is why the loop below can
        // rewrite their team codes in place without affecting any later call.
        List<MatchdayCalendar> matchdayCalendarList = getAllWeeksMatchCalendarList();

        // All teams are loaded once, so each of the two lookups per entry is a scan of this list
        // rather than another BlankDao call.
        List<Team> teamList = BlankDao.getAll(new Team(game.context));

        // getUserTeam() is called twice, here and for the rival lookup. Both calls must give the
        // same team, or the swap would pair the user's code with a rival from some other division.
        String mainTeamCode = game.getUserTeam().code;
        // Random pick, see getOtherTeamOfDivision. If the returned team's code equals
        // mainTeamCode, both codes are the same and every swap below writes back the code it read,
        // leaving the calendar unchanged.
        String secondaryTeamCode = getOtherTeamOfDivision(game.getUserTeam()).code;

        // Each entry is handled on its own, but together the swaps relabel two codes across the
        // whole calendar. Any per-matchday property of the fixed table, such as how many entries a
        // matchday has, carries over unchanged, and the user's team inherits the rival's full home
        // and away pattern.
        for (MatchdayCalendar c : matchdayCalendarList) {

            // The user's team swaps its fixed schedule with a random team of its division
            if (mainTeamCode.equals(c.getTeamLocal()))
                c.setTeamLocal(secondaryTeamCode);
            else if (secondaryTeamCode.equals(c.getTeamLocal()))
                c.setTeamLocal(mainTeamCode);

            // The visitor side uses the same two-way swap. When the two swapped codes meet in one
            // entry, home and away trade places: with mainTeamCode BOS and secondaryTeamCode TOR,
            // entry (2, "BOS", "TOR") becomes local TOR and visitor BOS. The else-if limits each
            // side to one swap; two plain ifs would turn BOS into TOR and then straight back into
            // BOS.
            if (mainTeamCode.equals(c.getTeamVisitor()))
                c.setTeamVisitor(secondaryTeamCode);
            else if (secondaryTeamCode.equals(c.getTeamVisitor()))
                c.setTeamVisitor(mainTeamCode);

            // The Match is built from the entry after the swap, so the stored fixture reflects the
            // exchanged schedule, not the hard-coded one.
            Match match = new Match(game.context);
            match.matchday = c.getMatchday();
            // findTeam returns null for a code with no team in teamList. What setTeamLocal and
            // setTeamVisitor do with null is decided inside Match.
            match.setTeamLocal(findTeam(teamList, c.getTeamLocal()));
            match.setTeamVisitor(findTeam(teamList, c.getTeamVisitor()));

            // Only three matchday numbers get a type other than 1, chosen by number alone: 92
            // (entry "ASR" vs "ASS"), 93 ("ASE" vs "ASW") and 227 ("SLA" vs "SLB"). If those
            // entries are renumbered in the week methods without changing these constants, they
            // turn into type 1 matches, and any regular entry given one of these numbers would
            // take the special type.
            if (92 == match.matchday ||
                    93 == match.matchday
            )
                match.type = 3;
            else if (227 == match.matchday)
                match.type = 4;
            else
                match.type = 1;

            // Same start state as createMatchPlayoffs: unplayed, with every quarter and extension
            // score set to 0 for both sides.
            match.played = false;
            match.localQuarterFirst = 0;
            match.localQuarterSecond = 0;
            match.localQuarterThird = 0;
            match.localQuarterFourth = 0;
            match.localExtension = 0;
            match.visitorQuarterFirst = 0;
            match.visitorQuarterSecond = 0;
            match.visitorQuarterThird = 0;
            match.visitorQuarterFourth = 0;
            match.visitorExtension = 0;

            // Matches are added in the order read from the calendar. The matchday 227 entry,
            // listed first in getWeekOneMatchCalendarList, therefore becomes the first element of
            // the result even though its day is the highest.
            result.add(match);
        }

        return result;
    }

    /**
     * Returns a random team from the list BlankDao.getSome gives for a filter with only division
     * set, each listed team equally likely. If that list is empty, get(0) throws
     * IndexOutOfBoundsException and league fails before building any match. Whether the user's own
     * team can be drawn depends on what getSome returns for this filter.
     */
    private static Team getOtherTeamOfDivision(Team userTeam) {

        // A new Team carrying the user's context serves as the filter for getSome. Only division
        // is copied onto it from userTeam.
        Team filter = new Team(userTeam.context);
        filter.division = userTeam.division;
        List<Team> teamList = BlankDao.getSome(filter);

        // Shuffles the returned list in place, so that list must allow its elements to be
        // replaced. Taking element 0 afterwards is the random draw.
        Collections.shuffle(teamList);

        return teamList.get(0);
    }

    /**
     * Linear search for the first team whose code equals the given code exactly (case-sensitive).
     * Returns null when nothing matches or the list is empty.
     */
    private static Team findTeam(List<Team> teamList, String teamCode) {

        Team result = null;
        Iterator<Team> iterator = teamList.iterator();
        // Stops at the first match. If two teams share a code, the one that comes earlier in
        // teamList wins.
        while (iterator.hasNext()) {
            Team t = iterator.next();
            // teamCode is the receiver of equals, so a team whose code is null is skipped instead
            // of throwing. A null teamCode would throw NullPointerException, but every calendar
            // entry shown uses a literal code.
            if (teamCode.equals(t.code)) {
                result = t;
                break;
            }
        }

        return result;
    }

    /**
     * Joins the 24 week lists in week order, 1233 entries in all. 1230 of them use the 30 regular
     * three-letter codes, and the other three are the special matchday 92, 93 and 227 entries.
     * Each block covers consecutive matchdays, from 1–7 in week one to 162–166 in week
     * twenty-four. Matchday 91 appears in no block.
     */
    private static List<MatchdayCalendar> getAllWeeksMatchCalendarList() {

        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        // Each entry stores its own matchday number, so moving an entry to another week method
        // changes only where it sits in the list, not the day it is played.
        result.addAll(getWeekOneMatchCalendarList());
        result.addAll(getWeekTwoMatchCalendarList());
        result.addAll(getWeekThreeMatchCalendarList());
        result.addAll(getWeekFourMatchCalendarList());
        result.addAll(getWeekFiveMatchCalendarList());
        result.addAll(getWeekSixMatchCalendarList());
        result.addAll(getWeekSevenMatchCalendarList());
        result.addAll(getWeekEightMatchCalendarList());
        result.addAll(getWeekNineMatchCalendarList());
        result.addAll(getWeekTenMatchCalendarList());
        result.addAll(getWeekElevenMatchCalendarList());
        result.addAll(getWeekTwelveMatchCalendarList());
        result.addAll(getWeekThirteenMatchCalendarList());
        result.addAll(getWeekFourteenMatchCalendarList());
        result.addAll(getWeekFifteenMatchCalendarList());
        result.addAll(getWeekSixteenMatchCalendarList());
        result.addAll(getWeekSeventeenMatchCalendarList());
        result.addAll(getWeekEighteenMatchCalendarList());
        result.addAll(getWeekNineteenMatchCalendarList());
        result.addAll(getWeekTwentyMatchCalendarList());
        result.addAll(getWeekTwentyOneMatchCalendarList());
        result.addAll(getWeekTwentyTwoMatchCalendarList());
        result.addAll(getWeekTwentyThreeMatchCalendarList());
        // The last block ends at matchday 166 and playoffs starts at 168, so matchday 167 is used
        // by neither table.
        result.addAll(getWeekTwentyFourMatchCalendarList());

        return result;
    }

    /**
     * Matchdays 1 to 7 plus the matchday 227 entry, 51 entries in all. Block sizes per day are 3,
     * 14, 2, 13, 8, 6 and 4, so the number of entries on a day is not fixed. Every entry passes
     * through the swap in league, so the user's real opening fixtures are those of whichever code
     * is drawn.
     */
    private static List<MatchdayCalendar> getWeekOneMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();


        // Listed first although its day is the highest in the calendar. Its codes SLA and SLB are
        // not among the 30 regular codes, and league gives this matchday type 4.
        result.add(new MatchdayCalendar(227, "SLA", "SLB"));

        // Matchday 1 has only three entries. Matchday 2 has 14 entries covering 28 codes and
        // leaves out exactly CHI and LAC, the two codes that play on matchday 1 and again on
        // matchday 3.
        result.add(new MatchdayCalendar(1, "ORL", "IND"));
        result.add(new MatchdayCalendar(1, "CHI", "MIA"));
        result.add(new MatchdayCalendar(1, "LAC", "LAL"));

        result.add(new MatchdayCalendar(2, "BRO", "CLE"));
        result.add(new MatchdayCalendar(2, "MIA", "PHI"));
        result.add(new MatchdayCalendar(2, "BOS", "TOR"));
        result.add(new MatchdayCalendar(2, "WAS", "DET"));
        result.add(new MatchdayCalendar(2, "MIL", "NYK"));
        result.add(new MatchdayCalendar(2, "CHA", "HOU"));
        result.add(new MatchdayCalendar(2, "ORL", "MIN"));
        result.add(new MatchdayCalendar(2, "IND", "NOR"));
        result.add(new MatchdayCalendar(2, "ATL", "DAL"));
        result.add(new MatchdayCalendar(2, "MEM", "SAN"));
        result.add(new MatchdayCalendar(2, "OKC", "UTA"));
        result.add(new MatchdayCalendar(2, "POR", "PHO"));
        result.add(new MatchdayCalendar(2, "DEN", "SAC"));
        result.add(new MatchdayCalendar(2, "LAL", "GSW"));

        result.add(new MatchdayCalendar(3, "NYK", "CHI"));
        result.add(new MatchdayCalendar(3, "GSW", "LAC"));

        result.add(new MatchdayCalendar(4, "CLE", "CHA"));
        result.add(new MatchdayCalendar(4, "NOR", "ORL"));
        result.add(new MatchdayCalendar(4, "PHI", "WAS"));
        result.add(new MatchdayCalendar(4, "TOR", "ATL"));
        result.add(new MatchdayCalendar(4, "MIL", "BOS"));
        result.add(new MatchdayCalendar(4, "DAL", "HOU"));
        result.add(new MatchdayCalendar(4, "DET", "MEM"));
        result.add(new MatchdayCalendar(4, "OKC", "MIN"));
        result.add(new MatchdayCalendar(4, "MIA", "BRO"));
        result.add(new MatchdayCalendar(4, "POR", "DEN"));
        result.add(new MatchdayCalendar(4, "UTA", "PHO"));
        result.add(new MatchdayCalendar(4, "LAC", "SAC"));
        result.add(new MatchdayCalendar(4, "SAN", "LAL"));

        result.add(new MatchdayCalendar(5, "CLE", "IND"));
        result.add(new MatchdayCalendar(5, "CHI", "PHI"));
        result.add(new MatchdayCalendar(5, "CHA", "NOR"));
        result.add(new MatchdayCalendar(5, "MEM", "DAL"));
        result.add(new MatchdayCalendar(5, "TOR", "MIL"));
        result.add(new MatchdayCalendar(5, "HOU", "UTA"));
        result.add(new MatchdayCalendar(5, "SAN", "POR"));
        result.add(new MatchdayCalendar(5, "SAC", "GSW"));

        result.add(new MatchdayCalendar(6, "BOS", "DET"));
        result.add(new MatchdayCalendar(6, "WAS", "MIA"));
        result.add(new MatchdayCalendar(6, "BRO", "ORL"));
        result.add(new MatchdayCalendar(6, "PHO", "OKC"));
        result.add(new MatchdayCalendar(6, "MIN", "NYK"));
        result.add(new MatchdayCalendar(6, "ATL", "LAL"));

        result.add(new MatchdayCalendar(7, "MIN", "CLE"));
        result.add(new MatchdayCalendar(7, "GSW", "PHI"));
        result.add(new MatchdayCalendar(7, "BOS", "MEM"));
        result.add(new MatchdayCalendar(7, "HOU", "LAC"));

        return result;
    }

    /**
     * Matchdays 8 to 14, 56 entries. Day sizes run from 3 (matchday 10) to 12 (matchday 11). The
     * blank lines inside the method have no effect; only the first constructor argument sets the
     * day.
     */
    private static List<MatchdayCalendar> getWeekTwoMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(8, "MIA", "TOR"));
        result.add(new MatchdayCalendar(8, "UTA", "BRO"));
        result.add(new MatchdayCalendar(8, "IND", "DET"));
        result.add(new MatchdayCalendar(8, "CHA", "NYK"));
        result.add(new MatchdayCalendar(8, "PHO", "NOR"));
        result.add(new MatchdayCalendar(8, "LAL", "DAL"));
        result.add(new MatchdayCalendar(8, "SAN", "DEN"));
        result.add(new MatchdayCalendar(8, "HOU", "POR"));
        result.add(new MatchdayCalendar(8, "ATL", "SAC"));

        result.add(new MatchdayCalendar(9, "TOR", "CHA"));
        result.add(new MatchdayCalendar(9, "CHI", "IND"));
        result.add(new MatchdayCalendar(9, "LAC", "ORL"));
        result.add(new MatchdayCalendar(9, "WAS", "PHI"));
        result.add(new MatchdayCalendar(9, "UTA", "BOS"));
        result.add(new MatchdayCalendar(9, "NOR", "MEM"));
        result.add(new MatchdayCalendar(9, "CLE", "MIL"));
        result.add(new MatchdayCalendar(9, "GSW", "MIN"));
        result.add(new MatchdayCalendar(9, "PHO", "SAN"));
        result.add(new MatchdayCalendar(9, "DAL", "OKC"));


        result.add(new MatchdayCalendar(10, "LAC", "MIA"));
        result.add(new MatchdayCalendar(10, "ATL", "DEN"));
        result.add(new MatchdayCalendar(10, "LAL", "HOU"));


        result.add(new MatchdayCalendar(11, "NYK", "CHA"));
        result.add(new MatchdayCalendar(11, "TOR", "IND"));
        result.add(new MatchdayCalendar(11, "BOS", "ORL"));
        result.add(new MatchdayCalendar(11, "CLE", "PHI"));
        result.add(new MatchdayCalendar(11, "BRO", "WAS"));
        result.add(new MatchdayCalendar(11, "OKC", "DET"));
        result.add(new MatchdayCalendar(11, "UTA", "CHI"));
        result.add(new MatchdayCalendar(11, "DAL", "MIN"));
        result.add(new MatchdayCalendar(11, "LAL", "NOR"));
        result.add(new MatchdayCalendar(11, "GSW", "SAN"));
        result.add(new MatchdayCalendar(11, "DEN", "PHO"));
        result.add(new MatchdayCalendar(11, "SAC", "POR"));

        result.add(new MatchdayCalendar(12, "UTA", "TOR"));
        result.add(new MatchdayCalendar(12, "ORL", "ATL"));
        result.add(new MatchdayCalendar(12, "IND", "BRO"));
        result.add(new MatchdayCalendar(12, "PHI", "CLE"));
        result.add(new MatchdayCalendar(12, "BOS", "MIA"));
        result.add(new MatchdayCalendar(12, "LAC", "HOU"));
        result.add(new MatchdayCalendar(12, "GSW", "MEM"));
        result.add(new MatchdayCalendar(12, "DAL", "MIL"));
        result.add(new MatchdayCalendar(12, "POR", "SAC"));

        result.add(new MatchdayCalendar(13, "SAN", "NYK"));
        result.add(new MatchdayCalendar(13, "WAS", "OKC"));
        result.add(new MatchdayCalendar(13, "NOR", "PHO"));
        result.add(new MatchdayCalendar(13, "MIN", "LAL"));

        result.add(new MatchdayCalendar(14, "ATL", "CHA"));
        result.add(new MatchdayCalendar(14, "MEM", "IND"));
        result.add(new MatchdayCalendar(14, "SAN", "PHI"));
        result.add(new MatchdayCalendar(14, "ORL", "BOS"));
        result.add(new MatchdayCalendar(14, "CLE", "CHI"));
        result.add(new MatchdayCalendar(14, "TOR", "HOU"));
        result.add(new MatchdayCalendar(14, "DEN", "UTA"));
        result.add(new MatchdayCalendar(14, "DET", "POR"));
        result.add(new MatchdayCalendar(14, "MIN", "LAC"));

        return result;
    }

    /**
     * Matchdays 15 to 21, 49 entries. Matchday 17 has just two entries (HOU–NYK and OKC–GSW),
     * while matchday 16 has 12. Like every entry, these are relabelled by the division swap in
     * league before being turned into matches.
     */
    private static List<MatchdayCalendar> getWeekThreeMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(15, "MIL", "MIA"));
        result.add(new MatchdayCalendar(15, "WAS", "DAL"));
        result.add(new MatchdayCalendar(15, "DET", "GSW"));
        result.add(new MatchdayCalendar(15, "NOR", "LAL"));

        result.add(new MatchdayCalendar(16, "MIL", "ORL"));
        result.add(new MatchdayCalendar(16, "HOU", "PHI"));
        result.add(new MatchdayCalendar(16, "CHA", "BOS"));
        result.add(new MatchdayCalendar(16, "TOR", "MEM"));
        result.add(new MatchdayCalendar(16, "CLE", "MIN"));
        result.add(new MatchdayCalendar(16, "NYK", "ATL"));
        result.add(new MatchdayCalendar(16, "WAS", "SAN"));
        result.add(new MatchdayCalendar(16, "LAL", "DEN"));
        result.add(new MatchdayCalendar(16, "NOR", "UTA"));
        result.add(new MatchdayCalendar(16, "PHO", "POR"));
        result.add(new MatchdayCalendar(16, "BRO", "SAC"));
        result.add(new MatchdayCalendar(16, "OKC", "LAC"));

        result.add(new MatchdayCalendar(17, "HOU", "NYK"));
        result.add(new MatchdayCalendar(17, "OKC", "GSW"));

        result.add(new MatchdayCalendar(18, "MIL", "IND"));
        result.add(new MatchdayCalendar(18, "CHI", "TOR"));
        result.add(new MatchdayCalendar(18, "PHI", "ATL"));
        result.add(new MatchdayCalendar(18, "POR", "BOS"));
        result.add(new MatchdayCalendar(18, "CHA", "CLE"));
        result.add(new MatchdayCalendar(18, "DAL", "MIA"));
        result.add(new MatchdayCalendar(18, "MIN", "DEN"));
        result.add(new MatchdayCalendar(18, "BRO", "PHO"));
        result.add(new MatchdayCalendar(18, "SAN", "UTA"));
        result.add(new MatchdayCalendar(18, "MEM", "LAL"));
        result.add(new MatchdayCalendar(18, "DET", "SAC"));

        result.add(new MatchdayCalendar(19, "MIA", "CHA"));
        result.add(new MatchdayCalendar(19, "DAL", "ORL"));
        result.add(new MatchdayCalendar(19, "CLE", "WAS"));
        result.add(new MatchdayCalendar(19, "ATL", "NYK"));
        result.add(new MatchdayCalendar(19, "IND", "CHI"));
        result.add(new MatchdayCalendar(19, "DEN", "HOU"));
        result.add(new MatchdayCalendar(19, "BOS", "MIN"));
        result.add(new MatchdayCalendar(19, "PHI", "NOR"));
        result.add(new MatchdayCalendar(19, "OKC", "MIL"));
        result.add(new MatchdayCalendar(19, "UTA", "GSW"));
        result.add(new MatchdayCalendar(19, "BRO", "LAC"));

        result.add(new MatchdayCalendar(20, "POR", "TOR"));
        result.add(new MatchdayCalendar(20, "MEM", "SAC"));
        result.add(new MatchdayCalendar(20, "DET", "LAL"));

        result.add(new MatchdayCalendar(21, "POR", "BRO"));
        result.add(new MatchdayCalendar(21, "CHA", "CHI"));
        result.add(new MatchdayCalendar(21, "DEN", "OKC"));
        result.add(new MatchdayCalendar(21, "PHI", "DAL"));
        result.add(new MatchdayCalendar(21, "GSW", "UTA"));
        result.add(new MatchdayCalendar(21, "MEM", "LAC"));

        return result;
    }

    /**
     * Matchdays 22 to 28, 55 entries. Matchday 23 is the fullest with 13 entries and matchday 24
     * the smallest with two. The first code of each entry becomes the local team and the second
     * the visitor, so reversing the arguments moves home advantage.
     */
    private static List<MatchdayCalendar> getWeekFourMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(22, "MIN", "WAS"));
        result.add(new MatchdayCalendar(22, "NYK", "DET"));
        result.add(new MatchdayCalendar(22, "ATL", "MIA"));
        result.add(new MatchdayCalendar(22, "BOS", "HOU"));
        result.add(new MatchdayCalendar(22, "PHO", "SAC"));

        result.add(new MatchdayCalendar(23, "BRO", "CHA"));
        result.add(new MatchdayCalendar(23, "WAS", "CLE"));
        result.add(new MatchdayCalendar(23, "IND", "NYK"));
        result.add(new MatchdayCalendar(23, "MIA", "ORL"));
        result.add(new MatchdayCalendar(23, "TOR", "PHI"));
        result.add(new MatchdayCalendar(23, "DET", "ATL"));
        result.add(new MatchdayCalendar(23, "POR", "MIL"));
        result.add(new MatchdayCalendar(23, "LAC", "MIN"));
        result.add(new MatchdayCalendar(23, "UTA", "NOR"));
        result.add(new MatchdayCalendar(23, "BOS", "SAN"));
        result.add(new MatchdayCalendar(23, "SAC", "PHO"));
        result.add(new MatchdayCalendar(23, "HOU", "DAL"));
        result.add(new MatchdayCalendar(23, "MEM", "GSW"));

        result.add(new MatchdayCalendar(24, "LAC", "OKC"));
        result.add(new MatchdayCalendar(24, "CHI", "DEN"));

        result.add(new MatchdayCalendar(25, "PHO", "CHA"));
        result.add(new MatchdayCalendar(25, "MIL", "PHI"));
        result.add(new MatchdayCalendar(25, "WAS", "TOR"));
        result.add(new MatchdayCalendar(25, "IND", "BOS"));
        result.add(new MatchdayCalendar(25, "ATL", "DET"));
        result.add(new MatchdayCalendar(25, "SAN", "MEM"));
        result.add(new MatchdayCalendar(25, "BRO", "MIN"));
        result.add(new MatchdayCalendar(25, "CLE", "NOR"));
        result.add(new MatchdayCalendar(25, "UTA", "DAL"));
        result.add(new MatchdayCalendar(25, "CHI", "POR"));
        result.add(new MatchdayCalendar(25, "GSW", "LAL"));

        result.add(new MatchdayCalendar(26, "SAC", "LAC"));
        result.add(new MatchdayCalendar(26, "PHI", "IND"));
        result.add(new MatchdayCalendar(26, "NYK", "WAS"));
        result.add(new MatchdayCalendar(26, "BOS", "ATL"));
        result.add(new MatchdayCalendar(26, "ORL", "MIA"));
        result.add(new MatchdayCalendar(26, "MIN", "HOU"));
        result.add(new MatchdayCalendar(26, "CHA", "MIL"));
        result.add(new MatchdayCalendar(26, "CLE", "SAN"));
        result.add(new MatchdayCalendar(26, "DAL", "DEN"));
        result.add(new MatchdayCalendar(26, "POR", "GSW"));

        result.add(new MatchdayCalendar(27, "DET", "BRO"));
        result.add(new MatchdayCalendar(27, "CHI", "LAC"));
        result.add(new MatchdayCalendar(27, "PHO", "ORL"));
        result.add(new MatchdayCalendar(27, "UTA", "OKC"));
        result.add(new MatchdayCalendar(27, "SAC", "LAL"));

        result.add(new MatchdayCalendar(28, "BOS", "CHA"));
        result.add(new MatchdayCalendar(28, "MIN", "IND"));
        result.add(new MatchdayCalendar(28, "MIL", "DET"));
        result.add(new MatchdayCalendar(28, "PHO", "MIA"));
        result.add(new MatchdayCalendar(28, "HOU", "MEM"));
        result.add(new MatchdayCalendar(28, "DEN", "DAL"));
        result.add(new MatchdayCalendar(28, "NOR", "SAN"));
        result.add(new MatchdayCalendar(28, "CHI", "UTA"));
        result.add(new MatchdayCalendar(28, "NYK", "POR"));

        return result;
    }

    /**
     * Matchdays 29 to 35, 58 entries. Matchdays 30 and 31 each hold 13 entries, so 26 codes play
     * on both of those consecutive days.
     */
    private static List<MatchdayCalendar> getWeekFiveMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(29, "BRO", "TOR"));
        result.add(new MatchdayCalendar(29, "LAL", "WAS"));
        result.add(new MatchdayCalendar(29, "ORL", "ATL"));
        result.add(new MatchdayCalendar(29, "GSW", "NOR"));

        result.add(new MatchdayCalendar(30, "IND", "CHA"));
        result.add(new MatchdayCalendar(30, "PHI", "ORL"));
        result.add(new MatchdayCalendar(30, "MEM", "BOS"));
        result.add(new MatchdayCalendar(30, "LAL", "BRO"));
        result.add(new MatchdayCalendar(30, "MIA", "CLE"));
        result.add(new MatchdayCalendar(30, "CHI", "DET"));
        result.add(new MatchdayCalendar(30, "ATL", "HOU"));
        result.add(new MatchdayCalendar(30, "WAS", "MIL"));
        result.add(new MatchdayCalendar(30, "DEN", "MIN"));
        result.add(new MatchdayCalendar(30, "SAN", "OKC"));
        result.add(new MatchdayCalendar(30, "GSW", "DAL"));
        result.add(new MatchdayCalendar(30, "POR", "PHO"));
        result.add(new MatchdayCalendar(30, "NYK", "LAC"));

        result.add(new MatchdayCalendar(31, "MIL", "CHA"));
        result.add(new MatchdayCalendar(31, "SAN", "ORL"));
        result.add(new MatchdayCalendar(31, "MIA", "TOR"));
        result.add(new MatchdayCalendar(31, "DAL", "ATL"));
        result.add(new MatchdayCalendar(31, "CLE", "BOS"));
        result.add(new MatchdayCalendar(31, "LAL", "DET"));
        result.add(new MatchdayCalendar(31, "BRO", "HOU"));
        result.add(new MatchdayCalendar(31, "GSW", "OKC"));
        result.add(new MatchdayCalendar(31, "WAS", "IND"));
        result.add(new MatchdayCalendar(31, "NOR", "PHI"));
        result.add(new MatchdayCalendar(31, "NYK", "DEN"));
        result.add(new MatchdayCalendar(31, "PHO", "UTA"));
        result.add(new MatchdayCalendar(31, "LAC", "SAC"));

        result.add(new MatchdayCalendar(32, "ATL", "WAS"));
        result.add(new MatchdayCalendar(32, "CHI", "CLE"));
        result.add(new MatchdayCalendar(32, "BRO", "MEM"));
        result.add(new MatchdayCalendar(32, "MIN", "DAL"));
        result.add(new MatchdayCalendar(32, "HOU", "SAN"));
        result.add(new MatchdayCalendar(32, "UTA", "PHO"));
        result.add(new MatchdayCalendar(32, "BOS", "MIL"));

        result.add(new MatchdayCalendar(33, "DEN", "TOR"));
        result.add(new MatchdayCalendar(33, "IND", "LAC"));
        result.add(new MatchdayCalendar(33, "PHI", "DET"));
        result.add(new MatchdayCalendar(33, "GSW", "SAC"));
        result.add(new MatchdayCalendar(33, "CHA", "MIA"));
        result.add(new MatchdayCalendar(33, "MIN", "OKC"));
        result.add(new MatchdayCalendar(33, "NOR", "NYK"));
        result.add(new MatchdayCalendar(33, "POR", "LAL"));

        result.add(new MatchdayCalendar(34, "ORL", "WAS"));
        result.add(new MatchdayCalendar(34, "NOR", "CHI"));
        result.add(new MatchdayCalendar(34, "ATL", "SAN"));
        result.add(new MatchdayCalendar(34, "HOU", "UTA"));
        result.add(new MatchdayCalendar(34, "IND", "POR"));

        result.add(new MatchdayCalendar(35, "ORL", "PHI"));
        result.add(new MatchdayCalendar(35, "MIL", "BOS"));
        result.add(new MatchdayCalendar(35, "DEN", "BRO"));
        result.add(new MatchdayCalendar(35, "DET", "MIA"));
        result.add(new MatchdayCalendar(35, "PHO", "MEM"));
        result.add(new MatchdayCalendar(35, "CHA", "DAL"));
        result.add(new MatchdayCalendar(35, "OKC", "SAC"));
        result.add(new MatchdayCalendar(35, "TOR", "GSW"));

        return result;
    }

    /**
     * Matchdays 36 to 42, 49 entries. Matchday 37 has three entries and matchday 38 ten. All of
     * these become type 1 matches, since only 92, 93 and 227 get another type.
     */
    private static List<MatchdayCalendar> getWeekSixMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(36, "DEN", "CLE"));
        result.add(new MatchdayCalendar(36, "LAC", "ATL"));
        result.add(new MatchdayCalendar(36, "PHO", "HOU"));
        result.add(new MatchdayCalendar(36, "DET", "MIL"));
        result.add(new MatchdayCalendar(36, "DAL", "NOR"));
        result.add(new MatchdayCalendar(36, "IND", "UTA"));
        result.add(new MatchdayCalendar(36, "SAN", "MIN"));
        result.add(new MatchdayCalendar(36, "OKC", "POR"));

        result.add(new MatchdayCalendar(37, "NYK", "BRO"));
        result.add(new MatchdayCalendar(37, "LAC", "MEM"));
        result.add(new MatchdayCalendar(37, "MIA", "CHI"));

        result.add(new MatchdayCalendar(38, "PHI", "CHA"));
        result.add(new MatchdayCalendar(38, "MIL", "WAS"));
        result.add(new MatchdayCalendar(38, "CLE", "ATL"));
        result.add(new MatchdayCalendar(38, "DEN", "BOS"));
        result.add(new MatchdayCalendar(38, "ORL", "NYK"));
        result.add(new MatchdayCalendar(38, "GSW", "HOU"));
        result.add(new MatchdayCalendar(38, "OKC", "NOR"));
        result.add(new MatchdayCalendar(38, "TOR", "PHO"));
        result.add(new MatchdayCalendar(38, "UTA", "POR"));
        result.add(new MatchdayCalendar(38, "LAL", "SAC"));

        result.add(new MatchdayCalendar(39, "DEN", "PHI"));
        result.add(new MatchdayCalendar(39, "LAC", "CLE"));
        result.add(new MatchdayCalendar(39, "DET", "CHI"));
        result.add(new MatchdayCalendar(39, "GSW", "MEM"));
        result.add(new MatchdayCalendar(39, "MIA", "MIN"));
        result.add(new MatchdayCalendar(39, "BRO", "MIL"));
        result.add(new MatchdayCalendar(39, "IND", "SAN"));
        result.add(new MatchdayCalendar(39, "SAC", "UTA"));
        result.add(new MatchdayCalendar(39, "DAL", "POR"));

        result.add(new MatchdayCalendar(40, "BOS", "NYK"));
        result.add(new MatchdayCalendar(40, "MIA", "DET"));
        result.add(new MatchdayCalendar(40, "ORL", "HOU"));
        result.add(new MatchdayCalendar(40, "IND", "OKC"));
        result.add(new MatchdayCalendar(40, "TOR", "LAL"));

        result.add(new MatchdayCalendar(41, "GSW", "CHA"));
        result.add(new MatchdayCalendar(41, "LAC", "PHI"));
        result.add(new MatchdayCalendar(41, "DEN", "WAS"));
        result.add(new MatchdayCalendar(41, "ORL", "MEM"));
        result.add(new MatchdayCalendar(41, "POR", "UTA"));
        result.add(new MatchdayCalendar(41, "DAL", "SAC"));

        result.add(new MatchdayCalendar(42, "NYK", "CLE"));
        result.add(new MatchdayCalendar(42, "MIA", "IND"));
        result.add(new MatchdayCalendar(42, "SAN", "TOR"));
        result.add(new MatchdayCalendar(42, "OKC", "ATL"));
        result.add(new MatchdayCalendar(42, "BOS", "BRO"));
        result.add(new MatchdayCalendar(42, "MIN", "DET"));
        result.add(new MatchdayCalendar(42, "MIL", "CHI"));
        result.add(new MatchdayCalendar(42, "PHO", "LAL"));

        return result;
    }

    /**
     * Matchdays 43 to 49, 51 entries. Matchday 44 has two entries (LAC–BRO and HOU–POR) and
     * matchday 45 has 13. Any code not listed on a day simply has no match that day.
     */
    private static List<MatchdayCalendar> getWeekSevenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(43, "ORL", "CHA"));
        result.add(new MatchdayCalendar(43, "LAC", "BOS"));
        result.add(new MatchdayCalendar(43, "OKC", "MEM"));
        result.add(new MatchdayCalendar(43, "SAN", "MIL"));
        result.add(new MatchdayCalendar(43, "PHI", "MIN"));
        result.add(new MatchdayCalendar(43, "DET", "NOR"));
        result.add(new MatchdayCalendar(43, "CHI", "NYK"));
        result.add(new MatchdayCalendar(43, "UTA", "SAC"));
        result.add(new MatchdayCalendar(43, "DAL", "GSW"));

        result.add(new MatchdayCalendar(44, "LAC", "BRO"));
        result.add(new MatchdayCalendar(44, "HOU", "POR"));

        result.add(new MatchdayCalendar(45, "CHA", "IND"));
        result.add(new MatchdayCalendar(45, "CLE", "ORL"));
        result.add(new MatchdayCalendar(45, "PHI", "TOR"));
        result.add(new MatchdayCalendar(45, "WAS", "ATL"));
        result.add(new MatchdayCalendar(45, "NYK", "BOS"));
        result.add(new MatchdayCalendar(45, "BRO", "DET"));
        result.add(new MatchdayCalendar(45, "MEM", "NOR"));
        result.add(new MatchdayCalendar(45, "LAL", "OKC"));
        result.add(new MatchdayCalendar(45, "CHI", "MIL"));
        result.add(new MatchdayCalendar(45, "MIN", "SAN"));
        result.add(new MatchdayCalendar(45, "UTA", "DEN"));
        result.add(new MatchdayCalendar(45, "SAC", "PHO"));
        result.add(new MatchdayCalendar(45, "HOU", "GSW"));

        result.add(new MatchdayCalendar(46, "LAL", "CHA"));
        result.add(new MatchdayCalendar(46, "LAC", "WAS"));
        result.add(new MatchdayCalendar(46, "CLE", "MIA"));
        result.add(new MatchdayCalendar(46, "ATL", "NYK"));
        result.add(new MatchdayCalendar(46, "TOR", "CHI"));
        result.add(new MatchdayCalendar(46, "POR", "PHI"));
        result.add(new MatchdayCalendar(46, "MIL", "DAL"));
        result.add(new MatchdayCalendar(46, "SAN", "UTA"));

        result.add(new MatchdayCalendar(47, "HOU", "SAC"));
        result.add(new MatchdayCalendar(47, "MIN", "MEM"));
        result.add(new MatchdayCalendar(47, "POR", "DET"));
        result.add(new MatchdayCalendar(47, "ORL", "OKC"));
        result.add(new MatchdayCalendar(47, "NOR", "DEN"));
        result.add(new MatchdayCalendar(47, "GSW", "PHO"));

        result.add(new MatchdayCalendar(48, "DET", "IND"));
        result.add(new MatchdayCalendar(48, "LAL", "ATL"));
        result.add(new MatchdayCalendar(48, "MIN", "BOS"));
        result.add(new MatchdayCalendar(48, "PHI", "BRO"));
        result.add(new MatchdayCalendar(48, "UTA", "MIA"));
        result.add(new MatchdayCalendar(48, "WAS", "NYK"));
        result.add(new MatchdayCalendar(48, "ORL", "CHI"));
        result.add(new MatchdayCalendar(48, "SAN", "LAC"));

        result.add(new MatchdayCalendar(49, "SAC", "CHA"));
        result.add(new MatchdayCalendar(49, "POR", "CLE"));
        result.add(new MatchdayCalendar(49, "LAL", "MEM"));
        result.add(new MatchdayCalendar(49, "OKC", "DEN"));
        result.add(new MatchdayCalendar(49, "NOR", "GSW"));

        return result;
    }

    /**
     * Matchdays 50 to 56, 54 entries. Matchdays 50 and 53 hold 12 entries each and matchday 51
     * only two. The blank lines before and after matchday 54 do not affect the result.
     */
    private static List<MatchdayCalendar> getWeekEightMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(50, "IND", "MIA"));
        result.add(new MatchdayCalendar(50, "UTA", "ORL"));
        result.add(new MatchdayCalendar(50, "CHA", "TOR"));
        result.add(new MatchdayCalendar(50, "SAC", "ATL"));
        result.add(new MatchdayCalendar(50, "DET", "BOS"));
        result.add(new MatchdayCalendar(50, "WAS", "BRO"));
        result.add(new MatchdayCalendar(50, "NYK", "MIL"));
        result.add(new MatchdayCalendar(50, "POR", "MIN"));
        result.add(new MatchdayCalendar(50, "MEM", "DAL"));
        result.add(new MatchdayCalendar(50, "SAN", "PHO"));
        result.add(new MatchdayCalendar(50, "CHI", "HOU"));
        result.add(new MatchdayCalendar(50, "NOR", "LAC"));

        result.add(new MatchdayCalendar(51, "CHI", "OKC"));
        result.add(new MatchdayCalendar(51, "SAN", "GSW"));

        result.add(new MatchdayCalendar(52, "BRO", "PHI"));
        result.add(new MatchdayCalendar(52, "UTA", "ATL"));
        result.add(new MatchdayCalendar(52, "MIL", "CLE"));
        result.add(new MatchdayCalendar(52, "CHA", "DET"));
        result.add(new MatchdayCalendar(52, "SAC", "MIA"));
        result.add(new MatchdayCalendar(52, "HOU", "IND"));
        result.add(new MatchdayCalendar(52, "TOR", "DAL"));
        result.add(new MatchdayCalendar(52, "PHO", "DEN"));
        result.add(new MatchdayCalendar(52, "MIN", "LAL"));

        result.add(new MatchdayCalendar(53, "MEM", "NYK"));
        result.add(new MatchdayCalendar(53, "WAS", "BOS"));
        result.add(new MatchdayCalendar(53, "UTA", "CHA"));
        result.add(new MatchdayCalendar(53, "SAC", "ORL"));
        result.add(new MatchdayCalendar(53, "HOU", "DET"));
        result.add(new MatchdayCalendar(53, "CLE", "CHI"));
        result.add(new MatchdayCalendar(53, "PHI", "MIL"));
        result.add(new MatchdayCalendar(53, "OKC", "SAN"));
        result.add(new MatchdayCalendar(53, "DAL", "PHO"));
        result.add(new MatchdayCalendar(53, "NOR", "POR"));
        result.add(new MatchdayCalendar(53, "LAL", "GSW"));
        result.add(new MatchdayCalendar(53, "DEN", "LAC"));


        result.add(new MatchdayCalendar(54, "BOS", "IND"));
        result.add(new MatchdayCalendar(54, "TOR", "OKC"));
        result.add(new MatchdayCalendar(54, "MIN", "LAC"));


        result.add(new MatchdayCalendar(55, "MIL", "CHA"));
        result.add(new MatchdayCalendar(55, "DET", "CLE"));
        result.add(new MatchdayCalendar(55, "NYK", "ORL"));
        result.add(new MatchdayCalendar(55, "IND", "BRO"));
        result.add(new MatchdayCalendar(55, "ATL", "MIA"));
        result.add(new MatchdayCalendar(55, "DAL", "HOU"));
        result.add(new MatchdayCalendar(55, "UTA", "MEM"));
        result.add(new MatchdayCalendar(55, "TOR", "SAN"));
        result.add(new MatchdayCalendar(55, "GSW", "DEN"));
        result.add(new MatchdayCalendar(55, "LAL", "PHO"));
        result.add(new MatchdayCalendar(55, "NOR", "SAC"));

        result.add(new MatchdayCalendar(56, "CHI", "BRO"));
        result.add(new MatchdayCalendar(56, "OKC", "NYK"));
        result.add(new MatchdayCalendar(56, "MIA", "LAL"));
        result.add(new MatchdayCalendar(56, "HOU", "SAN"));
        result.add(new MatchdayCalendar(56, "LAC", "GSW"));

        return result;
    }

    /**
     * Matchdays 57 to 63, 50 entries. Sizes range from 4 (matchday 57) to 12 (matchday 59). The
     * codes are case-sensitive, because findTeam compares them with equals against Team.code.
     */
    private static List<MatchdayCalendar> getWeekNineMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(57, "ATL", "CLE"));
        result.add(new MatchdayCalendar(57, "MEM", "HOU"));
        result.add(new MatchdayCalendar(57, "SAN", "DAL"));
        result.add(new MatchdayCalendar(57, "LAC", "POR"));

        result.add(new MatchdayCalendar(58, "OKC", "CHA"));
        result.add(new MatchdayCalendar(58, "DET", "ORL"));
        result.add(new MatchdayCalendar(58, "MIL", "BRO"));
        result.add(new MatchdayCalendar(58, "TOR", "NYK"));
        result.add(new MatchdayCalendar(58, "WAS", "MIN"));
        result.add(new MatchdayCalendar(58, "DEN", "NOR"));
        result.add(new MatchdayCalendar(58, "LAL", "UTA"));
        result.add(new MatchdayCalendar(58, "MIA", "SAC"));
        result.add(new MatchdayCalendar(58, "PHO", "GSW"));

        result.add(new MatchdayCalendar(59, "CLE", "BOS"));
        result.add(new MatchdayCalendar(59, "BRO", "IND"));
        result.add(new MatchdayCalendar(59, "NYK", "TOR"));
        result.add(new MatchdayCalendar(59, "DET", "WAS"));
        result.add(new MatchdayCalendar(59, "CHA", "ATL"));
        result.add(new MatchdayCalendar(59, "DAL", "CHI"));
        result.add(new MatchdayCalendar(59, "NOR", "HOU"));
        result.add(new MatchdayCalendar(59, "DEN", "MEM"));
        result.add(new MatchdayCalendar(59, "MIN", "MIL"));
        result.add(new MatchdayCalendar(59, "PHI", "PHO"));
        result.add(new MatchdayCalendar(59, "MIA", "POR"));
        result.add(new MatchdayCalendar(59, "UTA", "LAC"));

        result.add(new MatchdayCalendar(60, "GSW", "CLE"));
        result.add(new MatchdayCalendar(60, "ATL", "ORL"));
        result.add(new MatchdayCalendar(60, "HOU", "OKC"));
        result.add(new MatchdayCalendar(60, "SAC", "SAN"));
        result.add(new MatchdayCalendar(60, "PHI", "LAL"));

        result.add(new MatchdayCalendar(61, "WAS", "DET"));
        result.add(new MatchdayCalendar(61, "CHI", "MEM"));
        result.add(new MatchdayCalendar(61, "DAL", "MIN"));
        result.add(new MatchdayCalendar(61, "POR", "NOR"));
        result.add(new MatchdayCalendar(61, "MIA", "DEN"));
        result.add(new MatchdayCalendar(61, "CHA", "UTA"));
        result.add(new MatchdayCalendar(61, "PHO", "LAC"));

        result.add(new MatchdayCalendar(62, "ATL", "BOS"));
        result.add(new MatchdayCalendar(62, "CLE", "IND"));
        result.add(new MatchdayCalendar(62, "GSW", "ORL"));
        result.add(new MatchdayCalendar(62, "TOR", "CHI"));
        result.add(new MatchdayCalendar(62, "SAC", "HOU"));
        result.add(new MatchdayCalendar(62, "BRO", "SAN"));
        result.add(new MatchdayCalendar(62, "POR", "OKC"));
        result.add(new MatchdayCalendar(62, "MIL", "LAL"));

        result.add(new MatchdayCalendar(63, "DAL", "WAS"));
        result.add(new MatchdayCalendar(63, "IND", "TOR"));
        result.add(new MatchdayCalendar(63, "NOR", "MIN"));
        result.add(new MatchdayCalendar(63, "PHI", "DEN"));
        result.add(new MatchdayCalendar(63, "CHA", "LAC"));

        return result;
    }

    /**
     * Matchdays 64 to 70, 56 entries. Matchday 68 has three entries and matchday 69 twelve. Each
     * code here must match a Team.code exactly, or the Match gets a null team.
     */
    private static List<MatchdayCalendar> getWeekTenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(64, "ORL", "CLE"));
        result.add(new MatchdayCalendar(64, "GSW", "MIA"));
        result.add(new MatchdayCalendar(64, "BOS", "CHI"));
        result.add(new MatchdayCalendar(64, "BRO", "OKC"));
        result.add(new MatchdayCalendar(64, "NYK", "SAN"));
        result.add(new MatchdayCalendar(64, "MEM", "PHO"));
        result.add(new MatchdayCalendar(64, "MIL", "UTA"));
        result.add(new MatchdayCalendar(64, "CHA", "POR"));
        result.add(new MatchdayCalendar(64, "PHI", "SAC"));

        result.add(new MatchdayCalendar(65, "TOR", "WAS"));
        result.add(new MatchdayCalendar(65, "GSW", "ATL"));
        result.add(new MatchdayCalendar(65, "NOR", "BOS"));
        result.add(new MatchdayCalendar(65, "NYK", "HOU"));
        result.add(new MatchdayCalendar(65, "LAC", "DAL"));
        result.add(new MatchdayCalendar(65, "MEM", "DEN"));
        result.add(new MatchdayCalendar(65, "UTA", "LAL"));

        result.add(new MatchdayCalendar(66, "NOR", "IND"));
        result.add(new MatchdayCalendar(66, "MIA", "ORL"));
        result.add(new MatchdayCalendar(66, "CLE", "BRO"));
        result.add(new MatchdayCalendar(66, "ATL", "CHI"));
        result.add(new MatchdayCalendar(66, "OKC", "MIN"));
        result.add(new MatchdayCalendar(66, "LAC", "SAN"));
        result.add(new MatchdayCalendar(66, "MIL", "PHO"));
        result.add(new MatchdayCalendar(66, "PHI", "POR"));
        result.add(new MatchdayCalendar(66, "CHA", "SAC"));

        result.add(new MatchdayCalendar(67, "MEM", "DET"));
        result.add(new MatchdayCalendar(67, "IND", "CLE"));
        result.add(new MatchdayCalendar(67, "TOR", "MIA"));
        result.add(new MatchdayCalendar(67, "GSW", "WAS"));
        result.add(new MatchdayCalendar(67, "BOS", "OKC"));
        result.add(new MatchdayCalendar(67, "NYK", "DAL"));
        result.add(new MatchdayCalendar(67, "DEN", "LAL"));

        result.add(new MatchdayCalendar(68, "MIN", "PHI"));
        result.add(new MatchdayCalendar(68, "ATL", "BRO"));
        result.add(new MatchdayCalendar(68, "ORL", "LAC"));

        result.add(new MatchdayCalendar(69, "WAS", "CHA"));
        result.add(new MatchdayCalendar(69, "PHI", "CLE"));
        result.add(new MatchdayCalendar(69, "TOR", "IND"));
        result.add(new MatchdayCalendar(69, "NOR", "MIA"));
        result.add(new MatchdayCalendar(69, "DET", "NYK"));
        result.add(new MatchdayCalendar(69, "PHO", "CHI"));
        result.add(new MatchdayCalendar(69, "SAN", "MEM"));
        result.add(new MatchdayCalendar(69, "GSW", "MIL"));
        result.add(new MatchdayCalendar(69, "LAL", "DAL"));
        result.add(new MatchdayCalendar(69, "BOS", "DEN"));
        result.add(new MatchdayCalendar(69, "OKC", "UTA"));
        result.add(new MatchdayCalendar(69, "POR", "SAC"));

        result.add(new MatchdayCalendar(70, "DAL", "SAN"));
        result.add(new MatchdayCalendar(70, "DET", "TOR"));
        result.add(new MatchdayCalendar(70, "IND", "ATL"));
        result.add(new MatchdayCalendar(70, "GSW", "BRO"));
        result.add(new MatchdayCalendar(70, "PHO", "MIN"));
        result.add(new MatchdayCalendar(70, "WAS", "NOR"));
        result.add(new MatchdayCalendar(70, "LAL", "HOU"));
        result.add(new MatchdayCalendar(70, "ORL", "POR"));
        result.add(new MatchdayCalendar(70, "BOS", "LAC"));

        return result;
    }

    /**
     * Matchdays 71 to 77, 49 entries. Matchdays 72 and 77 have 12 entries each, while 71 and 74
     * have only two and three.
     */
    private static List<MatchdayCalendar> getWeekElevenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(71, "MIA", "NYK"));
        result.add(new MatchdayCalendar(71, "OKC", "DEN"));

        result.add(new MatchdayCalendar(72, "WAS", "IND"));
        result.add(new MatchdayCalendar(72, "DET", "PHI"));
        result.add(new MatchdayCalendar(72, "HOU", "ATL"));
        result.add(new MatchdayCalendar(72, "PHO", "MEM"));
        result.add(new MatchdayCalendar(72, "CHA", "MIN"));
        result.add(new MatchdayCalendar(72, "DAL", "NOR"));
        result.add(new MatchdayCalendar(72, "MIA", "BRO"));
        result.add(new MatchdayCalendar(72, "CHI", "MIL"));
        result.add(new MatchdayCalendar(72, "CLE", "UTA"));
        result.add(new MatchdayCalendar(72, "ORL", "SAC"));
        result.add(new MatchdayCalendar(72, "BOS", "GSW"));
        result.add(new MatchdayCalendar(72, "LAL", "LAC"));

        result.add(new MatchdayCalendar(73, "BRO", "TOR"));
        result.add(new MatchdayCalendar(73, "HOU", "WAS"));
        result.add(new MatchdayCalendar(73, "PHO", "DET"));
        result.add(new MatchdayCalendar(73, "NYK", "PHI"));
        result.add(new MatchdayCalendar(73, "CHA", "CHI"));
        result.add(new MatchdayCalendar(73, "MIL", "OKC"));
        result.add(new MatchdayCalendar(73, "NOR", "DAL"));
        result.add(new MatchdayCalendar(73, "ORL", "DEN"));
        result.add(new MatchdayCalendar(73, "BOS", "POR"));

        result.add(new MatchdayCalendar(74, "CLE", "SAC"));
        result.add(new MatchdayCalendar(74, "ATL", "MEM"));
        result.add(new MatchdayCalendar(74, "MIN", "SAN"));

        result.add(new MatchdayCalendar(75, "MIL", "TOR"));
        result.add(new MatchdayCalendar(75, "HOU", "BOS"));
        result.add(new MatchdayCalendar(75, "PHO", "NYK"));
        result.add(new MatchdayCalendar(75, "WAS", "CHI"));
        result.add(new MatchdayCalendar(75, "SAN", "NOR"));
        result.add(new MatchdayCalendar(75, "ORL", "DAL"));
        result.add(new MatchdayCalendar(75, "DEN", "UTA"));

        result.add(new MatchdayCalendar(76, "NYK", "CHA"));
        result.add(new MatchdayCalendar(76, "SAC", "IND"));
        result.add(new MatchdayCalendar(76, "OKC", "MEM"));
        result.add(new MatchdayCalendar(76, "CLE", "LAL"));

        result.add(new MatchdayCalendar(77, "CHI", "ORL"));
        result.add(new MatchdayCalendar(77, "CHA", "PHI"));
        result.add(new MatchdayCalendar(77, "MIA", "WAS"));
        result.add(new MatchdayCalendar(77, "TOR", "BOS"));
        result.add(new MatchdayCalendar(77, "MEM", "MIL"));
        result.add(new MatchdayCalendar(77, "SAC", "MIN"));
        result.add(new MatchdayCalendar(77, "HOU", "NOR"));
        result.add(new MatchdayCalendar(77, "UTA", "SAN"));
        result.add(new MatchdayCalendar(77, "LAL", "PHO"));
        result.add(new MatchdayCalendar(77, "CLE", "POR"));
        result.add(new MatchdayCalendar(77, "DEN", "GSW"));
        result.add(new MatchdayCalendar(77, "DAL", "LAC"));

        return result;
    }

    /**
     * Matchdays 78 to 84, 53 entries. Sizes range from 3 (matchday 78) to 12 (matchday 79). The
     * block order in getAllWeeksMatchCalendarList puts these directly after week eleven's entries.
     */
    private static List<MatchdayCalendar> getWeekTwelveMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(78, "NYK", "IND"));
        result.add(new MatchdayCalendar(78, "BRO", "ATL"));
        result.add(new MatchdayCalendar(78, "OKC", "HOU"));

        result.add(new MatchdayCalendar(79, "LAC", "NYK"));
        result.add(new MatchdayCalendar(79, "CHA", "ORL"));
        result.add(new MatchdayCalendar(79, "MIA", "PHI"));
        result.add(new MatchdayCalendar(79, "MIN", "TOR"));
        result.add(new MatchdayCalendar(79, "CHI", "WAS"));
        result.add(new MatchdayCalendar(79, "LAL", "BOS"));
        result.add(new MatchdayCalendar(79, "UTA", "DET"));
        result.add(new MatchdayCalendar(79, "SAC", "MEM"));
        result.add(new MatchdayCalendar(79, "POR", "SAN"));
        result.add(new MatchdayCalendar(79, "CLE", "DEN"));
        result.add(new MatchdayCalendar(79, "DAL", "PHO"));
        result.add(new MatchdayCalendar(79, "GSW", "OKC"));

        result.add(new MatchdayCalendar(80, "MIA", "CHA"));
        result.add(new MatchdayCalendar(80, "LAC", "IND"));
        result.add(new MatchdayCalendar(80, "DET", "WAS"));
        result.add(new MatchdayCalendar(80, "PHI", "CHI"));
        result.add(new MatchdayCalendar(80, "MIL", "HOU"));
        result.add(new MatchdayCalendar(80, "UTA", "MIN"));
        result.add(new MatchdayCalendar(80, "GSW", "NOR"));
        result.add(new MatchdayCalendar(80, "POR", "DAL"));

        result.add(new MatchdayCalendar(81, "LAL", "TOR"));
        result.add(new MatchdayCalendar(81, "BOS", "ORL"));
        result.add(new MatchdayCalendar(81, "SAC", "OKC"));
        result.add(new MatchdayCalendar(81, "MIL", "SAN"));
        result.add(new MatchdayCalendar(81, "DEN", "PHO"));

        result.add(new MatchdayCalendar(82, "DAL", "CLE"));
        result.add(new MatchdayCalendar(82, "LAC", "DET"));
        result.add(new MatchdayCalendar(82, "TOR", "CHA"));
        result.add(new MatchdayCalendar(82, "PHI", "WAS"));
        result.add(new MatchdayCalendar(82, "BRO", "NYK"));
        result.add(new MatchdayCalendar(82, "NOR", "MEM"));
        result.add(new MatchdayCalendar(82, "MIA", "ATL"));
        result.add(new MatchdayCalendar(82, "LAL", "CHI"));
        result.add(new MatchdayCalendar(82, "POR", "HOU"));
        result.add(new MatchdayCalendar(82, "IND", "GSW"));

        result.add(new MatchdayCalendar(83, "ORL", "BRO"));
        result.add(new MatchdayCalendar(83, "BOS", "MIA"));
        result.add(new MatchdayCalendar(83, "SAC", "NOR"));
        result.add(new MatchdayCalendar(83, "POR", "OKC"));
        result.add(new MatchdayCalendar(83, "MIN", "UTA"));

        result.add(new MatchdayCalendar(84, "LAC", "CHA"));
        result.add(new MatchdayCalendar(84, "CHI", "CLE"));
        result.add(new MatchdayCalendar(84, "ATL", "ORL"));
        result.add(new MatchdayCalendar(84, "DAL", "TOR"));
        result.add(new MatchdayCalendar(84, "BOS", "WAS"));
        result.add(new MatchdayCalendar(84, "PHI", "NYK"));
        result.add(new MatchdayCalendar(84, "SAC", "HOU"));
        result.add(new MatchdayCalendar(84, "DET", "MIL"));
        result.add(new MatchdayCalendar(84, "IND", "PHO"));
        result.add(new MatchdayCalendar(84, "OKC", "SAN"));

        return result;
    }

    /**
     * Matchdays 85 to 90 only, 44 entries across six days. No block uses matchday 91, so after 90
     * the calendar goes straight to 92, the first special entry.
     */
    private static List<MatchdayCalendar> getWeekThirteenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(85, "LAL", "MIA"));
        result.add(new MatchdayCalendar(85, "DEN", "POR"));

        result.add(new MatchdayCalendar(86, "LAL", "ORL"));
        result.add(new MatchdayCalendar(86, "TOR", "PHI"));
        result.add(new MatchdayCalendar(86, "SAN", "ATL"));
        result.add(new MatchdayCalendar(86, "OKC", "BOS"));
        result.add(new MatchdayCalendar(86, "DAL", "BRO"));
        result.add(new MatchdayCalendar(86, "MIL", "CLE"));
        result.add(new MatchdayCalendar(86, "NOR", "DET"));
        result.add(new MatchdayCalendar(86, "CHA", "NYK"));
        result.add(new MatchdayCalendar(86, "LAC", "CHI"));
        result.add(new MatchdayCalendar(86, "MEM", "HOU"));
        result.add(new MatchdayCalendar(86, "WAS", "PHO"));
        result.add(new MatchdayCalendar(86, "IND", "SAC"));
        result.add(new MatchdayCalendar(86, "MIN", "GSW"));

        result.add(new MatchdayCalendar(87, "CHI", "CHA"));
        result.add(new MatchdayCalendar(87, "LAC", "TOR"));
        result.add(new MatchdayCalendar(87, "OKC", "PHI"));
        result.add(new MatchdayCalendar(87, "HOU", "MEM"));
        result.add(new MatchdayCalendar(87, "ATL", "MIL"));
        result.add(new MatchdayCalendar(87, "IND", "DEN"));
        result.add(new MatchdayCalendar(87, "WAS", "UTA"));
        result.add(new MatchdayCalendar(87, "MIN", "POR"));

        result.add(new MatchdayCalendar(88, "SAN", "MIA"));
        result.add(new MatchdayCalendar(88, "LAL", "NYK"));
        result.add(new MatchdayCalendar(88, "ORL", "NOR"));
        result.add(new MatchdayCalendar(88, "PHO", "CLE"));
        result.add(new MatchdayCalendar(88, "BRO", "BOS"));
        result.add(new MatchdayCalendar(88, "DET", "DAL"));
        result.add(new MatchdayCalendar(88, "POR", "GSW"));
        result.add(new MatchdayCalendar(88, "DEN", "SAC"));

        result.add(new MatchdayCalendar(89, "PHO", "PHI"));
        result.add(new MatchdayCalendar(89, "TOR", "BRO"));
        result.add(new MatchdayCalendar(89, "MIN", "CHI"));
        result.add(new MatchdayCalendar(89, "LAC", "MIL"));
        result.add(new MatchdayCalendar(89, "ATL", "OKC"));
        result.add(new MatchdayCalendar(89, "SAC", "UTA"));

        result.add(new MatchdayCalendar(90, "NOR", "CLE"));
        result.add(new MatchdayCalendar(90, "ORL", "DET"));
        result.add(new MatchdayCalendar(90, "BOS", "NYK"));
        result.add(new MatchdayCalendar(90, "SAN", "HOU"));
        result.add(new MatchdayCalendar(90, "MEM", "POR"));
        result.add(new MatchdayCalendar(90, "WAS", "GSW"));
        result.add(new MatchdayCalendar(90, "IND", "LAL"));

        return result;
    }

    /**
     * Matchdays 92 to 98, the smallest block with 37 entries. It holds the two special
     * single-entry days 92 and 93, which league marks as type 3 by number. Matchday 98 also has a
     * single entry.
     */
    private static List<MatchdayCalendar> getWeekFourteenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        // The codes ASR, ASS, ASE and ASW are not among the 30 regular codes. They resolve to
        // teams only if teamList contains teams with exactly these codes; otherwise the match gets
        // null teams.
        result.add(new MatchdayCalendar(92, "ASR", "ASS"));
        result.add(new MatchdayCalendar(93, "ASE", "ASW"));

        result.add(new MatchdayCalendar(94, "OKC", "MIA"));
        result.add(new MatchdayCalendar(94, "ORL", "TOR"));
        result.add(new MatchdayCalendar(94, "DET", "ATL"));
        result.add(new MatchdayCalendar(94, "PHI", "BOS"));
        result.add(new MatchdayCalendar(94, "PHO", "MIL"));
        result.add(new MatchdayCalendar(94, "NOR", "MIN"));
        result.add(new MatchdayCalendar(94, "HOU", "DAL"));
        result.add(new MatchdayCalendar(94, "CHA", "DEN"));
        result.add(new MatchdayCalendar(94, "CHI", "SAN"));
        result.add(new MatchdayCalendar(94, "MEM", "SAC"));
        result.add(new MatchdayCalendar(94, "WAS", "LAC"));

        result.add(new MatchdayCalendar(95, "PHO", "IND"));
        result.add(new MatchdayCalendar(95, "CLE", "NYK"));
        result.add(new MatchdayCalendar(95, "LAC", "GSW"));

        result.add(new MatchdayCalendar(96, "MIL", "ORL"));
        result.add(new MatchdayCalendar(96, "ATL", "PHI"));
        result.add(new MatchdayCalendar(96, "MEM", "MIN"));
        result.add(new MatchdayCalendar(96, "OKC", "BRO"));
        result.add(new MatchdayCalendar(96, "SAC", "DAL"));
        result.add(new MatchdayCalendar(96, "TOR", "DEN"));
        result.add(new MatchdayCalendar(96, "CHA", "LAL"));
        result.add(new MatchdayCalendar(96, "GSW", "UTA"));


        result.add(new MatchdayCalendar(97, "BRO", "IND"));
        result.add(new MatchdayCalendar(97, "OKC", "WAS"));
        result.add(new MatchdayCalendar(97, "MIN", "ATL"));
        result.add(new MatchdayCalendar(97, "PHI", "DET"));
        result.add(new MatchdayCalendar(97, "CLE", "HOU"));
        result.add(new MatchdayCalendar(97, "MIL", "MEM"));
        result.add(new MatchdayCalendar(97, "CHI", "NOR"));
        result.add(new MatchdayCalendar(97, "SAC", "SAN"));
        result.add(new MatchdayCalendar(97, "MIA", "NYK"));
        result.add(new MatchdayCalendar(97, "CHA", "PHO"));
        result.add(new MatchdayCalendar(97, "TOR", "POR"));
        result.add(new MatchdayCalendar(97, "UTA", "LAC"));

        // The only entry on matchday 98, so every code except ORL and BOS is idle that day.
        result.add(new MatchdayCalendar(98, "ORL", "BOS"));

        return result;
    }

    /**
     * Matchdays 99 to 105, 54 entries. Matchday 101 is the fullest with 12 entries and matchday
     * 102 the smallest with two.
     */
    private static List<MatchdayCalendar> getWeekFifteenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(99, "ORL", "IND"));
        result.add(new MatchdayCalendar(99, "POR", "WAS"));
        result.add(new MatchdayCalendar(99, "PHI", "BRO"));
        result.add(new MatchdayCalendar(99, "DET", "MIA"));
        result.add(new MatchdayCalendar(99, "NYK", "MIL"));
        result.add(new MatchdayCalendar(99, "SAN", "NOR"));
        result.add(new MatchdayCalendar(99, "MEM", "OKC"));
        result.add(new MatchdayCalendar(99, "CLE", "DAL"));
        result.add(new MatchdayCalendar(99, "LAC", "DEN"));
        result.add(new MatchdayCalendar(99, "TOR", "UTA"));
        result.add(new MatchdayCalendar(99, "CHI", "SAC"));

        result.add(new MatchdayCalendar(100, "IND", "ATL"));
        result.add(new MatchdayCalendar(100, "LAL", "MIN"));
        result.add(new MatchdayCalendar(100, "CHI", "PHO"));
        result.add(new MatchdayCalendar(100, "CHA", "GSW"));

        result.add(new MatchdayCalendar(101, "LAL", "CLE"));
        result.add(new MatchdayCalendar(101, "BOS", "PHI"));
        result.add(new MatchdayCalendar(101, "SAN", "WAS"));
        result.add(new MatchdayCalendar(101, "POR", "NYK"));
        result.add(new MatchdayCalendar(101, "PHO", "HOU"));
        result.add(new MatchdayCalendar(101, "DAL", "MEM"));
        result.add(new MatchdayCalendar(101, "ATL", "NOR"));
        result.add(new MatchdayCalendar(101, "MIN", "OKC"));
        result.add(new MatchdayCalendar(101, "DET", "ORL"));
        result.add(new MatchdayCalendar(101, "MIL", "DEN"));
        result.add(new MatchdayCalendar(101, "TOR", "SAC"));
        result.add(new MatchdayCalendar(101, "MIA", "LAC"));

        result.add(new MatchdayCalendar(102, "SAN", "BRO"));
        result.add(new MatchdayCalendar(102, "CHI", "GSW"));

        result.add(new MatchdayCalendar(103, "POR", "IND"));
        result.add(new MatchdayCalendar(103, "OKC", "ORL"));
        result.add(new MatchdayCalendar(103, "LAL", "PHI"));
        result.add(new MatchdayCalendar(103, "CLE", "WAS"));
        result.add(new MatchdayCalendar(103, "SAC", "BOS"));
        result.add(new MatchdayCalendar(103, "BRO", "DET"));
        result.add(new MatchdayCalendar(103, "DEN", "NYK"));
        result.add(new MatchdayCalendar(103, "UTA", "DAL"));
        result.add(new MatchdayCalendar(103, "MIN", "NOR"));
        result.add(new MatchdayCalendar(103, "TOR", "LAC"));

        result.add(new MatchdayCalendar(104, "SAN", "CHA"));
        result.add(new MatchdayCalendar(104, "MEM", "ATL"));
        result.add(new MatchdayCalendar(104, "DEN", "DET"));
        result.add(new MatchdayCalendar(104, "POR", "MIN"));
        result.add(new MatchdayCalendar(104, "HOU", "MIL"));
        result.add(new MatchdayCalendar(104, "GSW", "PHO"));
        result.add(new MatchdayCalendar(104, "MIA", "UTA"));

        result.add(new MatchdayCalendar(105, "NYK", "OKC"));
        result.add(new MatchdayCalendar(105, "CHI", "LAL"));
        result.add(new MatchdayCalendar(105, "DAL", "BOS"));
        result.add(new MatchdayCalendar(105, "NOR", "BRO"));
        result.add(new MatchdayCalendar(105, "MEM", "CLE"));
        result.add(new MatchdayCalendar(105, "IND", "ORL"));
        result.add(new MatchdayCalendar(105, "SAC", "WAS"));
        result.add(new MatchdayCalendar(105, "PHI", "LAC"));

        return result;
    }

    /**
     * Matchdays 106 to 112, 51 entries. Matchday 108 has 13 entries, while 109 and 112 have two
     * and three.
     */
    private static List<MatchdayCalendar> getWeekSixteenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(106, "DEN", "IND"));
        result.add(new MatchdayCalendar(106, "NOR", "TOR"));
        result.add(new MatchdayCalendar(106, "SAN", "DET"));
        result.add(new MatchdayCalendar(106, "BOS", "MIL"));
        result.add(new MatchdayCalendar(106, "HOU", "MIN"));
        result.add(new MatchdayCalendar(106, "PHI", "GSW"));

        result.add(new MatchdayCalendar(107, "DAL", "CHA"));
        result.add(new MatchdayCalendar(107, "SAC", "CLE"));
        result.add(new MatchdayCalendar(107, "ATL", "CHI"));
        result.add(new MatchdayCalendar(107, "WAS", "MEM"));
        result.add(new MatchdayCalendar(107, "MIA", "PHO"));
        result.add(new MatchdayCalendar(107, "OKC", "POR"));
        result.add(new MatchdayCalendar(107, "UTA", "LAL"));

        result.add(new MatchdayCalendar(108, "DAL", "IND"));
        result.add(new MatchdayCalendar(108, "MEM", "ORL"));
        result.add(new MatchdayCalendar(108, "ATL", "TOR"));
        result.add(new MatchdayCalendar(108, "SAN", "BOS"));
        result.add(new MatchdayCalendar(108, "CHA", "BRO"));
        result.add(new MatchdayCalendar(108, "CLE", "DET"));
        result.add(new MatchdayCalendar(108, "SAC", "NYK"));
        result.add(new MatchdayCalendar(108, "WAS", "HOU"));
        result.add(new MatchdayCalendar(108, "NOR", "MIL"));
        result.add(new MatchdayCalendar(108, "DEN", "MIN"));
        result.add(new MatchdayCalendar(108, "PHI", "UTA"));
        result.add(new MatchdayCalendar(108, "MIA", "GSW"));
        result.add(new MatchdayCalendar(108, "POR", "LAC"));

        result.add(new MatchdayCalendar(109, "BRO", "CHI"));
        result.add(new MatchdayCalendar(109, "OKC", "LAL"));

        result.add(new MatchdayCalendar(110, "ATL", "IND"));
        result.add(new MatchdayCalendar(110, "CLE", "PHI"));
        result.add(new MatchdayCalendar(110, "TOR", "WAS"));
        result.add(new MatchdayCalendar(110, "CHA", "DET"));
        result.add(new MatchdayCalendar(110, "NYK", "MEM"));
        result.add(new MatchdayCalendar(110, "ORL", "MIL"));
        result.add(new MatchdayCalendar(110, "MIA", "DAL"));
        result.add(new MatchdayCalendar(110, "PHO", "DEN"));
        result.add(new MatchdayCalendar(110, "SAN", "LAC"));

        result.add(new MatchdayCalendar(111, "DET", "CHA"));
        result.add(new MatchdayCalendar(111, "ORL", "CLE"));
        result.add(new MatchdayCalendar(111, "CHI", "TOR"));
        result.add(new MatchdayCalendar(111, "WAS", "ATL"));
        result.add(new MatchdayCalendar(111, "IND", "MIN"));
        result.add(new MatchdayCalendar(111, "NYK", "NOR"));
        result.add(new MatchdayCalendar(111, "BOS", "PHO"));
        result.add(new MatchdayCalendar(111, "BRO", "UTA"));
        result.add(new MatchdayCalendar(111, "SAN", "POR"));
        result.add(new MatchdayCalendar(111, "GSW", "SAC"));
        result.add(new MatchdayCalendar(111, "HOU", "LAL"));

        result.add(new MatchdayCalendar(112, "DEN", "MIL"));
        result.add(new MatchdayCalendar(112, "MIA", "OKC"));
        result.add(new MatchdayCalendar(112, "HOU", "GSW"));

        return result;
    }

    /**
     * Matchdays 113 to 119, 52 entries. Matchdays 113 and 118 hold ten entries each, and matchday
     * 119 closes the block with four.
     */
    private static List<MatchdayCalendar> getWeekSeventeenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(113, "NOR", "CHA"));
        result.add(new MatchdayCalendar(113, "NYK", "ORL"));
        result.add(new MatchdayCalendar(113, "DAL", "PHI"));
        result.add(new MatchdayCalendar(113, "CLE", "TOR"));
        result.add(new MatchdayCalendar(113, "ATL", "DET"));
        result.add(new MatchdayCalendar(113, "DEN", "CHI"));
        result.add(new MatchdayCalendar(113, "LAC", "MEM"));
        result.add(new MatchdayCalendar(113, "SAN", "PHO"));
        result.add(new MatchdayCalendar(113, "UTA", "POR"));
        result.add(new MatchdayCalendar(113, "BOS", "LAL"));

        result.add(new MatchdayCalendar(114, "MEM", "CHA"));
        result.add(new MatchdayCalendar(114, "NOR", "WAS"));
        result.add(new MatchdayCalendar(114, "NYK", "ATL"));
        result.add(new MatchdayCalendar(114, "DAL", "DET"));
        result.add(new MatchdayCalendar(114, "IND", "MIL"));
        result.add(new MatchdayCalendar(114, "MIN", "UTA"));
        result.add(new MatchdayCalendar(114, "BOS", "SAC"));
        result.add(new MatchdayCalendar(114, "BRO", "GSW"));

        result.add(new MatchdayCalendar(115, "LAC", "OKC"));
        result.add(new MatchdayCalendar(115, "CHI", "MIA"));
        result.add(new MatchdayCalendar(115, "WAS", "CLE"));
        result.add(new MatchdayCalendar(115, "ORL", "TOR"));
        result.add(new MatchdayCalendar(115, "SAC", "DEN"));
        result.add(new MatchdayCalendar(115, "HOU", "PHO"));
        result.add(new MatchdayCalendar(115, "BRO", "LAL"));
        result.add(new MatchdayCalendar(115, "MIN", "POR"));

        result.add(new MatchdayCalendar(116, "MIL", "PHI"));
        result.add(new MatchdayCalendar(116, "GSW", "DET"));
        result.add(new MatchdayCalendar(116, "DAL", "NYK"));
        result.add(new MatchdayCalendar(116, "LAC", "NOR"));
        result.add(new MatchdayCalendar(116, "BOS", "UTA"));

        result.add(new MatchdayCalendar(117, "TOR", "CLE"));
        result.add(new MatchdayCalendar(117, "LAL", "IND"));
        result.add(new MatchdayCalendar(117, "ORL", "WAS"));
        result.add(new MatchdayCalendar(117, "CHI", "ATL"));
        result.add(new MatchdayCalendar(117, "POR", "DEN"));
        result.add(new MatchdayCalendar(117, "MIN", "PHO"));
        result.add(new MatchdayCalendar(117, "HOU", "SAC"));

        result.add(new MatchdayCalendar(118, "ORL", "PHI"));
        result.add(new MatchdayCalendar(118, "ATL", "BOS"));
        result.add(new MatchdayCalendar(118, "GSW", "CHI"));
        result.add(new MatchdayCalendar(118, "NOR", "DAL"));
        result.add(new MatchdayCalendar(118, "LAL", "MEM"));
        result.add(new MatchdayCalendar(118, "CLE", "OKC"));
        result.add(new MatchdayCalendar(118, "DET", "SAN"));
        result.add(new MatchdayCalendar(118, "PHO", "UTA"));
        result.add(new MatchdayCalendar(118, "BRO", "POR"));
        result.add(new MatchdayCalendar(118, "HOU", "LAC"));

        result.add(new MatchdayCalendar(119, "MIL", "IND"));
        result.add(new MatchdayCalendar(119, "WAS", "TOR"));
        result.add(new MatchdayCalendar(119, "NYK", "MIA"));
        result.add(new MatchdayCalendar(119, "BRO", "DEN"));

        return result;
    }

    /**
     * Matchdays 120 to 126, 50 entries. Matchday 125 is the fullest with ten entries and matchday
     * 126 has three.
     */
    private static List<MatchdayCalendar> getWeekEighteenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(120, "UTA", "CLE"));
        result.add(new MatchdayCalendar(120, "MEM", "OKC"));
        result.add(new MatchdayCalendar(120, "GSW", "NYK"));
        result.add(new MatchdayCalendar(120, "CHI", "DAL"));
        result.add(new MatchdayCalendar(120, "CHA", "SAN"));
        result.add(new MatchdayCalendar(120, "SAC", "LAL"));
        result.add(new MatchdayCalendar(120, "NOR", "PHO"));

        result.add(new MatchdayCalendar(121, "ORL", "MIA"));
        result.add(new MatchdayCalendar(121, "WAS", "PHI"));
        result.add(new MatchdayCalendar(121, "DET", "HOU"));
        result.add(new MatchdayCalendar(121, "IND", "BOS"));
        result.add(new MatchdayCalendar(121, "BRO", "MIL"));
        result.add(new MatchdayCalendar(121, "CLE", "MEM"));
        result.add(new MatchdayCalendar(121, "DEN", "POR"));
        result.add(new MatchdayCalendar(121, "MIN", "SAC"));
        result.add(new MatchdayCalendar(121, "NOR", "LAC"));

        result.add(new MatchdayCalendar(122, "NYK", "CHI"));
        result.add(new MatchdayCalendar(122, "GSW", "TOR"));
        result.add(new MatchdayCalendar(122, "UTA", "IND"));
        result.add(new MatchdayCalendar(122, "PHI", "ORL"));
        result.add(new MatchdayCalendar(122, "CHA", "OKC"));
        result.add(new MatchdayCalendar(122, "DAL", "SAN"));
        result.add(new MatchdayCalendar(122, "ATL", "PHO"));

        result.add(new MatchdayCalendar(123, "MEM", "WAS"));
        result.add(new MatchdayCalendar(123, "CHI", "BRO"));
        result.add(new MatchdayCalendar(123, "NYK", "DET"));
        result.add(new MatchdayCalendar(123, "CHA", "MIA"));
        result.add(new MatchdayCalendar(123, "UTA", "MIL"));
        result.add(new MatchdayCalendar(123, "MIN", "DEN"));
        result.add(new MatchdayCalendar(123, "LAL", "POR"));
        result.add(new MatchdayCalendar(123, "NOR", "SAC"));

        result.add(new MatchdayCalendar(124, "SAN", "CLE"));
        result.add(new MatchdayCalendar(124, "GSW", "IND"));
        result.add(new MatchdayCalendar(124, "MIA", "HOU"));
        result.add(new MatchdayCalendar(124, "PHI", "OKC"));
        result.add(new MatchdayCalendar(124, "LAC", "PHO"));
        result.add(new MatchdayCalendar(124, "NOR", "LAL"));

        result.add(new MatchdayCalendar(125, "IND", "CHA"));
        result.add(new MatchdayCalendar(125, "HOU", "ORL"));
        result.add(new MatchdayCalendar(125, "UTA", "WAS"));
        result.add(new MatchdayCalendar(125, "GSW", "BOS"));
        result.add(new MatchdayCalendar(125, "MEM", "BRO"));
        result.add(new MatchdayCalendar(125, "CHI", "DET"));
        result.add(new MatchdayCalendar(125, "SAC", "MIL"));
        result.add(new MatchdayCalendar(125, "NYK", "MIN"));
        result.add(new MatchdayCalendar(125, "DAL", "DEN"));
        result.add(new MatchdayCalendar(125, "ATL", "POR"));

        result.add(new MatchdayCalendar(126, "MIA", "SAN"));
        result.add(new MatchdayCalendar(126, "OKC", "PHO"));
        result.add(new MatchdayCalendar(126, "LAC", "LAL"));

        return result;
    }

    /**
     * Matchdays 127 to 133, 54 entries. Matchdays 127 and 132 hold 11 entries each and matchday
     * 133 only three.
     */
    private static List<MatchdayCalendar> getWeekNineteenMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(127, "MEM", "CHI"));
        result.add(new MatchdayCalendar(127, "CLE", "CHA"));
        result.add(new MatchdayCalendar(127, "SAC", "TOR"));
        result.add(new MatchdayCalendar(127, "BRO", "BOS"));
        result.add(new MatchdayCalendar(127, "UTA", "NYK"));
        result.add(new MatchdayCalendar(127, "DET", "MIN"));
        result.add(new MatchdayCalendar(127, "MIL", "NOR"));
        result.add(new MatchdayCalendar(127, "POR", "DAL"));
        result.add(new MatchdayCalendar(127, "LAL", "DEN"));
        result.add(new MatchdayCalendar(127, "IND", "HOU"));
        result.add(new MatchdayCalendar(127, "ATL", "GSW"));

        result.add(new MatchdayCalendar(128, "NYK", "CLE"));
        result.add(new MatchdayCalendar(128, "UTA", "PHI"));
        result.add(new MatchdayCalendar(128, "CHA", "MEM"));
        result.add(new MatchdayCalendar(128, "WAS", "MIL"));
        result.add(new MatchdayCalendar(128, "ORL", "SAN"));
        result.add(new MatchdayCalendar(128, "ATL", "LAC"));

        result.add(new MatchdayCalendar(129, "MIA", "CHI"));
        result.add(new MatchdayCalendar(129, "OKC", "LAL"));
        result.add(new MatchdayCalendar(129, "DEN", "NOR"));
        result.add(new MatchdayCalendar(129, "DET", "BOS"));
        result.add(new MatchdayCalendar(129, "SAC", "BRO"));
        result.add(new MatchdayCalendar(129, "POR", "HOU"));
        result.add(new MatchdayCalendar(129, "TOR", "MIN"));
        result.add(new MatchdayCalendar(129, "IND", "DAL"));
        result.add(new MatchdayCalendar(129, "PHO", "GSW"));

        result.add(new MatchdayCalendar(130, "DEN", "CHA"));
        result.add(new MatchdayCalendar(130, "TOR", "BRO"));
        result.add(new MatchdayCalendar(130, "WAS", "MIA"));
        result.add(new MatchdayCalendar(130, "PHI", "NYK"));
        result.add(new MatchdayCalendar(130, "ORL", "MIL"));
        result.add(new MatchdayCalendar(130, "ATL", "UTA"));
        result.add(new MatchdayCalendar(130, "PHO", "LAC"));

        result.add(new MatchdayCalendar(131, "BOS", "IND"));
        result.add(new MatchdayCalendar(131, "SAC", "DET"));
        result.add(new MatchdayCalendar(131, "SAN", "CHI"));
        result.add(new MatchdayCalendar(131, "POR", "MEM"));
        result.add(new MatchdayCalendar(131, "MIL", "MIN"));
        result.add(new MatchdayCalendar(131, "HOU", "OKC"));
        result.add(new MatchdayCalendar(131, "DAL", "GSW"));

        result.add(new MatchdayCalendar(132, "BRO", "MIA"));
        result.add(new MatchdayCalendar(132, "DEN", "ORL"));
        result.add(new MatchdayCalendar(132, "SAC", "PHI"));
        result.add(new MatchdayCalendar(132, "DET", "TOR"));
        result.add(new MatchdayCalendar(132, "CHA", "WAS"));
        result.add(new MatchdayCalendar(132, "NYK", "BOS"));
        result.add(new MatchdayCalendar(132, "MEM", "NOR"));
        result.add(new MatchdayCalendar(132, "DAL", "UTA"));
        result.add(new MatchdayCalendar(132, "POR", "SAN"));
        result.add(new MatchdayCalendar(132, "CLE", "PHO"));
        result.add(new MatchdayCalendar(132, "GSW", "LAC"));

        result.add(new MatchdayCalendar(133, "HOU", "CHI"));
        result.add(new MatchdayCalendar(133, "MIL", "ATL"));
        result.add(new MatchdayCalendar(133, "LAL", "OKC"));

        return result;
    }

    /**
     * Matchdays 134 to 140, 51 entries. Sizes range from 4 (matchday 140) to 10 (matchdays 134 and
     * 139). The blank lines in the method have no effect.
     */
    private static List<MatchdayCalendar> getWeekTwentyMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(134, "MIN", "CHA"));
        result.add(new MatchdayCalendar(134, "WAS", "ORL"));
        result.add(new MatchdayCalendar(134, "IND", "PHI"));
        result.add(new MatchdayCalendar(134, "MEM", "TOR"));
        result.add(new MatchdayCalendar(134, "PHO", "BOS"));
        result.add(new MatchdayCalendar(134, "DEN", "MIA"));
        result.add(new MatchdayCalendar(134, "POR", "NOR"));
        result.add(new MatchdayCalendar(134, "LAL", "SAN"));
        result.add(new MatchdayCalendar(134, "LAC", "UTA"));
        result.add(new MatchdayCalendar(134, "CLE", "GSW"));

        result.add(new MatchdayCalendar(135, "MIL", "NYK"));
        result.add(new MatchdayCalendar(135, "BRO", "WAS"));
        result.add(new MatchdayCalendar(135, "DEN", "ATL"));
        result.add(new MatchdayCalendar(135, "IND", "DET"));
        result.add(new MatchdayCalendar(135, "MEM", "PHI"));
        result.add(new MatchdayCalendar(135, "SAC", "CHI"));


        result.add(new MatchdayCalendar(136, "CHA", "MIL"));
        result.add(new MatchdayCalendar(136, "PHO", "TOR"));
        result.add(new MatchdayCalendar(136, "HOU", "MIA"));
        result.add(new MatchdayCalendar(136, "BOS", "NOR"));
        result.add(new MatchdayCalendar(136, "SAC", "MIN"));
        result.add(new MatchdayCalendar(136, "DAL", "OKC"));
        result.add(new MatchdayCalendar(136, "UTA", "SAN"));
        result.add(new MatchdayCalendar(136, "GSW", "POR"));
        result.add(new MatchdayCalendar(136, "CLE", "LAC"));

        result.add(new MatchdayCalendar(137, "ATL", "CHA"));
        result.add(new MatchdayCalendar(137, "PHI", "IND"));
        result.add(new MatchdayCalendar(137, "PHO", "BRO"));
        result.add(new MatchdayCalendar(137, "OKC", "CHI"));
        result.add(new MatchdayCalendar(137, "UTA", "HOU"));
        result.add(new MatchdayCalendar(137, "BOS", "DAL"));
        result.add(new MatchdayCalendar(137, "LAC", "DEN"));


        result.add(new MatchdayCalendar(138, "MIA", "CLE"));
        result.add(new MatchdayCalendar(138, "TOR", "ATL"));
        result.add(new MatchdayCalendar(138, "MIL", "POR"));
        result.add(new MatchdayCalendar(138, "WAS", "SAC"));
        result.add(new MatchdayCalendar(138, "ORL", "GSW"));

        result.add(new MatchdayCalendar(139, "CHI", "PHI"));
        result.add(new MatchdayCalendar(139, "MIA", "BOS"));
        result.add(new MatchdayCalendar(139, "CHA", "BRO"));
        result.add(new MatchdayCalendar(139, "UTA", "MEM"));
        result.add(new MatchdayCalendar(139, "TOR", "NOR"));
        result.add(new MatchdayCalendar(139, "IND", "NYK"));
        result.add(new MatchdayCalendar(139, "MIN", "DAL"));
        result.add(new MatchdayCalendar(139, "DET", "DEN"));
        result.add(new MatchdayCalendar(139, "ORL", "PHO"));
        result.add(new MatchdayCalendar(139, "SAN", "LAL"));

        result.add(new MatchdayCalendar(140, "OKC", "CLE"));
        result.add(new MatchdayCalendar(140, "MIN", "HOU"));
        result.add(new MatchdayCalendar(140, "WAS", "POR"));
        result.add(new MatchdayCalendar(140, "MIL", "GSW"));

        return result;
    }

    /**
     * Matchdays 141 to 147, 53 entries. Matchdays 141, 144 and 146 hold ten entries each, while
     * 145 and 147 hold four.
     */
    private static List<MatchdayCalendar> getWeekTwentyOneMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(141, "CHI", "IND"));
        result.add(new MatchdayCalendar(141, "NYK", "PHI"));
        result.add(new MatchdayCalendar(141, "OKC", "TOR"));
        result.add(new MatchdayCalendar(141, "NOR", "ATL"));
        result.add(new MatchdayCalendar(141, "BOS", "BRO"));
        result.add(new MatchdayCalendar(141, "MEM", "MIA"));
        result.add(new MatchdayCalendar(141, "DEN", "DAL"));
        result.add(new MatchdayCalendar(141, "DET", "PHO"));
        result.add(new MatchdayCalendar(141, "SAN", "SAC"));
        result.add(new MatchdayCalendar(141, "WAS", "LAL"));

        result.add(new MatchdayCalendar(142, "POR", "CHA"));
        result.add(new MatchdayCalendar(142, "HOU", "CLE"));
        result.add(new MatchdayCalendar(142, "PHI", "CHI"));
        result.add(new MatchdayCalendar(142, "IND", "MEM"));
        result.add(new MatchdayCalendar(142, "MIA", "NOR"));
        result.add(new MatchdayCalendar(142, "ORL", "UTA"));
        result.add(new MatchdayCalendar(142, "SAN", "GSW"));
        result.add(new MatchdayCalendar(142, "DET", "LAC"));

        result.add(new MatchdayCalendar(143, "ATL", "TOR"));
        result.add(new MatchdayCalendar(143, "PHO", "MIN"));
        result.add(new MatchdayCalendar(143, "WAS", "DEN"));
        result.add(new MatchdayCalendar(143, "MIL", "SAC"));
        result.add(new MatchdayCalendar(143, "BRO", "DAL"));
        result.add(new MatchdayCalendar(143, "CLE", "NYK"));
        result.add(new MatchdayCalendar(143, "ORL", "LAL"));

        result.add(new MatchdayCalendar(144, "HOU", "CHA"));
        result.add(new MatchdayCalendar(144, "PHO", "ATL"));
        result.add(new MatchdayCalendar(144, "POR", "MIA"));
        result.add(new MatchdayCalendar(144, "IND", "CHI"));
        result.add(new MatchdayCalendar(144, "MIN", "MEM"));
        result.add(new MatchdayCalendar(144, "BRO", "NOR"));
        result.add(new MatchdayCalendar(144, "DEN", "OKC"));
        result.add(new MatchdayCalendar(144, "PHI", "SAN"));
        result.add(new MatchdayCalendar(144, "DET", "UTA"));
        result.add(new MatchdayCalendar(144, "MIL", "LAC"));

        result.add(new MatchdayCalendar(145, "TOR", "CLE"));
        result.add(new MatchdayCalendar(145, "POR", "ORL"));
        result.add(new MatchdayCalendar(145, "OKC", "DAL"));
        result.add(new MatchdayCalendar(145, "NYK", "LAL"));

        result.add(new MatchdayCalendar(146, "BRO", "CHA"));
        result.add(new MatchdayCalendar(146, "PHO", "WAS"));
        result.add(new MatchdayCalendar(146, "TOR", "BOS"));
        result.add(new MatchdayCalendar(146, "CLE", "DET"));
        result.add(new MatchdayCalendar(146, "ATL", "MIN"));
        result.add(new MatchdayCalendar(146, "LAC", "NOR"));
        result.add(new MatchdayCalendar(146, "MIA", "IND"));
        result.add(new MatchdayCalendar(146, "DEN", "SAN"));
        result.add(new MatchdayCalendar(146, "NYK", "SAC"));
        result.add(new MatchdayCalendar(146, "MEM", "UTA"));

        result.add(new MatchdayCalendar(147, "POR", "ATL"));
        result.add(new MatchdayCalendar(147, "PHI", "HOU"));
        result.add(new MatchdayCalendar(147, "LAL", "MIL"));
        result.add(new MatchdayCalendar(147, "LAC", "DAL"));

        return result;
    }

    /**
     * Matchdays 148 to 154, 54 entries. Matchday 153 has 13 entries, and matchday 154 has only
     * SAN–OKC and DAL–LAC.
     */
    private static List<MatchdayCalendar> getWeekTwentyTwoMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(148, "CHA", "ORL"));
        result.add(new MatchdayCalendar(148, "BOS", "TOR"));
        result.add(new MatchdayCalendar(148, "IND", "WAS"));
        result.add(new MatchdayCalendar(148, "CLE", "BRO"));
        result.add(new MatchdayCalendar(148, "MIA", "DET"));
        result.add(new MatchdayCalendar(148, "POR", "CHI"));
        result.add(new MatchdayCalendar(148, "LAL", "MIN"));
        result.add(new MatchdayCalendar(148, "UTA", "NOR"));
        result.add(new MatchdayCalendar(148, "SAC", "OKC"));
        result.add(new MatchdayCalendar(148, "SAN", "DEN"));
        result.add(new MatchdayCalendar(148, "NYK", "PHO"));
        result.add(new MatchdayCalendar(148, "MEM", "GSW"));

        result.add(new MatchdayCalendar(149, "DET", "PHI"));
        result.add(new MatchdayCalendar(149, "LAC", "HOU"));
        result.add(new MatchdayCalendar(149, "ATL", "WAS"));
        result.add(new MatchdayCalendar(149, "SAC", "DAL"));
        result.add(new MatchdayCalendar(149, "MIA", "MIL"));
        result.add(new MatchdayCalendar(149, "NOR", "SAN"));

        result.add(new MatchdayCalendar(150, "UTA", "OKC"));
        result.add(new MatchdayCalendar(150, "IND", "CLE"));
        result.add(new MatchdayCalendar(150, "MIN", "BRO"));
        result.add(new MatchdayCalendar(150, "TOR", "ORL"));
        result.add(new MatchdayCalendar(150, "CHI", "BOS"));
        result.add(new MatchdayCalendar(150, "NYK", "GSW"));
        result.add(new MatchdayCalendar(150, "MEM", "POR"));
        result.add(new MatchdayCalendar(150, "PHO", "LAL"));

        result.add(new MatchdayCalendar(151, "WAS", "CHA"));
        result.add(new MatchdayCalendar(151, "SAN", "IND"));
        result.add(new MatchdayCalendar(151, "PHI", "ATL"));
        result.add(new MatchdayCalendar(151, "MIL", "DET"));
        result.add(new MatchdayCalendar(151, "TOR", "MIA"));
        result.add(new MatchdayCalendar(151, "BOS", "CHI"));
        result.add(new MatchdayCalendar(151, "LAC", "MIN"));
        result.add(new MatchdayCalendar(151, "SAC", "NOR"));
        result.add(new MatchdayCalendar(151, "MEM", "DEN"));
        result.add(new MatchdayCalendar(151, "NYK", "UTA"));

        result.add(new MatchdayCalendar(152, "HOU", "BRO"));
        result.add(new MatchdayCalendar(152, "GSW", "DAL"));
        result.add(new MatchdayCalendar(152, "POR", "LAL"));

        result.add(new MatchdayCalendar(153, "DET", "IND"));
        result.add(new MatchdayCalendar(153, "BRO", "NYK"));
        result.add(new MatchdayCalendar(153, "CLE", "ORL"));
        result.add(new MatchdayCalendar(153, "CHA", "PHI"));
        result.add(new MatchdayCalendar(153, "HOU", "TOR"));
        result.add(new MatchdayCalendar(153, "BOS", "WAS"));
        result.add(new MatchdayCalendar(153, "CHI", "ATL"));
        result.add(new MatchdayCalendar(153, "MIL", "MIA"));
        result.add(new MatchdayCalendar(153, "MEM", "MIN"));
        result.add(new MatchdayCalendar(153, "GSW", "SAN"));
        result.add(new MatchdayCalendar(153, "NOR", "DEN"));
        result.add(new MatchdayCalendar(153, "LAC", "PHO"));
        result.add(new MatchdayCalendar(153, "LAL", "SAC"));

        result.add(new MatchdayCalendar(154, "SAN", "OKC"));
        result.add(new MatchdayCalendar(154, "DAL", "LAC"));

        return result;
    }

    /**
     * Matchdays 155 to 161, the largest block with 60 entries. Matchday 155 alone has 14 entries
     * covering 28 distinct codes, with LAC and SAN left out.
     */
    private static List<MatchdayCalendar> getWeekTwentyThreeMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(155, "DEN", "MEM"));
        result.add(new MatchdayCalendar(155, "ORL", "CHA"));
        result.add(new MatchdayCalendar(155, "IND", "TOR"));
        result.add(new MatchdayCalendar(155, "CLE", "ATL"));
        result.add(new MatchdayCalendar(155, "PHI", "BOS"));
        result.add(new MatchdayCalendar(155, "DET", "BRO"));
        result.add(new MatchdayCalendar(155, "MIN", "MIA"));
        result.add(new MatchdayCalendar(155, "WAS", "NYK"));
        result.add(new MatchdayCalendar(155, "MIL", "CHI"));
        result.add(new MatchdayCalendar(155, "NOR", "UTA"));
        result.add(new MatchdayCalendar(155, "OKC", "HOU"));
        result.add(new MatchdayCalendar(155, "PHO", "POR"));
        result.add(new MatchdayCalendar(155, "SAC", "GSW"));
        result.add(new MatchdayCalendar(155, "DAL", "LAL"));

        result.add(new MatchdayCalendar(156, "MIN", "ORL"));
        result.add(new MatchdayCalendar(156, "CHI", "WAS"));
        result.add(new MatchdayCalendar(156, "CHA", "CLE"));
        result.add(new MatchdayCalendar(156, "BOS", "DET"));
        result.add(new MatchdayCalendar(156, "BRO", "PHI"));
        result.add(new MatchdayCalendar(156, "TOR", "MIL"));

        result.add(new MatchdayCalendar(157, "NYK", "MIA"));
        result.add(new MatchdayCalendar(157, "LAL", "LAC"));
        result.add(new MatchdayCalendar(157, "DAL", "SAC"));
        result.add(new MatchdayCalendar(157, "ATL", "IND"));
        result.add(new MatchdayCalendar(157, "DEN", "HOU"));
        result.add(new MatchdayCalendar(157, "MEM", "SAN"));
        result.add(new MatchdayCalendar(157, "UTA", "GSW"));
        result.add(new MatchdayCalendar(157, "OKC", "PHO"));
        result.add(new MatchdayCalendar(157, "NOR", "POR"));

        result.add(new MatchdayCalendar(158, "BRO", "MIA"));
        result.add(new MatchdayCalendar(158, "DAL", "UTA"));
        result.add(new MatchdayCalendar(158, "OKC", "SAC"));
        result.add(new MatchdayCalendar(158, "HOU", "LAL"));

        result.add(new MatchdayCalendar(159, "DET", "CLE"));
        result.add(new MatchdayCalendar(159, "BRO", "ORL"));
        result.add(new MatchdayCalendar(159, "PHI", "TOR"));
        result.add(new MatchdayCalendar(159, "CHA", "WAS"));
        result.add(new MatchdayCalendar(159, "BOS", "ATL"));
        result.add(new MatchdayCalendar(159, "MIA", "MEM"));
        result.add(new MatchdayCalendar(159, "IND", "MIL"));
        result.add(new MatchdayCalendar(159, "CHI", "MIN"));
        result.add(new MatchdayCalendar(159, "PHO", "NOR"));
        result.add(new MatchdayCalendar(159, "HOU", "DEN"));
        result.add(new MatchdayCalendar(159, "SAC", "POR"));
        result.add(new MatchdayCalendar(159, "OKC", "LAC"));

        result.add(new MatchdayCalendar(160, "SAN", "DAL"));
        result.add(new MatchdayCalendar(160, "DEN", "GSW"));

        result.add(new MatchdayCalendar(161, "WAS", "ORL"));
        result.add(new MatchdayCalendar(161, "NYK", "TOR"));
        result.add(new MatchdayCalendar(161, "CHA", "BOS"));
        result.add(new MatchdayCalendar(161, "ATL", "BRO"));
        result.add(new MatchdayCalendar(161, "IND", "MIA"));
        result.add(new MatchdayCalendar(161, "DET", "CHI"));
        result.add(new MatchdayCalendar(161, "PHI", "MEM"));
        result.add(new MatchdayCalendar(161, "HOU", "MIN"));
        result.add(new MatchdayCalendar(161, "NOR", "OKC"));
        result.add(new MatchdayCalendar(161, "CLE", "MIL"));
        result.add(new MatchdayCalendar(161, "PHO", "SAN"));
        result.add(new MatchdayCalendar(161, "POR", "UTA"));
        result.add(new MatchdayCalendar(161, "GSW", "LAL"));

        return result;
    }

    /**
     * Matchdays 162 to 166, only five days and 42 entries. This is the last regular-season block,
     * and playoffs continues from 168.
     */
    private static List<MatchdayCalendar> getWeekTwentyFourMatchCalendarList() {
        List<MatchdayCalendar> result = new ArrayList<MatchdayCalendar>();

        result.add(new MatchdayCalendar(162, "SAC", "LAC"));
        result.add(new MatchdayCalendar(162, "PHI", "CHA"));
        result.add(new MatchdayCalendar(162, "MIL", "WAS"));
        result.add(new MatchdayCalendar(162, "MIA", "ATL"));
        result.add(new MatchdayCalendar(162, "BOS", "CLE"));
        result.add(new MatchdayCalendar(162, "NOR", "HOU"));
        result.add(new MatchdayCalendar(162, "PHO", "DAL"));
        result.add(new MatchdayCalendar(162, "UTA", "DEN"));

        result.add(new MatchdayCalendar(163, "CHI", "NYK"));
        result.add(new MatchdayCalendar(163, "TOR", "DET"));
        result.add(new MatchdayCalendar(163, "ORL", "BRO"));
        result.add(new MatchdayCalendar(163, "OKC", "IND"));
        result.add(new MatchdayCalendar(163, "GSW", "POR"));
        result.add(new MatchdayCalendar(163, "MIN", "SAC"));
        result.add(new MatchdayCalendar(163, "MEM", "LAL"));


        result.add(new MatchdayCalendar(164, "BOS", "PHI"));
        result.add(new MatchdayCalendar(164, "MIL", "TOR"));
        result.add(new MatchdayCalendar(164, "MIA", "WAS"));
        result.add(new MatchdayCalendar(164, "CHA", "ATL"));
        result.add(new MatchdayCalendar(164, "ORL", "CHI"));
        result.add(new MatchdayCalendar(164, "SAN", "HOU"));
        result.add(new MatchdayCalendar(164, "OKC", "NOR"));
        result.add(new MatchdayCalendar(164, "LAL", "UTA"));
        result.add(new MatchdayCalendar(164, "MEM", "PHO"));
        result.add(new MatchdayCalendar(164, "MIN", "GSW"));

        result.add(new MatchdayCalendar(165, "NYK", "BRO"));
        result.add(new MatchdayCalendar(165, "DEN", "LAC"));

        // Matchday 166 has 15 entries in which each of the 30 regular codes appears exactly once.
        // Because the swap in league only exchanges two codes, that still holds after the swap.
        result.add(new MatchdayCalendar(166, "DAL", "MEM"));
        result.add(new MatchdayCalendar(166, "ATL", "MIL"));
        result.add(new MatchdayCalendar(166, "UTA", "MIN"));
        result.add(new MatchdayCalendar(166, "HOU", "NOR"));
        result.add(new MatchdayCalendar(166, "DET", "OKC"));
        result.add(new MatchdayCalendar(166, "LAL", "SAN"));
        result.add(new MatchdayCalendar(166, "WAS", "BOS"));
        result.add(new MatchdayCalendar(166, "CHI", "CHA"));
        result.add(new MatchdayCalendar(166, "BRO", "CLE"));
        result.add(new MatchdayCalendar(166, "PHI", "MIA"));
        result.add(new MatchdayCalendar(166, "TOR", "NYK"));
        result.add(new MatchdayCalendar(166, "IND", "ORL"));
        result.add(new MatchdayCalendar(166, "LAC", "POR"));
        result.add(new MatchdayCalendar(166, "PHO", "SAC"));
        result.add(new MatchdayCalendar(166, "GSW", "DEN"));

        return result;
    }
}
