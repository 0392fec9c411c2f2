package com.welrimex.library.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------------------------------------------------------
// Database Configuration - Base
//--------------------------------------------------------------------------------------------------------------------

/**
 * Opens the current database, a file named "BLANK <id>.db", and creates one table for each object
 * returned by getAllTableObjects.
 */
public abstract class BlankBaseDaoManager extends SQLiteOpenHelper {

	private static final String DATABASE_PREFIX = "BLANK ";
	private static final String DATABASE_SUFFIX = ".db";

	// Preference key that keeps the current database name for every later manager.
	private static final String CURRENT_DATABASE = "BLANK_CURRENT_DATABASE";

	protected Context context;

	// Constructor
	public BlankBaseDaoManager(Context context, int version) {
		// The database name is read once, here; selecting another database later does not affect a
		// manager that already exists.
		super(context, formatDatabaseName(getCurrentDatabaseName(context)), null, version);
		this.context = context;
	}

	/**
	 * One object per table; its class gives the table name and its fields the columns.
	 */
	protected abstract List<BlankBaseDaoObject> getAllTableObjects();

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (BlankBaseDaoObject obj : getAllTableObjects()) {
			// SQLiteOpenHelper calls onCreate only when the file has no tables yet, so a table
			// object added later gets its table only through an upgrade.
			db.execSQL(getQueryCreateTable(obj));
		}
	}

	/**
	 * A new version drops every table and creates them again, so the stored data is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (BlankBaseDaoObject obj : getAllTableObjects()) {
			db.execSQL("DROP TABLE IF EXISTS " + BlankDao.getTableName(obj));
		}
		onCreate(db);
	}

	private static String getQueryCreateTable(BlankBaseDaoObject obj) {
		String columns = "";
		for (Field field : BlankDao.getOrderedFields(obj)) {
			if (!columns.isEmpty()) {
				columns += ", ";
			}
			if (field.getName().equals("id")) {
				// AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
				columns += "id INTEGER PRIMARY KEY AUTOINCREMENT";
			} else {
				columns += field.getName() + " " + getColumnType(field.getType());
			}
		}
		return "CREATE TABLE " + BlankDao.getTableName(obj) + " (" + columns + ")";
	}

	/**
	 * Booleans are stored as 1/0 and references as the id of the referenced object.
	 */
	private static String getColumnType(Class<?> type) {
		if (type.equals(String.class)) {
			return "TEXT";
		} else if (type.equals(Double.class)) {
			return "REAL";
		} else {
			// Integer, Boolean and reference fields all fall here, as does any other type.
			return "INTEGER";
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Database Files
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Selects the database every later manager opens, for the whole app. Both the bare id and the
	 * file name are accepted.
	 */
	public static void setCurrentDatabaseName(Context ctx, String database) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit()
				.putString(CURRENT_DATABASE, formatDatabaseName(database)).apply();
	}

	private static String getCurrentDatabaseName(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getString(CURRENT_DATABASE, null);
	}

	/**
	 * Returns the file name "BLANK <id>.db" for a bare id; a name already in that form is returned
	 * unchanged.
	 */
	public static String formatDatabaseName(String database) {
		if (database != null && database.startsWith(DATABASE_PREFIX) && database.endsWith(DATABASE_SUFFIX)) {
			return database;
		}
		// For example, "3" becomes "BLANK 3.db". A null id gives "BLANK null.db", from Java's
		// string form of null.
		return DATABASE_PREFIX + database + DATABASE_SUFFIX;
	}

	/**
	 * Returns the ids of the app's "BLANK <id>.db" databases; journal files and other databases are
	 * left out.
	 */
	public static List<String> getDatabaseList(Context ctx) {
		List<String> databaseList = new ArrayList<String>();
		for (String database : ctx.databaseList()) {
			// Journal files end in "-journal", not ".db", so they fail this test.
			if (database.startsWith(DATABASE_PREFIX) && database.endsWith(DATABASE_SUFFIX)) {
				// For example, "BLANK 3.db" gives "3".
				databaseList.add(database.substring(DATABASE_PREFIX.length(),
						database.length() - DATABASE_SUFFIX.length()));
			}
		}
		return databaseList;
	}

	/**
	 * Deletes the database and its journal; both the bare id and the file name are accepted.
	 */
	public static void deleteDatabase(Context ctx, String database) {
		ctx.deleteDatabase(formatDatabaseName(database));
	}

	// ----------------------------------------------------------------------------------------------------------------------

}
