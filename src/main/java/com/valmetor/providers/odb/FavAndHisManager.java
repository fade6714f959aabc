/*
 * Stores browsing history and favorites in one SQLite database, each in its own table created on
 * first open. transactionAround hands the writable database to a callback, wrapping the call in a
 * transaction when asked. The add, exists, delete, deleteAll, modify and getAll methods act on
 * whichever table name they are given and match rows by _id. getAllHistories and getAllFavorites
 * open the readable database themselves.
 */
package com.valmetor.providers.odb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * History and favorites in one database. Rows hold _id, name, url and date (yyyyMMdd as a
 * number); favorites also hold a mark: 0 bookmarks, 1 home, 2 both.
 */
public class FavAndHisManager extends SQLiteOpenHelper implements IDatabase {

	/**
	 * Table names that callers pass as the table argument of the generic methods.
	 */
	public static final String TABLE_HISTORY = "history";
	public static final String TABLE_FAVORITES = "favorites";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which leaves the existing tables as they
	 * are.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DB_NAME = "favhis.db";

	public FavAndHisManager(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With autoincrement SQLite never reuses an _id after deletes, so ordering by _id gives
		// insertion order.
		db.execSQL("create table " + TABLE_HISTORY
				+ "(_id integer primary key autoincrement,name text,url text,date integer)");
		// The mark default of 0 makes a favorites row inserted through add count as a bookmark.
		db.execSQL("create table " + TABLE_FAVORITES
				+ "(_id integer primary key autoincrement,name text,url text,date integer,mark integer default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
	}

	@Override
	public void transactionAround(boolean isTransaction, CallBack cb) {
		// The first call opens the database file, and onCreate runs if the file is new.
		SQLiteDatabase db = getWritableDatabase();
		if (isTransaction) {
			db.beginTransaction();
		}
		try {
			// If the callback throws, setTransactionSuccessful is skipped, so endTransaction rolls
			// back everything the callback wrote.
			cb.doSomething(db);
			if (isTransaction) {
				db.setTransactionSuccessful();
			}
		} finally {
			if (isTransaction) {
				db.endTransaction();
			}
		}
	}

	/**
	 * Today as the yyyyMMdd number the date column holds.
	 */
	public static long today() {
		// Locale.US keeps the digits ASCII so parseLong succeeds in any locale, and the
		// eight-digit yyyyMMdd number sorts in day order.
		return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
	}

	private static ContentValues row(String title, String url, long updatedDate) {
		ContentValues values = new ContentValues();
		values.put("name", title);
		values.put("url", url);
		values.put("date", updatedDate);
		return values;
	}

	@Override
	public boolean add(SQLiteDatabase mSQLiteDatabase, String table, String title, String url, long updatedDate) {
		// insert returns -1 when the row could not be written.
		return mSQLiteDatabase.insert(table, null, row(title, url, updatedDate)) != -1;
	}

	/**
	 * A favorite with its mark.
	 */
	public boolean addFavorite(SQLiteDatabase mSQLiteDatabase, String title, String url, long updatedDate, int mark) {
		ContentValues values = row(title, url, updatedDate);
		values.put("mark", mark);
		return mSQLiteDatabase.insert(TABLE_FAVORITES, null, values) != -1;
	}

	/**
	 * Whether the table already holds a row with this _id.
	 */
	@Override
	public boolean exists(SQLiteDatabase mSQLiteDatabase, String table, String id) {
		// Counts the matching rows instead of loading them.
		return DatabaseUtils.queryNumEntries(mSQLiteDatabase, table, "_id=?", new String[] { id }) > 0;
	}

	@Override
	public boolean delete(SQLiteDatabase mSQLiteDatabase, String table, String id) {
		// delete returns the number of rows removed, so an unknown id gives false.
		return mSQLiteDatabase.delete(table, "_id=?", new String[] { id }) > 0;
	}

	@Override
	public boolean deleteAll(SQLiteDatabase mSQLiteDatabase, String table) {
		// Also returns false when the table was already empty.
		return mSQLiteDatabase.delete(table, null, null) > 0;
	}

	@Override
	public boolean modify(SQLiteDatabase mSQLiteDatabase, String table, String id, String newtitle, String newurl) {
		ContentValues values = new ContentValues();
		values.put("name", newtitle);
		values.put("url", newurl);
		// The date column is left as it was; only name and url change.
		return mSQLiteDatabase.update(table, values, "_id=?", new String[] { id }) > 0;
	}

	/**
	 * Every row, oldest _id first.
	 */
	@Override
	public Cursor getAll(SQLiteDatabase mSQLiteDatabase, String table) {
		return mSQLiteDatabase.query(table, null, null, null, null, null, "_id");
	}

	public Cursor getAllHistories() {
		return getAll(getReadableDatabase(), TABLE_HISTORY);
	}

	/**
	 * The bookmarked pages: marks 0 and 2 (a page kept for home alone is no bookmark).
	 */
	public Cursor getAllFavorites() {
		// Excluding mark 1 keeps marks 0 and 2. A row whose mark is null also fails the test and
		// is left out.
		return getReadableDatabase().query(TABLE_FAVORITES, null, "mark<>?", new String[] { "1" }, null, null, "_id");
	}
}
