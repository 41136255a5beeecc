/*
 * Exposes a single store named com.vivo.space_preferences_setting through getInstance. The
 * ResettableLazy holder creates it with the private constructor, which opens the store by calling
 * init with that name, so callers cannot construct their own.
 */
package com.vivo.space.lib.sp;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ResettableLazy;

public final class SettingPreferences extends BaseMmkv {
    private static ResettableLazy<SettingPreferences> instanceHolder = new ResettableLazy<SettingPreferences>() {
        @Override
        protected final SettingPreferences create() {
            return new SettingPreferences();
        }
    };

    public static SettingPreferences getInstance() {
        return instanceHolder.get();
    }

    private SettingPreferences() {
        String sharePreferenceFilenameSetting = "com.vivo.space_preferences_setting";
        init(BaseApplication.getInstance(), sharePreferenceFilenameSetting);
    }
}
