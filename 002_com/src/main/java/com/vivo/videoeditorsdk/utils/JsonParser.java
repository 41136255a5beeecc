package com.vivo.videoeditorsdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads the JSON description files of effect and theme packages into their classes.
 */
public class JsonParser {
    private static final String TAG = "JsonParser";
    private static final Gson GSON = new Gson();

    /**
     * Returns null for null text or text that is not valid JSON of that type.
     */
    public static Object stringToObject(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "stringToObject failed " + e);
            return null;
        }
    }
}
