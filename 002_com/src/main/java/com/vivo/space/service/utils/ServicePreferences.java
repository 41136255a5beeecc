/*
 * Gives one lazily created preferences store for the service module, built on BaseMmkv and opened
 * with the application context under a fixed store name; the private constructor forces access
 * through getInstance().
 */
package com.vivo.space.service.utils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

public final class ServicePreferences extends BaseMmkv {
    private static ResettableLazy<ServicePreferences> instanceHolder =
            new ResettableLazy<ServicePreferences>() {
                @Override
                protected ServicePreferences create() {
                    return new ServicePreferences();
                }
            };

    public static ServicePreferences getInstance() {
        return instanceHolder.get();
    }

    private ServicePreferences() {
        init(AppContext.getApplication(), "com.vivo.space_preferences_service");
    }
}
