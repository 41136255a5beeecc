/*
 * Singleton key-value store built on BaseMmkv, created lazily on the first getInstance through
 * ResettableLazy and initialised with the application context under its own store name.
 */
package com.vivo.space.fenlalin.utils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

public final class DetectPreferences extends BaseMmkv {
    private static ResettableLazy<DetectPreferences> instanceLazy = new ResettableLazy<DetectPreferences>() {
        @Override
        protected final DetectPreferences create() {
            return new DetectPreferences();
        }
    };

    /**
     * Private, so instances come only from the lazy holder.
     */
    private DetectPreferences() {
        init(AppContext.getApplication(), "com.vivo.space_preferences_detect");
    }

    public static DetectPreferences getInstance() {
        return instanceLazy.get();
    }
}
