/*
 * Stores two integer coordinates under the names "hideX" and "hideY" in the "cood" column through
 * DBishidetool, and reads them back. isstrat is the entry point: when a query for "hideX" returns
 * rows it reads both values with isNoStorage. Otherwise it seeds both names with 0 through
 * isStorage. Storage calls deletes(-1) before inserting a new pair.
 */
package com.valmetor.ui.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class IsHideTool {
	/**
	 * Returns {-1,-1} both right after seeding and when the query gives a null cursor, so a caller
	 * sees no stored position in either case.
	 */
	public int[] isstrat(Context context){
		int [] x={-1,-1};
		DBishidetool db=new DBishidetool(context);
		Cursor c=db.doQuery(context, "hideX");
		if (c!=null) {
			if (c.getCount()>0) {
				x=isNoStorage(context);
			}else {
				isStorage(context);
				x[0]=-1;x[1]=-1;
			}
			c.close();
		}else {
			x[0]=-1;x[1]=-1;
		}
		return x;
	}
	public void isStorage(Context context){
		DBishidetool db=new DBishidetool(context);
		ContentValues values1=new ContentValues();
		values1.put("name","hideX");
		values1.put("cood", 0);
		db.insert(values1);
		ContentValues values2=new ContentValues();
		values2.put("name","hideY");
		values2.put("cood", 0);
		db.insert(values2);
	}

	/**
	 * For example, Storage(ctx, 120, 40) calls deletes(-1) and then inserts the rows hideX=120 and
	 * hideY=40.
	 */
	public void Storage(Context context,int x,int y){
		DBishidetool db=new DBishidetool(context);
		db.deletes(-1);
		ContentValues values1=new ContentValues();
		values1.put("name","hideX");
		values1.put("cood", x);
		db.insert(values1);
		ContentValues values2=new ContentValues();
		values2.put("name","hideY");
		values2.put("cood", y);
		db.insert(values2);
	}

	/**
	 * Takes "cood" from only the first row for each name, since each loop breaks after one read; a
	 * name with no rows puts -1 in its slot.
	 */
	public int[] isNoStorage(Context context){
		int[] x={0,0};
		DBishidetool db=new DBishidetool(context);
		Cursor c=db.doQuery(context, "hideX");
		if (c.getCount()>0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				x[0]=c.getInt(c.getColumnIndex("cood"));
				break;
			}
		}else {
			x[0]=-1;
		}
		c.close();
		c=db.doQuery(context, "hideY");
		if (c.getCount()>0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				x[1]=c.getInt(c.getColumnIndex("cood"));
				break;
			}
		}else {
			x[1]=-1;
		}
		c.close();
		return x;
	}
}
