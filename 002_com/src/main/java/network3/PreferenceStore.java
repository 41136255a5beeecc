/*
 * Thin wrapper over one SharedPreferences instance; the constructor refuses null. Reads pass their
 * defaults through. Each put opens its own editor and commits it, and commit writes synchronously,
 * so every put blocks until the value is stored.
 */
package network3;

import android.content.SharedPreferences;

public class PreferenceStore {
    private SharedPreferences prefs;

    /**
     * Protected, so only subclasses and classes in this package can create a store. A null
     * argument throws RuntimeException here instead of failing on the first read or write.
     */
    protected PreferenceStore(SharedPreferences sharedPref) {
        if (sharedPref != null) {
            this.prefs = sharedPref;
            return;
        }
        throw new RuntimeException("networkSDK preference cannot create without SharedPreferences");
    }

    public final boolean getBoolean(String key, boolean def) {
        return this.prefs.getBoolean(key, def);
    }

    public final int getInt(String key, int def) {
        return this.prefs.getInt(key, def);
    }

    public final String getString(String key, String def) {
        return this.prefs.getString(key, def);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }
}
