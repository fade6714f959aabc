/*
 * Stores two flags, "isnopic" and "isfull", as 0 or 1 in the "bool" column through DBisno, and
 * reads them back as booleans. isstrat is the entry point: when a query for "isnopic" returns rows
 * it reads both flags with isNoStorage. Otherwise it seeds both names with 0 through isStorage and
 * returns {false,false}. Storage calls deletes(-1) and then inserts the pair, writing true as 1
 * and false as 0.
 */
package com.valmetor.ui.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class Isnopic {

	/**
	 * A null cursor also yields {false,false}, the same result as a first run.
	 */
	public boolean[] isstrat(Context context){
		boolean[] x={false,false};
		DBisno db=new DBisno(context);
		Cursor c=db.doQuery(context, "isnopic");
		if (c!=null) {
			if (c.getCount()>0) {
				x=isNoStorage(context);
			}else {
				isStorage(context);
				x[0]=false;x[1]=false;
			}
			c.close();
		}else {
			x[0]=false;x[1]=false;
		}
		return x;
	}
	public void isStorage(Context context){
		DBisno db=new DBisno(context);
		ContentValues values1=new ContentValues();
		values1.put("name","isnopic");
		values1.put("bool", 0);
		db.insert(values1);
		ContentValues values2=new ContentValues();
		values2.put("name","isfull");
		values2.put("bool", 0);
		db.insert(values2);
	}

	/**
	 * For example, Storage(ctx, true, false) inserts isnopic=1 and isfull=0.
	 */
	public void Storage(Context context,boolean bool1,boolean bool2){
		DBisno db=new DBisno(context);
		db.deletes(-1);
		ContentValues values1=new ContentValues();
		values1.put("name","isnopic");
		values1.put("bool", bool1?1:0);
		db.insert(values1);
		ContentValues values2=new ContentValues();
		values2.put("name","isfull");
		values2.put("bool", bool2?1:0);
		db.insert(values2);
	}

	/**
	 * Reads only the first row for each name; a name with no rows counts as 0.
	 */
	public boolean[] isNoStorage(Context context){
		int[] x={0,0};
		boolean bool1,bool2;
		DBisno db=new DBisno(context);
		Cursor c=db.doQuery(context, "isnopic");
		if (c.getCount()>0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				x[0]=c.getInt(c.getColumnIndex("bool"));
				break;
			}
		}else {
			x[0]=0;
		}
		c.close();
		c=db.doQuery(context, "isfull");
		if (c.getCount()>0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				x[1]=c.getInt(c.getColumnIndex("bool"));
				break;
			}
		}else {
			x[1]=0;
		}
		c.close();
		// Only an exact 1 becomes true, so a stored 2 or -1 reads as false.
		int i;
		i=x[0];
		if (i==1) {
			bool1=true;
		}else {
			bool1=false;
		}
		i=x[1];
		if (i==1) {
			bool2=true;
		}else {
			bool2=false;
		}
		boolean[] y={bool1,bool2};
		return y;
	}


}
