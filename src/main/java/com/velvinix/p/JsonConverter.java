/*
 * Converts objects to JSON text and back with one default Gson instance that every call reuses.
 */
package com.velvinix.p;

import com.google.gson.Gson;

/**
 * Object to JSON and back, through gson.
 */
public class JsonConverter {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
