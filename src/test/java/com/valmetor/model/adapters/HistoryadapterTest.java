/*
 * Checks how Historyadapter groups history rows by age in days. A MatrixCursor with columns _id,
 * name, url and date is filled with one row per age, the date as yyyyMMdd text, and handed to the
 * adapter, whose group and child counts are then compared.
 */
package com.valmetor.model.adapters;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
public class HistoryadapterTest {

    // Day 1 is yesterday, 2 and 6 the middle group, 7 already older.
    @Test
    public void dayBoundaries() {
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "name", "url", "date" });
        int[] ages = { 1, 2, 6, 7 };
        for (int i = 0; i < ages.length; i++) {
            Calendar day = Calendar.getInstance();
            // Whole days are taken off the current time, and only the yyyyMMdd date is written, so
            // ages count calendar days.
            day.add(Calendar.DAY_OF_MONTH, -ages[i]);
            cursor.addRow(new Object[] { i, "p" + i, "http://m.news-host.example/" + i,
                    new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day.getTime()) });
        }
        Historyadapter adapter = new Historyadapter(RuntimeEnvironment.getApplication(), cursor);
        // No age is 0, so group 0 stays empty; age 1, then ages 2 and 6, then age 7 give the
        // counts 1, 2 and 1.
        assertEquals(4, adapter.getGroupCount());
        assertEquals(0, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(1));
        assertEquals(2, adapter.getChildrenCount(2));
        assertEquals(1, adapter.getChildrenCount(3));
    }
}
