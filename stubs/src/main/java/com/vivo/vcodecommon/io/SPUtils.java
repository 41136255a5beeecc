package com.vivo.vcodecommon.io;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Stand-in for the maker's tracking preference helpers (com.vivo.vcodecommon.io.SPUtils). */
public final class SPUtils {
    private SPUtils() {
    }

    public static void apply(SharedPreferences sp, String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void apply(SharedPreferences sp, String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void apply(SharedPreferences sp, String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void apply(SharedPreferences sp, String key, Long value) {
        sp.edit().putLong(key, value == null ? 0L : value).apply();
    }

    public static String getString(SharedPreferences sp, String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static boolean getBoolean(SharedPreferences sp, String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static int getInt(SharedPreferences sp, String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static long getLong(SharedPreferences sp, String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public static void removeKey(SharedPreferences sp, String key) {
        sp.edit().remove(key).apply();
    }

    public static void clearAll(SharedPreferences sp) {
        sp.edit().clear().apply();
    }

    /** Copies every value of the named old preference file into sp, then empties the old file. */
    public static void moveSPData(Context context, SharedPreferences sp, String oldName, String newName) {
        SharedPreferences old = context.getSharedPreferences(oldName, Context.MODE_PRIVATE);
        Map<String, ?> all = old.getAll();
        if (all.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof String) {
                editor.putString(entry.getKey(), (String) v);
            } else if (v instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(entry.getKey(), (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) v);
            }
        }
        editor.apply();
        old.edit().clear().apply();
    }
}
