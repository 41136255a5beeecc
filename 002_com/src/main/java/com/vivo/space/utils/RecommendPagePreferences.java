/*
 * Lazily created singleton key-value store for the recommend page, opened through BaseMmkv against
 * the application context under its own store name, separate from the app-wide preferences store.
 */
package com.vivo.space.utils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * <p>The preferences for recommend page.
 */
public final class RecommendPagePreferences extends BaseMmkv {

    /**
     * Singleton helper
     */
    private static ResettableLazy<RecommendPagePreferences> instance = new ResettableLazy<RecommendPagePreferences>() {
        @Override
        protected RecommendPagePreferences create() {
            return new RecommendPagePreferences();
        }
    };

    /**
     * The first call creates and opens the store; later calls return that same instance.
     */
    public static RecommendPagePreferences getInstance() {
        return instance.get();
    }

    /**
     * Opens the store under the recommend page preferences name.
     */
    private RecommendPagePreferences() {
        init(AppContext.getApplication(), "com.vivo.space_preferences_recommend_page");
    }
}
