/*
 * Opens one SharedPreferences in private mode on the application context and keeps it for the
 * process; getters read it directly, and each setter opens an editor, changes one key and calls
 * apply, so the new value is read back at once while the disk write runs later and its failure is
 * not reported.
 */
package com.vivo.space.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.space.lib.base.BaseApplication;

/**
 * The app's main preference file, kept as plain SharedPreferences so that screens can listen to
 * its changes. Every write is applied at once.
 */
public final class PreferenceHelper2 {

    private static final String FILE_NAME = "com.vivo.space_preferences";
    /**
     * volatile so that a thread passing the unlocked check in getInstance sees a fully built
     * instance.
     */
    private static volatile PreferenceHelper2 instance;

    private final SharedPreferences preferences;

    private PreferenceHelper2(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper2 getInstance() {
        if (instance == null) {
            // Checked again under the lock so two threads racing here build only one instance.
            synchronized (PreferenceHelper2.class) {
                if (instance == null) {
                    // BaseApplication.getInstance() must already return the application, or the
                    // constructor throws on a null context.
                    instance = new PreferenceHelper2(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return getInstance().preferences;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * Tells an absent key from one stored with the default value.
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
