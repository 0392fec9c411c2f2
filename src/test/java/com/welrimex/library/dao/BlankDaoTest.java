/*
 * Before each test a started context selects the dao test database. The private helpers save
 * teams, players, matches and result lines one object at a time, in the order the rows reference
 * each other. The tests check reference stubs and their lazy loading, equality by stored identity,
 * filter semantics, marked saving and deletion, database naming and listing, and the standings and
 * statistics queries of BlankDaoExtra.
 */
package com.welrimex.library.dao;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.MatchResult;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.bm16.utils.BlankDaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The persistence rules the game rests on, on rows saved through the game's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class BlankDaoTest {

    private MainActivity context;

    @Before
    public void selectDatabase() {
        context = Play.start();
        BlankDaoManager.setCurrentDatabaseName(context, "dao test");
    }

    @Test
    public void savedTeamReadsBackWithReferencesLoadedLazilyAndMatchedById() throws Exception {
        Team team = team("BOS", 1, 5, 1);
        Player guard = player(team, "Al Guard", 0), center = player(team, "Cy Center", 3);
        // The guard is set in the lineup after it has been saved, and the team is saved again so
        // the slot is stored.
        team.setLineupStarterPointGuard(guard);
        BlankDao.saveOrUpdate(team);
        DraftRound round = new DraftRound(context);
        round.round = 1;
        round.setTeamOwner(team);
        round.setMarketValue(41);
        BlankDao.saveOrUpdate(round);

        // Index 1 is Cy Center, the second player saved.
        Player loaded = BlankDao.getAll(new Player(context)).get(1);
        // Read by reflection so the raw field is seen before getTeam has a chance to load it.
        Team stub = (Team) reference(loaded, "team");
        assertTrue(stub.isNotLoaded());
        assertNull(stub.code);
        // getTeam fills the stub in place and returns that same instance, which is why it reports
        // loaded afterwards.
        assertSame(stub, loaded.getTeam());
        assertFalse(stub.isNotLoaded());
        assertEquals("BOS", stub.code);
        assertEquals(5, (int) stub.getLeague().gamesWon);
        // The league's back-reference resolves to the same team instance, not to a second copy.
        assertSame(stub, stub.getLeague().getTeam());
        // The lineup slot resolves to the roster's own instance.
        assertSame(stub.getPlayers().get(stub.getPlayers().indexOf(guard)), stub.getLineupStarterPointGuard());
        // The helper's unsaved-instance players equal the loaded ones, so equality goes by stored
        // identity and not by instance.
        assertEquals(Arrays.asList(guard, center), stub.getPlayers());
        assertEquals(center, loaded);
        assertNotEquals(guard, center);
        assertFalse(guard.equals(null));
        // Two new, unsaved players are not equal to each other.
        assertNotEquals(new Player(context), new Player(context));
        assertNull(stub.getCoach());

        DraftRound loadedRound = BlankDao.getAll(new DraftRound(context)).get(0);
        assertEquals(41, (int) loadedRound.getMarketValue(null));
        // With no argument the stored 41 comes back; with 3 the method returns 45.
        assertEquals(45, (int) loadedRound.getMarketValue(3));
        assertEquals(team, loadedRound.getTeamOwner());
        assertEquals("BOS", loadedRound.getTeamOwner().code);
    }

    @Test
    public void filtersTakeFalseAndZeroAsConditionsNullAsNoneAndOrJoinsThem() {
        Team home = team("BOS", 1, 0, 0), away = team("NYK", 1, 0, 0), other = team("MIA", 1, 0, 0);
        player(home, "Al Rookie", 0);
        player(home, "Bo Veteran", 4);
        // yearsLeague stays null for this player.
        player(away, "Cy Unknown", null);
        Match first = match(1, home, away, true), second = match(2, other, home, false);
        match(3, away, other, false);

        Player rookies = new Player(context);
        rookies.yearsLeague = 0;
        // The null field of an empty filter sets no condition, so all three players match, while 0
        // is a real condition that matches only Al Rookie.
        assertEquals(1, BlankDao.getSome(rookies).size());
        assertEquals(3, BlankDao.getSome(new Player(context)).size());
        Match pending = new Match(context);
        pending.played = false;
        // false is a condition too: matches 2 and 3 are unplayed.
        assertEquals(2, BlankDao.getSome(pending).size());

        // The user's matches, as the calendar asks for them.
        Match ofHome = new Match(context);
        ofHome.setTeamLocal(home);
        ofHome.setTeamVisitor(home);
        // By default the two team conditions are joined with AND, and no match has BOS on both
        // sides.
        assertTrue(BlankDao.getSome(ofHome).isEmpty());
        // With OR, matches 1 and 2 involve BOS and match 3 does not; descending matchday lists 2
        // before 1.
        ofHome.setFilterTypeOr();
        ofHome.orderBy = "matchday";
        ofHome.setOrderTypeDesc();
        assertEquals(Arrays.asList(second, first), BlankDao.getSome(ofHome));
        ofHome.setOrderTypeAsc();
        assertEquals(Arrays.asList(first, second), BlankDao.getSome(ofHome));
    }

    @Test
    public void cleverSaveWritesMarkedObjectsOnlyAndDeleteTakesAnIdOrAWholeTable() {
        Team home = team("BOS", 1, 0, 0), away = team("NYK", 1, 0, 0);
        List<League> leagues = Arrays.asList(home.getLeague(), away.getLeague());
        // Only the first league is marked, through save(). The first clever save writes it with 7
        // and skips the second, which stays 0. The second clever save leaves the stored 7 in place
        // even though the value was changed to 8, and a null list is accepted.
        leagues.get(0).save();
        leagues.get(0).gamesWon = 7;
        leagues.get(1).gamesWon = 9;
        BlankDao.saveOrUpdateAllClever(leagues);
        leagues.get(0).gamesWon = 8;
        BlankDao.saveOrUpdateAllClever(leagues);
        BlankDao.saveOrUpdateAllClever(null);
        List<League> stored = BlankDao.getAll(new League(context));
        assertEquals(7, (int) stored.get(0).gamesWon);
        assertEquals(0, (int) stored.get(1).gamesWon);

        // Deleting a loaded row removes only that id, so the second league is all that remains.
        BlankDao.delete(stored.get(0));
        assertEquals(Arrays.asList(leagues.get(1)), BlankDao.getAll(new League(context)));
        // An object with every field null empties its table, as a new season does.
        BlankDao.delete(new League(context));
        assertTrue(BlankDao.getAll(new League(context)).isEmpty());
        // Emptying the league table leaves the teams.
        assertEquals(2, BlankDao.getAll(new Team(context)).size());
    }

    @Test
    public void databasesAreNamedByIdOrFileNameListedAndDeleted() {
        assertEquals("BLANK 01-02-2016 10:20:30.db", BlankDaoManager.formatDatabaseName("01-02-2016 10:20:30"));
        // A name that already has the prefix and the .db suffix comes back unchanged.
        assertEquals("BLANK 01-02-2016 10:20:30.db", BlankDaoManager.formatDatabaseName("BLANK 01-02-2016 10:20:30.db"));
        team("BOS", 1, 0, 0);
        BlankDaoManager.setCurrentDatabaseName(context, "BLANK imported.db");
        // The newly selected file starts empty, even though BOS was saved to the previous
        // database.
        assertTrue(BlankDao.getAll(new Team(context)).isEmpty());
        team("NYK", 1, 0, 0);
        context.openOrCreateDatabase("other.db", 0, null).close();
        // The list strips the prefix and suffix, and other.db, without the prefix, is left out.
        assertEquals(new HashSet<>(Arrays.asList("dao test", "imported")), new HashSet<>(BlankDaoManager.getDatabaseList(context)));

        BlankDaoManager.deleteDatabase(context, "dao test");
        // deleteDatabase accepts both the short name and the full file name.
        BlankDaoManager.deleteDatabase(context, "BLANK imported.db");
        assertTrue(BlankDaoManager.getDatabaseList(context).isEmpty());
    }

    @Test
    public void standingsFollowWinsAndStatisticsSumPerPlayer() {
        Team first = team("BOS", 1, 5, 1), second = team("NYK", 1, 5, 0), third = team("DAL", 2, 3, 3);
        List<Classification> standings = BlankDaoExtra.getClassification(new Classification(context));
        // NYK at 5-0 ranks above BOS at 5-1 despite equal wins, and DAL at 3-3 comes third.
        assertEquals(Arrays.asList(second, first, third), teamsOf(standings));
        assertEquals(3, (int) standings.get(2).positionInGlobal);
        assertEquals("DAL", standings.get(2).getTeam().code);
        Classification east = new Classification(context);
        east.conference = 1;
        // The conference 1 filter leaves out DAL, which is in conference 2.
        assertEquals(Arrays.asList(second, first), teamsOf(BlankDaoExtra.getClassification(east)));

        Player shooter = player(first, "Al Shooter", 1), rebounder = player(second, "Bo Rebounder", 1);
        Match one = match(1, first, second, true), two = match(2, second, first, true);
        result(one, shooter, 3, 2);
        result(two, shooter, 4, 1);
        result(one, rebounder, 1, 9);
        Statistics all = new Statistics(context);
        all.orderBy = "name";
        List<Statistics> statistics = BlankDaoExtra.getAllStatistics(all);
        assertEquals(2, statistics.size());
        assertEquals("Al Shooter", statistics.get(0).name);
        assertEquals(shooter, statistics.get(0).getPlayer());
        assertEquals(2, (int) statistics.get(0).matches);
        // Al Shooter has 3 plus 4 made two-pointers, 7 at two points each for 14 points, and 2
        // plus 1 rebounds for 3, over two matches.
        assertEquals(14, (int) statistics.get(0).getPoints());
        assertEquals(3, (int) statistics.get(0).rebounds);
        Statistics topRebounder = new Statistics(context);
        // Ordering on aux6 descending with limit 1 returns only Bo Rebounder, whose 9 rebounds top
        // Al Shooter's 3.
        topRebounder.orderBy = "aux6";
        topRebounder.setOrderTypeDesc();
        topRebounder.limit = 1;
        statistics = BlankDaoExtra.getAllStatistics(topRebounder);
        assertEquals(1, statistics.size());
        assertEquals("Bo Rebounder", statistics.get(0).getPlayer().name);
    }

    // ---

    /** A league team with its league row, saved in the order ManagerCreate uses. */
    private Team team(String code, int conference, int won, int lost) {
        Team team = new Team(context);
        team.code = code;
        team.name = code;
        team.isLeagueTeam = true;
        team.conference = conference;
        // Conference 1 teams go to division 1 and all others to division 4.
        team.division = conference == 1 ? 1 : 4;
        // The team is saved first so the league row can reference it. It is saved again once
        // linked to its league.
        BlankDao.saveOrUpdate(team);
        League league = new League(context);
        league.setTeam(team);
        league.gamesWon = won;
        league.gamesLost = lost;
        league.pointsScored = 0;
        league.pointsAllowed = 0;
        BlankDao.saveOrUpdate(league);
        team.setLeague(league);
        BlankDao.saveOrUpdate(team);
        return team;
    }

    private Player player(Team team, String name, Integer yearsLeague) {
        Player player = new Player(context);
        player.setTeam(team);
        player.name = name;
        player.yearsLeague = yearsLeague;
        BlankDao.saveOrUpdate(player);
        return player;
    }

    private Match match(int matchday, Team local, Team visitor, boolean played) {
        Match match = new Match(context);
        match.matchday = matchday;
        match.type = 1;
        match.setTeamLocal(local);
        match.setTeamVisitor(visitor);
        match.played = played;
        BlankDao.saveOrUpdate(match);
        return match;
    }

    /** A player's line of a match with the given two-point shots made and rebounds. */
    private void result(Match match, Player player, int shotsInteriorOk, int rebounds) {
        MatchResult result = new MatchResult(context);
        // init runs before the fields are set, so these values are not overwritten.
        result.init();
        result.setMatch(match);
        result.setPlayer(player);
        result.minutesPlayed = 30;
        result.shotsInteriorOk = shotsInteriorOk;
        // Attempts equal makes, so every interior shot was made.
        result.shotsInteriorAll = shotsInteriorOk;
        result.rebounds = rebounds;
        BlankDao.saveOrUpdate(result);
    }

    private static Object reference(Object owner, String name) throws IllegalAccessException {
        // Looks the field up among the DAO's ordered fields and reads its raw value; an unknown
        // name fails the test with that name.
        for (Field field : BlankDao.getOrderedFields((BlankBaseDaoObject) owner)) {
            if (field.getName().equals(name)) {
                return field.get(owner);
            }
        }
        throw new AssertionError(name);
    }

    private static List<Team> teamsOf(List<Classification> standings) {
        List<Team> teams = new ArrayList<>();
        for (Classification row : standings) {
            teams.add(row.getTeam());
        }
        return teams;
    }
}
