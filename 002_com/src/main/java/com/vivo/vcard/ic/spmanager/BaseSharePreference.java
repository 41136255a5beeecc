/*
 * mPreferences is the only state and every accessor checks it for null, so a subclass that calls
 * init with a null context gets an object that works but stores nothing.
 */
package com.vivo.vcard.ic.spmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file behind typed getters and setters; init binds it. Writes are applied in the
 * background. Before init, getters give their defaults and setters write nothing.
 */
public class BaseSharePreference {
    /**
     * Null until init receives a non-null context; calling init again rebinds to the new file.
     */
    private SharedPreferences mPreferences;

    protected void init(Context context, String fileName) {
        if (context != null) {
            // The application context is used so the preferences do not hold on to an Activity.
            mPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key, String defValue) {
        return mPreferences == null ? defValue : mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (mPreferences != null) {
            // apply updates memory at once and writes to disk asynchronously, so a following get
            // in this process already sees the value, but a crash right after may lose the write.
            mPreferences.edit().putString(key, value).apply();
        }
    }

    public long getLong(String key, long defValue) {
        return mPreferences == null ? defValue : mPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        if (mPreferences != null) {
            mPreferences.edit().putLong(key, value).apply();
        }
    }

    public int getInt(String key, int defValue) {
        return mPreferences == null ? defValue : mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        if (mPreferences != null) {
            mPreferences.edit().putInt(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences == null ? defValue : mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        if (mPreferences != null) {
            mPreferences.edit().putBoolean(key, value).apply();
        }
    }
}
