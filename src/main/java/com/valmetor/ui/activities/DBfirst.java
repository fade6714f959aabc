/*
 * Opens firsticon.db, whose single table holds only a name with an autoincrement _id. insert
 * opens, writes and closes the database on its own. query returns every row, and the two doQuery
 * methods return rows whose name matches exactly, each as an open cursor. delete removes one _id,
 * and deletes removes every _id above the given one. onUpgrade is empty, so a version change
 * leaves the table untouched.
 */
package com.valmetor.ui.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * 创建数据库更改底下大图标
 */
public class DBfirst extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 2;

	// Database Name
	private static final String DB_NAME = "firsticon.db";
	// Table Name
	private static final String TBL_NAME = "CollTbl01";

	private static final String CREATE_TBL = " create table  " + TBL_NAME
			+ "(_id integer primary key autoincrement,name text) ";

	/**
	 * Handle used by delete, deletes and close; filled by onCreate or reopened when null or
	 * closed.
	 */
	private SQLiteDatabase db;

	DBfirst(Context c) {
		super(c, DB_NAME, null, DATABASE_VERSION);

	}

	/**
	 * The handle is kept only on first creation; otherwise, or once insert has closed it, delete
	 * and deletes open it again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		this.db = db;
		db.execSQL(CREATE_TBL);
	}

	/**
	 * Does nothing, so a newer DATABASE_VERSION keeps whatever table already exists.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
	}

	// 添加一个记录
	public void insert(ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TBL_NAME, null, values);
		// Closing the helper's cached database here also closes any handle stored in db, which is
		// why the delete methods check isOpen.
		db.close();
	}

	public Cursor query() {
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db
				.query(TBL_NAME, null, null, null, null, null, null);
		return c;
	}
	
	// 查询用
	public Cursor doQuery(Context context, String queryName) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Exact, distinct match on name, passed as a bound argument.
		Cursor cursor = db.query(true, TBL_NAME, new String[] { "_id", "name" },
				"name=?", new String[] { queryName }, null, null, null, null);
		// Steps through every match without using the values and leaves the cursor after its last
		// row; callers must reposition it before reading.
		while (cursor.moveToNext()) {
			@SuppressWarnings("unused")
			String id = cursor.getString(cursor.getColumnIndex("_id"));
			@SuppressWarnings("unused")
			String name = cursor.getString(cursor.getColumnIndex("name"));
		}

		// 注意：此处不要执行db.close()函数，
		return cursor;
	}

	// 查询用
	public Cursor doQuery(String queryName) {
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(true, TBL_NAME, new String[] { "_id", "name" },
				"name=?", new String[] { queryName }, null, null, null, null);
		while (cursor.moveToNext()) {
			@SuppressWarnings("unused")
			String id = cursor.getString(cursor.getColumnIndex("_id"));
			@SuppressWarnings("unused")
			String name = cursor.getString(cursor.getColumnIndex("name"));
		}

		// 注意：此处不要执行db.close()函数，
		return cursor;
	}

	// 删除用_id标示
	public void delete(int id) {
		if (db == null || !db.isOpen()) {
			db = getWritableDatabase();
		}
		db.delete(TBL_NAME, "_id=?", new String[] { String.valueOf(id) });
	}

	// 删除用_id标示
	public void deletes(int id) {
		if (db == null || !db.isOpen()) {
			db = getWritableDatabase();
		}
		// Deletes all rows whose _id is greater than id: passing 0 removes every row with a
		// positive _id.
		db.delete(TBL_NAME, "_id>?", new String[] { String.valueOf(id) });
	}

	// 关闭
	public void close() {
		// Closes the stored handle if one was kept, then the helper's own.
		if (db != null) {
			db.close();
		}
		super.close();

	}

}
