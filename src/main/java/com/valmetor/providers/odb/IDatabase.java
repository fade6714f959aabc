/*
 * Contract for storing, finding, changing and listing title and URL records in a named table; each
 * row method takes the SQLiteDatabase to act on, and transactionAround hands a database to a
 * CallBack.
 */
package com.valmetor.providers.odb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface IDatabase {
	public void transactionAround(boolean isTransaction,CallBack cb);
	public boolean add(SQLiteDatabase mSQLiteDatabase,String table,String title,String url,long updatedDate);
	public boolean exists(SQLiteDatabase mSQLiteDatabase,String table,String id);
	public boolean delete(SQLiteDatabase mSQLiteDatabase,String table,String id);
	public boolean deleteAll(SQLiteDatabase mSQLiteDatabase,String table);
	public boolean modify(SQLiteDatabase mSQLiteDatabase,String table,String id,String newtitle,String newurl);
	public Cursor getAll(SQLiteDatabase mSQLiteDatabase,String table);
}
