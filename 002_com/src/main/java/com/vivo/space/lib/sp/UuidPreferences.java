/*
 * Gives access to the store named com.vivo.space_preferences_uuid. getInstance returns the
 * instance held by a ResettableLazy, and the private constructor opens that store through init.
 */
package com.vivo.space.lib.sp;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ResettableLazy;

public final class UuidPreferences extends BaseMmkv {
    private static ResettableLazy<UuidPreferences> instanceHolder = new ResettableLazy<UuidPreferences>() {
        @Override
        protected final UuidPreferences create() {
            return new UuidPreferences();
        }
    };

    public static UuidPreferences getInstance() {
        return instanceHolder.get();
    }

    private UuidPreferences() {
        String uuid = "com.vivo.space_preferences_uuid";
        init(BaseApplication.getInstance(), uuid);
    }
}
