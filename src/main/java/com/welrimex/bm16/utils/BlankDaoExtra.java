/*
 * Runs hand-built SQL queries beyond what the generic DAO offers: per-player statistics aggregated
 * from MatchResult, players and coaches with no team, unplayed matches up to a matchday, and the
 * league standings. Each public method follows one pattern. It builds the query with a private
 * helper, opens the database through the inherited openDatabase, and reads every cursor row into a
 * new entity carrying the caller's context. It then closes the cursor and the database in finally.
 * The argument object supplies both the filters and the context, and a null argument returns an
 * empty list without opening the database.
 */
package com.welrimex.bm16.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.dao.BlankBaseDaoManager;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------------------------------------------------------
// Database Class - Extra Functionality
//--------------------------------------------------------------------------------------------------------------------

public class BlankDaoExtra extends BlankDao {

	// ----------------------------------------------------------------------------------------------------------------------
	// Statistics Queries
	// ----------------------------------------------------------------------------------------------------------------------

	public static List<Statistics> getAllStatistics(Statistics obj) {
		List<Statistics> objects = new ArrayList<Statistics>();
		// The parameter is already typed Statistics, so this test fails only for null.
		if (obj instanceof Statistics) {
			BlankBaseDaoManager dbManager = openDatabase(obj);
			Cursor cursor = null;
			try {
				// QUERY
				String query;
				// Statistics for a draft match are joined against DraftPlayer instead of Player.
				// That table name is passed through to every join, filter and grouping in the
				// query.
				if (obj.getMatch() != null && obj.getMatch().type == Constants.MATCH_DRAFT)
					query = getQueryAllStatistics(obj, "DraftPlayer") + getQueryOrderBy(obj);
				else
					query = getQueryAllStatistics(obj, "Player") + getQueryOrderBy(obj);
				// LIMIT is appended after the ORDER BY clause, which is where SQL requires it.
				if (obj.limit != null)
					query += " LIMIT " + obj.limit;
				// CURSOR
				SQLiteDatabase db = dbManager.getReadableDatabase();
				// No bind arguments are used, because every filter value is already written into
				// the query text.
				cursor = db.rawQuery(query, null);
				// moveToFirst returns false on an empty result, so the do-while body runs only
				// when at least one row exists.
				if (cursor.moveToFirst()) {
					do {
						// Each row becomes a new object sharing the argument's context and filled
						// by the inherited putCursorValuesInObject.
						Statistics aux = new Statistics(obj.context);
						putCursorValuesInObject(cursor, aux);
						objects.add(aux);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				// Failures are logged under the table name and not rethrown. The caller gets
				// whatever rows were added before the failure.
				Log.e(getTableName(obj), e.toString());
			} finally {
				// cursor is still null if rawQuery itself threw, hence the check before closing.
				if (cursor != null) {
					cursor.close();
				}
				// The database is closed even on error, after the cursor that reads from it.
				closeDatabase(dbManager);
			}
		}

		return objects;
	}

	/**
	 * Builds a two-level query. The inner SELECT sums MatchResult columns per player, and the
	 * outer SELECT adds per-match averages and the dbPer rating computed from those sums. The
	 * constant 0 gives every result row an id of 0.
	 */
	private static String getQueryAllStatistics(Statistics obj, String playerTable) {
		// SELECT
		String select = "SELECT 0 as id, MatchResult.player, ";

		// When a match id is given, the name stored on MatchResult is used. Otherwise the name
		// comes from the joined player table.
		if (obj.getMatch() != null && obj.getMatch().id != null)
			select += "MatchResult.name as name, ";
		else
			select += playerTable + ".name as name, ";

		// COUNT of MatchResult.player counts one result row per match played, and it becomes the
		// matches column used as the divisor for every average.
		select += "COUNT(MatchResult.player) as matches, " + "SUM(MatchResult.minutesPlayed) as minutesPlayed, "
				+ "SUM(MatchResult.blocks) as blocks, " + "SUM(MatchResult.foulsMade) as foulsMade, "
				+ "SUM(MatchResult.passesOk) as passesOk, " + "SUM(MatchResult.passesAll) as passesAll, "
				+ "SUM(MatchResult.rebounds) as rebounds, " + "SUM(MatchResult.steals) as steals, "
				+ "SUM(MatchResult.shotsFreeOk) as shotsFreeOk, " + "SUM(MatchResult.shotsFreeAll) as shotsFreeAll, "
				+ "SUM(MatchResult.shotsInteriorOk) as shotsInteriorOk, "
				+ "SUM(MatchResult.shotsInteriorAll) as shotsInteriorAll, "
				+ "SUM(MatchResult.shotsExteriorDoubleOk) as shotsExteriorDoubleOk, "
				+ "SUM(MatchResult.shotsExteriorDoubleAll) as shotsExteriorDoubleAll, "
				+ "SUM(MatchResult.shotsExteriorTripleOk) as shotsExteriorTripleOk, "
				+ "SUM(MatchResult.shotsExteriorTripleAll) as shotsExteriorTripleAll ";

		// FROM
		String from = "FROM MatchResult "
				+ "INNER JOIN " + playerTable + " ON MatchResult.player = " + playerTable + ".id ";

		// WHERE
		String where = "WHERE 1 = 1 ";
		// WHERE 1 = 1 lets each optional filter below start with AND, whichever subset of filters
		// is present.
		if (obj.isLocal != null)
			where += "AND MatchResult.isLocal = " + BlankObj.toString(obj.isLocal) + " ";
		// Each filter is added only when its value is non-null, so an empty Statistics argument
		// aggregates every result in the table.
		if (obj.getMatch() != null && obj.getMatch().id != null)
			where += "AND MatchResult.match = " + obj.getMatch().id + " ";
		// These filters name the joined table, Player or DraftPlayer.
		if (obj.getPlayer() != null && obj.getPlayer().id != null)
			where += "AND " + playerTable + ".id = " + obj.getPlayer().id + " ";
		// Each check walks getPlayer() and getTeam() first, so a missing player or team skips that
		// filter instead of failing.
		if (obj.getPlayer() != null && obj.getPlayer().getTeam() != null && obj.getPlayer().getTeam().id != null)
			where += "AND " + playerTable + ".team = " + obj.getPlayer().getTeam().id + " ";
		if (obj.getPlayer() != null && obj.getPlayer().positionFirst != null)
			where += "AND " + playerTable + ".positionFirst = " + obj.getPlayer().positionFirst + " ";
		if (obj.getPlayer() != null && obj.getPlayer().yearsLeague != null)
			where += "AND " + playerTable + ".yearsLeague = " + obj.getPlayer().yearsLeague + " ";

		// GROUP BY
		String groupBy = "GROUP BY MatchResult.player, " + playerTable + ".name";

		// PER
		String per = "( ( "
				+ "((steals * 90.0) + (shotsExteriorTripleOk * 52.0) + ((shotsInteriorOk + shotsExteriorDoubleOk) * 85.0) + (shotsFreeOk * 47.0) + "
				+ "(blocks * 50.0) + (passesOk * 47.0) + (rebounds * 20.0) - (foulsMade * 17.0) - "
				+ "(shotsFreeAll * 20.0) - ((shotsInteriorAll + shotsExteriorDoubleAll - shotsInteriorOk - shotsExteriorDoubleOk) * 45.0) - "
				+ "((shotsExteriorTripleAll - shotsExteriorTripleOk) * 39.0) "
				+ ") "
				+ "/ minutesPlayed) - 6) as dbPer ";

		// ORDER
		String order = "(1.0 * minutesPlayed / matches) as aux1, " + "(1.0 * shotsFreeOk / matches) as aux2, "
				+ "(1.0 * (shotsInteriorOk + shotsExteriorDoubleOk) / matches) as aux3, "
				+ "(1.0 * shotsExteriorTripleOk / matches) as aux4, "
				+ "(1.0 * ((shotsFreeOk * 1) + (shotsInteriorOk + shotsExteriorDoubleOk) * 2 + (shotsExteriorTripleOk * 3)) / matches) as aux5, "
				+ "(1.0 * rebounds / matches) as aux6, " + "(1.0 * passesOk / matches) as aux7, "
				+ "(1.0 * blocks / matches) as aux8, " + "(1.0 * steals / matches) as aux9, ";

		// The trailing comma of order joins it to per. Multiplying by 1.0 forces real division in
		// SQLite, so 7 points over 2 matches gives aux5 = 3.5, not 3. dbPer example: 2 steals and
		// 3 of 5 interior shots in 30 minutes gives (180 + 255 - 2 * 45) / 30 - 6 = 5.5. In
		// SQLite, a zero minutesPlayed makes dbPer NULL rather than raising an error.
		return "SELECT *, " + order + per + " FROM (" + select + from + where + groupBy + ")";
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Player Queries
	// ----------------------------------------------------------------------------------------------------------------------

	public static List<Player> getAllPlayersWithoutTeam(Player obj) {
		List<Player> objects = new ArrayList<Player>();
		// The argument is typed Player, so only null fails this test, which yields an empty list.
		if (obj instanceof Player) {
			BlankBaseDaoManager dbManager = openDatabase(obj);
			Cursor cursor = null;
			try {
				// QUERY
				String query = getQueryAllPlayersWithoutTeam();
				// CURSOR
				SQLiteDatabase db = dbManager.getReadableDatabase();
				// The query has no parameters; the argument only supplies the context for each new
				// Player.
				cursor = db.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					do {
						Player aux = new Player(obj.context);
						putCursorValuesInObject(cursor, aux);
						objects.add(aux);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				// Errors are logged and the players read so far are returned.
				Log.e(getTableName(obj), e.toString());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				closeDatabase(dbManager);
			}
		}

		return objects;
	}

	private static String getQueryAllPlayersWithoutTeam() {
		String query = "SELECT * FROM Player";
		// IS NULL is needed because team = NULL never matches a row in SQL.
		String where = " WHERE team is null";
		return query + where;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Coach Queries
	// ----------------------------------------------------------------------------------------------------------------------

	public static List<Coach> getAllCoachesWithoutTeam(Coach obj) {
		List<Coach> objects = new ArrayList<Coach>();
		// Only a null Coach fails this test, which yields an empty list.
		if (obj instanceof Coach) {
			BlankBaseDaoManager dbManager = openDatabase(obj);
			Cursor cursor = null;
			try {
				// QUERY
				String query = getQueryAllCoachesWithoutTeam();
				// CURSOR
				SQLiteDatabase db = dbManager.getReadableDatabase();
				// Same read loop as for players, producing one Coach per row.
				cursor = db.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					do {
						Coach aux = new Coach(obj.context);
						putCursorValuesInObject(cursor, aux);
						objects.add(aux);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				Log.e(getTableName(obj), e.toString());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				closeDatabase(dbManager);
			}
		}

		return objects;
	}

	private static String getQueryAllCoachesWithoutTeam() {
		String query = "SELECT * FROM Coach";
		// Same IS NULL test as for players, here applied to the Coach table.
		String where = " WHERE team is null";
		return query + where;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// League Queries
	// ----------------------------------------------------------------------------------------------------------------------

	public static List<Match> getPendingMatches(Match obj) {
		List<Match> objects = new ArrayList<Match>();
		// Only a null Match skips the query; otherwise obj.matchday is the upper bound of the
		// search.
		if (obj instanceof Match) {
			BlankBaseDaoManager dbManager = openDatabase(obj);
			Cursor cursor = null;
			try {
				// QUERY
				String query = getQueryPendingMatches(obj);
				// CURSOR
				SQLiteDatabase db = dbManager.getReadableDatabase();
				cursor = db.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					do {
						Match aux = new Match(obj.context);
						putCursorValuesInObject(cursor, aux);
						objects.add(aux);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				Log.e(getTableName(obj), e.toString());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				closeDatabase(dbManager);
			}
		}

		return objects;
	}

	private static String getQueryPendingMatches(Match obj) {
		String query = "SELECT * FROM Match";
		// Selects matches on or before the given matchday that are still unplayed. NOT played
		// treats played as a boolean column, so a value of 0 counts as pending.
		String where = " WHERE matchday <= " + obj.matchday + " AND NOT played";
		// Ascending matchday returns the oldest pending matches first.
		String order = " ORDER BY matchday ASC";
		return query + where + order;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Classification Queries
	// ----------------------------------------------------------------------------------------------------------------------

	public static List<Classification> getClassification(Classification obj) {
		List<Classification> objects = new ArrayList<Classification>();
		if (obj instanceof Classification) {
			BlankBaseDaoManager dbManager = openDatabase(obj);
			Cursor cursor = null;
			try {
				// QUERY
				String query = getQueryClassification(obj);
				// CURSOR
				SQLiteDatabase db = dbManager.getReadableDatabase();
				// The query already orders teams by standing, so cursor order is the league
				// ranking.
				cursor = db.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					// positionInGlobal is the 1-based row number in that order, so the leader gets
					// 1.
					int position = 1;
					do {
						Classification aux = new Classification(obj.context);
						putCursorValuesInObject(cursor, aux);
						aux.positionInGlobal = position++;
						objects.add(aux);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				Log.e(getTableName(obj), e.toString());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				closeDatabase(dbManager);
			}
		}

		// UPDATE DATA
		int posE = 1, posW = 1;
		// One counter per conference and per division. Each holds the position the next team in
		// that group will receive, because the list is in ranking order.
		int posE1 = 1, posE2 = 1, posE3 = 1, posW1 = 1, posW2 = 1, posW3 = 1;
		// Qualifier counts per conference, increased each time a team is marked classified.
		int classifEast = 0, classifWest = 0;
		for (Classification aux : objects) {
			// Each team starts unqualified; the conference, division and wild-card steps below may
			// set the flag.
			aux.isClassified = false;
			// Conference
			if (aux.conference == Constants.CONFERENCE_EAST) {
				// posE < 8 admits conference positions 1 to 7, because the test runs before posE
				// is incremented.
				if (posE < 8) {
					classifEast++;
					aux.isClassified = true;
				}
				aux.positionInConference = posE++;
			} else if (aux.conference == Constants.CONFERENCE_WEST) {
				if (posW < 8) {
					classifWest++;
					aux.isClassified = true;
				}
				aux.positionInConference = posW++;
			}
			// Division
			if (aux.division == Constants.DIVISION_E1) {
				// posE1 == 1 means this is the first, and so best-placed, team in the division. It
				// qualifies and is counted only if the conference top seven has not already taken
				// it. The same rule holds for the other five divisions.
				if (!aux.isClassified && posE1 == 1) {
					classifEast++;
					aux.isClassified = true;
				}
				aux.positionInDivision = posE1++;
			} else if (aux.division == Constants.DIVISION_E2) {
				if (!aux.isClassified && posE2 == 1) {
					classifEast++;
					aux.isClassified = true;
				}
				aux.positionInDivision = posE2++;
			} else if (aux.division == Constants.DIVISION_E3) {
				if (!aux.isClassified && posE3 == 1) {
					classifEast++;
					aux.isClassified = true;
				}
				aux.positionInDivision = posE3++;
			} else if (aux.division == Constants.DIVISION_W1) {
				if (!aux.isClassified && posW1 == 1) {
					classifWest++;
					aux.isClassified = true;
				}
				aux.positionInDivision = posW1++;
			} else if (aux.division == Constants.DIVISION_W2) {
				if (!aux.isClassified && posW2 == 1) {
					classifWest++;
					aux.isClassified = true;
				}
				aux.positionInDivision = posW2++;
			} else if (aux.division == Constants.DIVISION_W3) {
				if (!aux.isClassified && posW3 == 1) {
					classifWest++;
					aux.isClassified = true;
				}
				aux.positionInDivision = posW3++;
			}
		}

		// FILTER WILD CARD RESULTS
		List<Classification> filterObjects = new ArrayList<Classification>();
		// Wild cards are filled in ranking order after every direct qualifier is counted, and only
		// while a conference has fewer than 8. Example: if an East division winner sits ninth, the
		// top seven plus that winner already make 8, so the eighth-placed East team stays out.
		for (Classification aux : objects) {
			if (!aux.isClassified && aux.conference == Constants.CONFERENCE_EAST && classifEast < 8) {
				classifEast++;
				aux.isClassified = true;
			}
			if (!aux.isClassified && aux.conference == Constants.CONFERENCE_WEST && classifWest < 8) {
				classifWest++;
				aux.isClassified = true;
			}
			// RESULT
			if (obj.division != null && obj.division == aux.division) {
				filterObjects.add(aux);
			} else if (obj.conference != null && obj.conference == aux.conference) {
				filterObjects.add(aux);
			} else if (obj.division == null && obj.conference == null) {
				filterObjects.add(aux);
			}
		}

		// A null argument skips the query and both loops, giving an empty list.
		return filterObjects;
	}

	/**
	 * Joins Team to League by team id and keeps only teams flagged isLeagueTeam. Rows are ordered
	 * by wins, then fewer losses, then point difference, and getClassification relies on this
	 * order for every position it assigns.
	 */
	private static String getQueryClassification(Classification obj) {
		// SELECT
		String select = "SELECT " + "league.team AS team, "
				+ "league.gamesLost AS gamesLost, "
				+ "league.gamesWon AS gamesWon, "
				+ "league.pointsAllowed AS pointsAllowed, "
				+ "league.pointsScored AS pointsScored, "
				+ "league.playoffsPosition AS playoffsPosition, "
				+ "league.playoffsGamesWon AS playoffsGamesWon,"
				+ "team.name AS name, "
				+ "team.conference AS conference, "
				+ "team.division AS division";

		// FROM
		String from = " FROM Team team, League league";

		// WHERE
		String where = " WHERE team.id = league.team AND team.isLeagueTeam = 1";

		// ORDER BY
		String order = " ORDER BY league.gamesWon DESC, league.gamesLost ASC, (league.pointsScored - "
				+ "league.pointsAllowed) DESC";

		return select + from + where + order;
	}

	// ----------------------------------------------------------------------------------------------------------------------

}
