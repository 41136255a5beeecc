/*
 * Lazily created singleton key-value store for app-wide preferences, opened through BaseMmkv
 * against the application context under its own store name.
 */
package com.vivo.space.utils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * <p>The preferences for apps.
 */
public final class AppPreferences extends BaseMmkv {

    /**
     * Singleton helper
     */
    private static final ResettableLazy<AppPreferences> instance = new ResettableLazy<AppPreferences>() {
        @Override
        protected AppPreferences create() {
            return new AppPreferences();
        }
    };

    /**
     * The first call creates and opens the store; later calls return that same instance.
     */
    public static AppPreferences getInstance() {
        return instance.get();
    }

    /**
     * Opens the store under the app preferences name.
     */
    private AppPreferences() {
        init(AppContext.getApplication(), "com.vivo.space_preferences_app");
    }
}
