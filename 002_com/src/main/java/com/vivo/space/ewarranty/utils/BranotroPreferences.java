package com.vivo.space.ewarranty.utils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * Shared store on the "com.vivo.space_preferences_branotro" file. The private constructor means
 * instances come only from the lazy holder.
 */
public final class BranotroPreferences extends BaseMmkv {
    private static ResettableLazy<BranotroPreferences> instanceHolder = new ResettableLazy<BranotroPreferences>() {
        @Override
        protected BranotroPreferences create() {
            return new BranotroPreferences();
        }
    };

    public static BranotroPreferences getInstance() {
        return instanceHolder.get();
    }

    private BranotroPreferences() {
        init(AppContext.getApplication(), "com.vivo.space_preferences_branotro");
    }
}
