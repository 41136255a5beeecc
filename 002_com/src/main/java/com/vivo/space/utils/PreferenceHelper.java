/*
 * Holds no state of its own: each method passes its key and default unchanged to
 * PreferenceHelper2, so a value written through either class is read back through the other.
 */
package com.vivo.space.utils;

import android.content.SharedPreferences;

/**
 * The app's main preference file under its other name: the same file as PreferenceHelper2.
 */
public final class PreferenceHelper {

    /**
     * Built when the class loads; the shared file itself is opened only at the first delegated
     * call.
     */
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Static, as in PreferenceHelper2: hands out the SharedPreferences object itself, e.g. for
     * listening to its changes.
     */
    public static SharedPreferences getPreferences() {
        return PreferenceHelper2.getPreferences();
    }

    public void remove(String key) {
        PreferenceHelper2.getInstance().remove(key);
    }

    public String getString(String key, String defValue) {
        return PreferenceHelper2.getInstance().getString(key, defValue);
    }

    public void putString(String key, String value) {
        PreferenceHelper2.getInstance().putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return PreferenceHelper2.getInstance().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        PreferenceHelper2.getInstance().putBoolean(key, value);
    }

    public long getLong(String key, long defValue) {
        return PreferenceHelper2.getInstance().getLong(key, defValue);
    }

    /**
     * Returns before the disk write ends, since PreferenceHelper2 writes through apply.
     */
    public void putLong(String key, long value) {
        PreferenceHelper2.getInstance().putLong(key, value);
    }

    public int getInt(String key, int defValue) {
        return PreferenceHelper2.getInstance().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        PreferenceHelper2.getInstance().putInt(key, value);
    }
}
