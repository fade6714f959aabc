/*
 * Lists and rewrites collected pages in FavAndHisManager's favorites table. getCollectList turns
 * every favorites row into a HistoryBean of url and mark. save deletes and adds inside one
 * callback handed to manager.transactionAround, so the replacement runs as one block of work.
 */
package com.velvinix.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valmetor.providers.odb.CallBack;
import com.valmetor.providers.odb.FavAndHisManager;
import com.velvinix.parcelable.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected pages, kept in FavAndHisManager's favorites table with their mark.
 */
public class CollectStore {

    private final FavAndHisManager manager;

    public CollectStore(Context context) {
        manager = new FavAndHisManager(context);
    }

    public List<HistoryBean> getCollectList() {
        List<HistoryBean> list = new ArrayList<HistoryBean>();
        // Column indexes are looked up by name, so the table needs url and mark columns.
        Cursor cursor = manager.getAll(manager.getReadableDatabase(), FavAndHisManager.TABLE_FAVORITES);
        while (cursor.moveToNext()) {
            list.add(new HistoryBean(cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getInt(cursor.getColumnIndex("mark"))));
        }
        cursor.close();
        return list;
    }

    /**
     * Replaces the entries stored under oldUrl by this page with its mark; a mark of -1 only
     * removes them.
     */
    public void save(final String oldUrl, final String title, final String url, final int mark) {
        manager.transactionAround(true, new CallBack() {
            @Override
            public void doSomething(SQLiteDatabase db) {
                Cursor cursor = manager.getAll(db, FavAndHisManager.TABLE_FAVORITES);
                while (cursor.moveToNext()) {
                    // equals is called on the stored url, so a null oldUrl matches no row and
                    // nothing is deleted; every row with that url is deleted, not just the first.
                    if (cursor.getString(cursor.getColumnIndex("url")).equals(oldUrl)) {
                        manager.delete(db, FavAndHisManager.TABLE_FAVORITES, cursor.getString(cursor.getColumnIndex("_id")));
                    }
                }
                // The cursor is closed before the insert, so the new row is never met by the loop
                // that deletes rows.
                cursor.close();
                // Any negative mark, such as -1, stops after the removal; 0 or more adds the page
                // with today's date.
                if (mark >= 0) {
                    manager.addFavorite(db, title, url, FavAndHisManager.today(), mark);
                }
            }
        });
    }
}
