/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. getInstance uses
 * double-checked locking on a volatile field, so one instance is made even when threads race.
 */
package com.vivo.push.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The push connection's own preferences file (retry attempts, reconnect delay and time). */
public final class PreferenceHelper {
    private static final String FILE_NAME = "com.vivo.push.preferences";
    private static volatile PreferenceHelper sInstance;

    private final SharedPreferences mPreferences;

    private PreferenceHelper(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferenceHelper.class) {
                if (sInstance == null) {
                    // The context of the first call decides, and only its application context is
                    // kept; later contexts are ignored.
                    sInstance = new PreferenceHelper(context);
                }
            }
        }
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but getInt sees the new value at once.
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        // Same as putInt: the write reaches disk later, while reads in this process see the new
        // value at once.
        mPreferences.edit().putLong(key, value).apply();
    }
}
