/*
 * Thin wrappers over Settings.System. The put methods catch any RuntimeException, such as the
 * SecurityException when the app may not write settings, log it with the key and return false. The
 * get methods pass straight through to the platform.
 */
package com.vivo.upgradelibrary.utils;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

/**
 * Reads and writes the device's system settings. A write the app is not allowed to make is
 * logged and reported as false; reads fall back to the given default (or null).
 */
public final class SystemSettingUtils {
    private static final String TAG = "SystemSettingUtils";

    private SystemSettingUtils() {
    }

    public static boolean putInt(ContentResolver resolver, String key, int value) {
        try {
            // The platform's own success flag is returned, so false here means either a refused
            // write or a caught exception.
            return Settings.System.putInt(resolver, key, value);
        } catch (RuntimeException e) {
            Log.w(TAG, "putInt " + key + " failed", e);
            return false;
        }
    }

    public static boolean putLong(ContentResolver resolver, String key, long value) {
        try {
            return Settings.System.putLong(resolver, key, value);
        } catch (RuntimeException e) {
            Log.w(TAG, "putLong " + key + " failed", e);
            return false;
        }
    }

    public static boolean putString(ContentResolver resolver, String key, String value) {
        try {
            return Settings.System.putString(resolver, key, value);
        } catch (RuntimeException e) {
            Log.w(TAG, "putString " + key + " failed", e);
            return false;
        }
    }

    public static int getInt(ContentResolver resolver, String key, int defaultValue) {
        // Unlike the writers, this read is not guarded; a stored value that does not parse as a
        // number gives defaultValue, as Settings.System.getInt does.
        return Settings.System.getInt(resolver, key, defaultValue);
    }

    public static long getLong(ContentResolver resolver, String key, long defaultValue) {
        return Settings.System.getLong(resolver, key, defaultValue);
    }

    public static String getString(ContentResolver resolver, String key) {
        // Null when the key has never been set.
        return Settings.System.getString(resolver, key);
    }
}
