/*
 * Resolves the reading view's background and icon colours for day and night from colour resources.
 * Each call looks the resource up again through ContextCompat.getColor and returns the colour as a
 * packed ARGB int.
 */
package com.velvinix.p;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.velvinix.R;

/**
 * Background and icon colours of the day and night themes.
 */
public class ThemeColorUtil {

    /**
     * Night and day variants are separate resources, so callers pick the pair that matches
     * ReadingSettings.isNightMode.
     */
    public static int getNightBackground(Context context) {
        return ContextCompat.getColor(context, R.color.reading_night_background);
    }

    public static int getDayBackground(Context context) {
        return ContextCompat.getColor(context, R.color.reading_day_background);
    }

    public static int getNightIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.reading_night_icon);
    }

    public static int getDayIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.reading_day_icon);
    }
}
