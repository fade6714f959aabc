/*
 * Reads and writes the reading view's night mode and text size level in the default shared
 * preferences. The setters use apply, so getters see the new value at once while the disk write
 * happens in the background.
 */
package com.velvinix.n;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reading mode settings (night mode, text size level), kept in the app's preferences.
 */
public class ReadingSettings {

    private static final String NIGHT_MODE = "readingNightMode";
    private static final String TEXT_SIZE = "readingTextSize";

    private final SharedPreferences prefs;

    public ReadingSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isNightMode() {
        // Night mode is off until it has been set.
        return prefs.getBoolean(NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean(NIGHT_MODE, nightMode).apply();
    }

    public int getTextSizeLevel() {
        // Level 2 is returned until a level has been saved.
        return prefs.getInt(TEXT_SIZE, 2);
    }

    public void setTextSizeLevel(int level) {
        prefs.edit().putInt(TEXT_SIZE, level).apply();
    }
}
