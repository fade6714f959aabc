/*
 * Runs three database helpers, DBfirst, DBStatistical and DBishidetool, through deletes and
 * inserts in mixed order and expects each query to find no rows at the end.
 */
package com.valmetor.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
public class DBHelpersTest {

    /**
     * Each insert gets one row whose name column holds the given text.
     */
    private static ContentValues named(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        return values;
    }

    // delete keeps its handle, insert closes the database, and the next delete still runs
    @Test
    public void deleteAfterInsertOpensTheDatabaseAgain() {
        Context app = RuntimeEnvironment.getApplication();
        DBfirst first = new DBfirst(app);
        first.delete(1);
        first.insert(named("true"));
        first.delete(1);
        // The test expects the second delete to remove the row the insert just added.
        assertEquals(0, first.query().getCount());

        DBStatistical icons = new DBStatistical(app);
        icons.delete(1);
        icons.insert(named("百度"));
        icons.deletes(0);
        assertEquals(0, icons.query().getCount());

        // This helper starts with deletes and ends with delete, the reverse of the order used
        // above.
        DBishidetool hide = new DBishidetool(app);
        hide.deletes(0);
        hide.insert(named("hideX"));
        hide.delete(1);
        assertEquals(0, hide.query().getCount());
    }
}
