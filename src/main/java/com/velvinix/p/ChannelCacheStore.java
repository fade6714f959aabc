/*
 * Caches the news channel lists as raw JSON in a private preferences file named channel_cache,
 * with one key each for all channels, the enabled ones and the disabled ones. Callers save JSON
 * text as it is, and the getters parse it back into NewsChannel through JsonConverter.
 */
package com.velvinix.p;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvinix.parcelable.NewsChannel;

/**
 * Keeps the news channel lists as JSON: all channels, the enabled ones and the disabled ones.
 */
public class ChannelCacheStore {

    static final String PREFS = "channel_cache";
    static final String ALL = "channel";
    static final String ENABLED = "enabled_channel";
    static final String DISABLED = "disabled_channel";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static NewsChannel getChannel(Context context) {
        // With nothing stored, null goes to gson, which then returns null, so callers get null
        // rather than an empty channel list.
        return JsonConverter.fromJson(prefs(context).getString(ALL, null), NewsChannel.class);
    }

    public static void saveChannel(Context context, String json) {
        prefs(context).edit().putString(ALL, json).apply();
    }

    public static NewsChannel getEnabledChannel(Context context) {
        return JsonConverter.fromJson(prefs(context).getString(ENABLED, null), NewsChannel.class);
    }

    public static void saveEnabledChannel(Context context, String json) {
        prefs(context).edit().putString(ENABLED, json).apply();
    }

    /**
     * The disabled list is only written; this class has no getter for it.
     */
    public static void saveDisabledChannel(Context context, String json) {
        prefs(context).edit().putString(DISABLED, json).apply();
    }
}
