package com.vivo.space.lib.sp;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * Lazily created singleton over the "_lib" file, opened through init when first requested.
 */
public final class LibPreferences extends BaseMmkv {
    private static ResettableLazy<LibPreferences> instanceHolder = new ResettableLazy<LibPreferences>() {
        @Override
        protected final LibPreferences create() {
            return new LibPreferences();
        }
    };

    public static LibPreferences getInstance() {
        return instanceHolder.get();
    }

    private LibPreferences() {
        String sharePreferenceFilenameLib = "com.vivo.space_preferences_lib";
        init(BaseApplication.getInstance(), sharePreferenceFilenameLib);
    }

    public final boolean isBrowseStyleEnabled() {
        // This key is shared with isBrowseStyleEnabledForVendor. Both default to false when the
        // key is absent or no store is open.
        String browse_style_key = "com.vivo.space.spkey.BROWSE_STYLE_KEY";
        return getBoolean(browse_style_key, false);
    }

    /**
     * True only when the browse-style flag is set and the app-store key equals one of two fixed
     * values. A null store key matches neither value.
     */
    public final boolean isBrowseStyleEnabledForVendor() {
        String appStore = AppInfoUtils.getAppStoreKey();
        String KEY_XIAOMI = "xiaomi";
        String KEY_BAIDU = "baidu";
        String browse_style_key = "com.vivo.space.spkey.BROWSE_STYLE_KEY";
        return getBoolean(browse_style_key, false)
                && (TextUtils.equals(KEY_XIAOMI, appStore)
                || TextUtils.equals(KEY_BAIDU, appStore));
    }

    /**
     * The care-product offer on the phone card is a service recommendation: it counts as closed
     * when the personalised service recommendation is switched off, or browse style turns the
     * recommendations off. A missing key counts as on, as the recommendation settings read it.
     */
    public final boolean isCareProductClosed() {
        return isBrowseStyleEnabled()
                || !getBoolean("com.vivo.space.spkey.PERSONAL_REC_SERVICE_KEY", true);
    }
}
