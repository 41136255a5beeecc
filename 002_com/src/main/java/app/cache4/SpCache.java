/*
 * Creates one LiveSharedPrefs over the application context on the first getDefault call and hands
 * back that same object afterwards.
 */
package app.cache4;

import android.content.Context;

import java.util.WeakHashMap;

import appcontext.AppContextHolder;

/**
 * Holds the shared preferences wrapper backed by the "default_live_sp" file, created on first use.
 */
public abstract class SpCache<T> {

    private WeakHashMap<String, LiveSharedPrefs> cache = new WeakHashMap<>();

    public final LiveSharedPrefs getDefault() {
        LiveSharedPrefs preferences;
        WeakHashMap<String, LiveSharedPrefs> cache2 = this.cache;
        // The key is a string literal, which stays reachable, so the weak map keeps this entry
        // instead of dropping it on collection.
        if (cache2.get("default_live_sp") != null) {
            preferences = cache2.get("default_live_sp");
        } else {
            Context context = AppContextHolder.getContext();
            LiveSharedPrefs liveSharedPrefs = new LiveSharedPrefs(context);
            preferences = liveSharedPrefs;
            cache2.put("default_live_sp", liveSharedPrefs);
        }
        return preferences;
    }
}
