package com.vivo.playengine.engine.util.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The engine's JSON: report objects to text and lists back. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String encode(Object value) {
        return GSON.toJson(value);
    }

    /** The object in the JSON text; null for text that is no such object. */
    public static <T> T decode(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** The list in the JSON array text; an empty list for text that is no array of that type. */
    public static <T> List<T> jsonToList(String json, Class<T> type) {
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
