/*
 * Provides one shared store named com.vivo.space_preferences_cache. getInstance returns the
 * instance held by a ResettableLazy, whose create method builds it, and the private constructor
 * opens the store through init.
 */
package com.vivo.space.lib.sp;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ResettableLazy;

public final class CachePreferences extends BaseMmkv {
    private static ResettableLazy<CachePreferences> instanceHolder = new ResettableLazy<CachePreferences>() {
        @Override
        protected final CachePreferences create() {
            return new CachePreferences();
        }
    };

    public static CachePreferences getInstance() {
        return instanceHolder.get();
    }

    private CachePreferences() {
        String sharePreferenceFilenameCache = "com.vivo.space_preferences_cache";
        init(BaseApplication.getInstance(), sharePreferenceFilenameCache);
    }
}
