package com.vivo.upgradelibrary.sharedpreferences;

import android.content.Context;

import com.vivo.upgradelibrary.UpgrageModleHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one ModifySharedPreferencesImpl per preference file, opened with the upgrade
 * library's application context.
 */
public final class ModifySharedPreferencesManager {
    private static final ModifySharedPreferencesManager INSTANCE = new ModifySharedPreferencesManager();

    private final Map<String, ModifySharedPreferencesImpl> preferences = new HashMap<>();

    private ModifySharedPreferencesManager() {
    }

    public static ModifySharedPreferencesManager getInstance() {
        return INSTANCE;
    }

    /**
     * Needs UpgrageModleHelper to hold its context (set when the helper is initialised).
     */
    public synchronized ModifySharedPreferencesImpl get(String name) {
        ModifySharedPreferencesImpl impl = preferences.get(name);
        if (impl == null) {
            Context context = UpgrageModleHelper.sContext;
            impl = new ModifySharedPreferencesImpl(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            preferences.put(name, impl);
        }
        return impl;
    }
}
