/*
 * Wraps the private preferences file "default_live_sp" as a SharedPreferences: every interface
 * read, edit and listener call goes straight to the file opened in the constructor, and three
 * helpers add one-step writes. Because edit() hands out the underlying editor, writes through it
 * and through the helpers land in the same file and reach the same registered listeners.
 */
package app.cache4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences delegate over the "default_live_sp" file with a few write helpers.
 */
public final class LiveSharedPrefs implements SharedPreferences {

    private SharedPreferences prefs;

    public LiveSharedPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, and the platform returns one shared instance per file
        // name within the process, so several wrappers see the same data.
        prefs = context.getSharedPreferences("default_live_sp", 0);
    }

    @Override
    public final boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public final SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    @Override
    public final Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public final void clearBackgroundPlay() {
        // Stores false instead of removing the key, so contains("backgroundPlayConfig") stays true
        // afterwards; apply updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean("backgroundPlayConfig", false).apply();
    }

    @Override
    public final float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    @Override
    public final int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    @Nullable
    public final String getString(String key, @Nullable String defValue) {
        return prefs.getString(key, defValue);
    }

    public final void setString(String key, @Nullable String str) {
        androidx.constraintlayout.core.widgets.analyzer.a_2.c(prefs, key, str);
    }

    public final void setInt(String key, int value) {
        // Uses the same asynchronous apply, so a later getInt on this object already sees the
        // value before the disk write finishes.
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    @Nullable
    public final Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
