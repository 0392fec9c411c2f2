package com.welrimex.library.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//--------------------------------------------------------------------------------------------------------------------
// Database Class - Generic Functionality
//--------------------------------------------------------------------------------------------------------------------

/**
 * Stores each object in the table named after its class. The columns are the fields of the class
 * and its superclasses up to BlankBaseDaoObject, private ones included and @BlankTransient ones
 * left out, plus id. A field holding another object is stored as that object's id. Errors are
 * logged under the table name, not thrown.
 */
public class BlankDao {

	// ----------------------------------------------------------------------------------------------------------------------
	// Save
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Inserts an object without id, and sets the new id on it, or updates every column of the row
	 * with its id, nulls included. Referenced objects are not saved.
	 */
	public static <T extends BlankBaseDaoObject> void saveOrUpdate(T obj) {
		if (obj != null) {
			// One manager serves this call and is closed in the finally block.
			BlankBaseDaoManager dbManager = openDatabase(obj);
			try {
				SQLiteDatabase db = dbManager.getWritableDatabase();
				saveOrUpdate(db, obj);
			} catch (Exception e) {
				// Errors are only logged, so the caller cannot tell a failed save from a
				// successful one.
				Log.e(getTableName(obj), e.toString());
			} finally {
				closeDatabase(dbManager);
			}
		}
	}

	/**
	 * Saves every element in one transaction, each in its own table. A null list does nothing.
	 */
	public static <T extends BlankBaseDaoObject> void saveOrUpdateAll(List<T> list) {
		saveList(list);
	}

	/**
	 * Saves only the elements marked by save(), with their current values, and then clears their
	 * mark. A null list does nothing.
	 */
	public static <T extends BlankBaseDaoObject> void saveOrUpdateAllClever(List<T> list) {
		if (list != null) {
			List<T> markedList = new ArrayList<T>();
			for (T obj : list) {
				if (obj != null && obj.markedToSave) {
					markedList.add(obj);
				}
			}
			// The marks stay when the transaction fails, so the next call writes them again.
			if (saveList(markedList)) {
				for (T obj : markedList) {
					obj.markedToSave = false;
				}
			}
		}
	}

	/**
	 * Returns true when every element was written; on an error the whole list is rolled back.
	 */
	private static <T extends BlankBaseDaoObject> boolean saveList(List<T> list) {
		// An empty list counts as written, so saveOrUpdateAllClever with nothing marked has
		// nothing to clear.
		if (list == null || list.isEmpty()) {
			return true;
		}
		boolean saved = false;
		// The database comes from the first element, so every element must live in the same
		// database; each still goes to its own table.
		BlankBaseDaoManager dbManager = openDatabase(list.get(0));
		try {
			SQLiteDatabase db = dbManager.getWritableDatabase();
			db.beginTransaction();
			try {
				for (T obj : list) {
					if (obj != null) {
						saveOrUpdate(db, obj);
					}
				}
				db.setTransactionSuccessful();
				saved = true;
			} finally {
				// Without setTransactionSuccessful, endTransaction rolls back every write in the
				// list.
				db.endTransaction();
			}
		} catch (Exception e) {
			Log.e(getTableName(list.get(0)), e.toString());
		} finally {
			closeDatabase(dbManager);
		}
		return saved;
	}

	private static <T extends BlankBaseDaoObject> void saveOrUpdate(SQLiteDatabase db, T obj) throws IllegalAccessException {
		ContentValues values = getContentValues(obj);
		if (obj.id == null) {
			// insertOrThrow throws where insert would return -1, so a failed row rolls back the
			// whole transaction.
			long id = db.insertOrThrow(getTableName(obj), null, values);
			// Later saves of obj update this row instead of inserting a new one.
			obj.id = Integer.valueOf((int) id);
		} else {
			// When no row has this id, nothing changes and no row is inserted.
			db.update(getTableName(obj), values, "id = ?", new String[] { obj.id.toString() });
		}
	}

	/**
	 * Every column except id; a reference gives its id, or null when it or its id is null.
	 */
	private static <T extends BlankBaseDaoObject> ContentValues getContentValues(T obj) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : getOrderedFields(obj)) {
			String name = field.getName();
			// id is never written as a value: an insert gets it from AUTOINCREMENT, and an update
			// uses it in the WHERE clause.
			if (name.equals("id")) {
				continue;
			}
			Object value = field.get(obj);
			if (value instanceof BlankBaseDaoObject) {
				value = ((BlankBaseDaoObject) value).id;
			}
			if (value == null) {
				values.putNull(name);
			} else if (value instanceof Integer) {
				values.put(name, (Integer) value);
			} else if (value instanceof String) {
				values.put(name, (String) value);
			} else if (value instanceof Double) {
				values.put(name, (Double) value);
			} else if (value instanceof Boolean) {
				// Stored as 1/0 to match the INTEGER column. A value of any other type gets no
				// entry, so its column keeps its old value on update.
				values.put(name, ((Boolean) value) ? 1 : 0);
			}
		}
		return values;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Load
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Fills obj from the row with its id. Without an id nothing is done; when no row is found obj
	 * keeps its id and is left as it was.
	 */
	public static <T extends BlankBaseDaoObject> void loadById(T obj) {
		if (obj != null && obj.id != null) {
			loadFirstRow(obj, true);
		}
	}

	/**
	 * Fills obj itself, id included, with the first row that matches its non-null fields. When no
	 * row matches obj is left as it was, with a null id.
	 */
	public static <T extends BlankBaseDaoObject> void get(T obj) {
		if (obj != null) {
			loadFirstRow(obj, false);
		}
	}

	/**
	 * Fills obj with the first row of its table: the row with its id, or the first that matches its
	 * non-null fields in its order. When there is none obj is left as it was.
	 */
	private static <T extends BlankBaseDaoObject> void loadFirstRow(T obj, boolean byId) {
		BlankBaseDaoManager dbManager = openDatabase(obj);
		Cursor cursor = null;
		try {
			List<String> args = new ArrayList<String>();
			String query = "SELECT * FROM " + getTableName(obj);
			if (byId) {
				query += " WHERE id = ?";
				args.add(obj.id.toString());
			} else {
				// There is no LIMIT; every matching row is read, and only the first is used.
				query += getQueryWhere(obj, args) + getQueryOrderBy(obj);
			}
			SQLiteDatabase db = dbManager.getReadableDatabase();
			cursor = db.rawQuery(query, args.toArray(new String[args.size()]));
			if (cursor.moveToFirst()) {
				putCursorValuesInObject(cursor, obj);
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

	/**
	 * Returns the rows that match the non-null fields of filter, joined with AND, or with OR after
	 * setFilterTypeOr, in the order set on filter. A filter with every field null returns every
	 * row. The list is empty on error.
	 */
	public static <T extends BlankBaseDaoObject> List<T> getSome(T filter) {
		return getList(filter, true);
	}

	/**
	 * Returns every row of the table of obj, in the order set on obj; its other fields are ignored.
	 */
	public static <T extends BlankBaseDaoObject> List<T> getAll(T obj) {
		return getList(obj, false);
	}

	/**
	 * Each row becomes a new object of the class of obj, built with the context of obj.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends BlankBaseDaoObject> List<T> getList(T obj, boolean filtered) {
		List<T> objects = new ArrayList<T>();
		if (obj != null) {
			BlankBaseDaoManager dbManager = openDatabase(obj);
			Cursor cursor = null;
			try {
				List<String> args = new ArrayList<String>();
				String where = filtered ? getQueryWhere(obj, args) : "";
				String query = "SELECT * FROM " + getTableName(obj) + where + getQueryOrderBy(obj);
				SQLiteDatabase db = dbManager.getReadableDatabase();
				cursor = db.rawQuery(query, args.toArray(new String[args.size()]));
				if (cursor.moveToFirst()) {
					do {
						// Each class needs a public constructor that takes only a Context. Without
						// one, the error is logged and the list keeps the rows read so far.
						T aux = (T) obj.getClass().getConstructor(Context.class).newInstance(obj.context);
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

	// ----------------------------------------------------------------------------------------------------------------------
	// Delete
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Deletes the row with the id of obj. Without an id it deletes the rows that match the non-null
	 * fields, so an object with every field null empties its table.
	 */
	public static <T extends BlankBaseDaoObject> void delete(T obj) {
		if (obj != null) {
			BlankBaseDaoManager dbManager = openDatabase(obj);
			try {
				SQLiteDatabase db = dbManager.getWritableDatabase();
				if (obj.id != null) {
					db.delete(getTableName(obj), "id = ?", new String[] { obj.id.toString() });
				} else {
					List<String> args = new ArrayList<String>();
					String where = getQueryWhere(obj, args);
					// With no condition the WHERE clause is empty, and every row of the table is
					// deleted.
					db.execSQL("DELETE FROM " + getTableName(obj) + where, args.toArray());
				}
			} catch (Exception e) {
				Log.e(getTableName(obj), e.toString());
			} finally {
				closeDatabase(dbManager);
			}
		}
	}

	/**
	 * Deletes the row of each element by its id, in one transaction. A null list does nothing.
	 */
	public static <T extends BlankBaseDaoObject> void deleteAll(List<T> list) {
		if (list != null && !list.isEmpty()) {
			BlankBaseDaoManager dbManager = openDatabase(list.get(0));
			try {
				SQLiteDatabase db = dbManager.getWritableDatabase();
				db.beginTransaction();
				try {
					for (T obj : list) {
						// Elements with a null id are skipped; they are not matched by their
						// fields.
						if (obj != null && obj.id != null) {
							db.delete(getTableName(obj), "id = ?", new String[] { obj.id.toString() });
						}
					}
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} catch (Exception e) {
				Log.e(getTableName(list.get(0)), e.toString());
			} finally {
				closeDatabase(dbManager);
			}
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * The stored fields of obj, sorted by name and made accessible: the non-static fields of its
	 * class and superclasses up to BlankBaseDaoObject without @BlankTransient, plus id.
	 */
	public static <T extends BlankBaseDaoObject> List<Field> getOrderedFields(T obj) {
		List<Field> fields = new ArrayList<Field>();
		// The loop stops before BlankBaseDaoObject, so context, orderBy, limit and the flags are
		// never columns.
		for (Class<?> c = obj.getClass(); c != BlankBaseDaoObject.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(BlankTransient.class)) {
					// Needed so private fields can be read and set.
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		try {
			// id is added by hand, because the loop never reaches the class that declares it.
			fields.add(BlankBaseDaoObject.class.getDeclaredField("id"));
		} catch (NoSuchFieldException e) {
			// id is declared in BlankBaseDaoObject
		}
		// A fixed order, since getDeclaredFields returns fields in no set order.
		Collections.sort(fields, new BlankComparatorField());
		return fields;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Query Parts
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Builds " WHERE column = ? ..." from the non-null fields of obj and adds their values to args;
	 * a reference gives its id and is skipped when the id is null. Returns "" when no field is set.
	 */
	private static <T extends BlankBaseDaoObject> String getQueryWhere(T obj, List<String> args) throws IllegalAccessException {
		String where = "";
		// The same joiner links every condition; AND and OR are never mixed.
		String join = obj.filterTypeOr ? " OR " : " AND ";
		for (Field field : getOrderedFields(obj)) {
			Object value = field.get(obj);
			if (value instanceof BlankBaseDaoObject) {
				// A reference with a null id becomes null and adds no condition.
				value = ((BlankBaseDaoObject) value).id;
			}
			if (value != null) {
				if (!where.isEmpty()) {
					where += join;
				}
				where += field.getName() + " = ?";
				// Booleans are stored as 1/0.
				args.add(BlankObj.toString(value));
			}
		}
		return where.isEmpty() ? "" : " WHERE " + where;
	}

	/**
	 * Returns only the ORDER BY clause, with a leading space, so a LIMIT can follow it. The column
	 * is not qualified with the table name.
	 */
	protected static <T extends BlankBaseDaoObject> String getQueryOrderBy(T obj) {
		if (BlankObj.isNullOrEmpty(obj.orderBy)) {
			return "";
		}
		// orderBy goes into the SQL text as it is, so it can name any column or alias of the
		// query.
		return " ORDER BY " + obj.orderBy + (obj.orderTypeDesc ? " DESC" : " ASC");
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Cursor
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Sets each stored field of obj from the cursor column of the same name; a field without a
	 * column keeps its value. A reference becomes an object of the field's type, built with the
	 * context of obj, holding only the id, unless the field already holds the object with that id.
	 */
	protected static <T extends BlankBaseDaoObject> void putCursorValuesInObject(Cursor cursor, T obj) throws Exception {
		for (Field field : getOrderedFields(obj)) {
			int index = cursor.getColumnIndex(field.getName());
			// A field with no column of that name, such as one added after the table was made,
			// keeps the value it had.
			if (index == -1) {
				continue;
			}
			Class<?> type = field.getType();
			if (cursor.isNull(index)) {
				field.set(obj, null);
			} else if (type.equals(Integer.class)) {
				field.set(obj, Integer.valueOf(cursor.getInt(index)));
			} else if (type.equals(String.class)) {
				field.set(obj, cursor.getString(index));
			} else if (type.equals(Double.class)) {
				field.set(obj, Double.valueOf(cursor.getDouble(index)));
			} else if (type.equals(Boolean.class)) {
				// Only 1 reads as true; any other stored number reads as false.
				field.set(obj, Boolean.valueOf(cursor.getInt(index) == 1));
			} else if (BlankBaseDaoObject.class.isAssignableFrom(type)) {
				Integer id = Integer.valueOf(cursor.getInt(index));
				BlankBaseDaoObject current = (BlankBaseDaoObject) field.get(obj);
				// An object already held with the same id is kept, so its loaded values are not
				// replaced by a bare reference.
				if (current == null || !id.equals(current.id)) {
					BlankBaseDaoObject reference = (BlankBaseDaoObject) type.getConstructor(Context.class).newInstance(obj.context);
					reference.id = id;
					reference.notLoaded = true;
					field.set(obj, reference);
				}
			}
		}
		// obj is now filled from its row, even if it was built as a bare reference.
		obj.notLoaded = false;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Database
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * A new manager on the current database; the caller closes it with closeDatabase.
	 */
	protected static <T extends BlankBaseDaoObject> BlankBaseDaoManager openDatabase(T obj) {
		return obj.getBlankDaoManager();
	}

	protected static void closeDatabase(BlankBaseDaoManager dbManager) {
		if (dbManager != null) {
			dbManager.close();
		}
	}

	protected static <T extends BlankBaseDaoObject> String getTableName(T obj) {
		// The table is named after the class's simple name, so renaming a class changes its table.
		return obj.getClass().getSimpleName();
	}

	// ----------------------------------------------------------------------------------------------------------------------

}
