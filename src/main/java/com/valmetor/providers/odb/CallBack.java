/*
 * Single-method callback handed a SQLiteDatabase to run its work against.
 */
package com.valmetor.providers.odb;

import android.database.sqlite.SQLiteDatabase;

public interface CallBack {
	public void doSomething(SQLiteDatabase db);
}
