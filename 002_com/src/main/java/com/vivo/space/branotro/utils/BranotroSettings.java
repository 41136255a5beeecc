package com.vivo.space.branotro.utils;

import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * What the e-warranty card shows, read from the branotro store that BranotroManager fills from
 * the e-warranty home: the warranty's due time and state, the extension got with it, and the
 * authentication code.
 */
public final class BranotroSettings {
    private static final ResettableLazy<BranotroSettings> sHolder = new ResettableLazy<BranotroSettings>() {
        @Override
        protected BranotroSettings create() {
            return new BranotroSettings();
        }
    };

    public static BranotroSettings getInstance() {
        return sHolder.get();
    }

    /**
     * The fallback prompt for the code is needed only on phones whose system can't give it.
     */
    public static boolean isSystemSupported() {
        return AppInfoUtils.isVivoPhone();
    }

    private BranotroSettings() {
    }

    public boolean isRegistered() {
        return BranotroManager.getInstance().isRegistered();
    }

    /**
     * The warranty's due time in milliseconds, 0 while unknown.
     */
    public long getWarrantyTime() {
        return BranotroPreferences.getInstance().getLong("com.vivo.space.spkey.BRANOTRO_EW_DUE_TIME", 0L);
    }

    public boolean isWarrantyExpired() {
        return BranotroManager.getInstance().isDue();
    }

    public boolean hasExtension() {
        return BranotroPreferences.getInstance().getBoolean("com.vivo.space.spkey.BRANOTRO_IS_GOT_EXT_SAVER", false);
    }

    public long getExtensionEndTime() {
        return BranotroPreferences.getInstance().getLong("com.vivo.space.spkey.BRANOTRO_EXT_SAVER_DUE_TIME", 0L);
    }

    /**
     * Without an extension there is nothing left to run, so it counts as expired.
     */
    public boolean isExtensionExpired() {
        return !hasExtension() || getExtensionEndTime() < System.currentTimeMillis();
    }

    public int getExtensionDuration() {
        return BranotroPreferences.getInstance().getInt("com.vivo.space.spkey.BRANOTRO_EXT_SERVICE_PERIOD", 0);
    }

    /**
     * The code comes from the registration app, which gives it from version 31 on.
     */
    public boolean isAuthCodeSupported() {
        return BranotroManager.isBranotroVersionOk();
    }

    public boolean isAuthCodeVisible() {
        return isRegistered();
    }

    public String getAuthCode() {
        return BranotroManager.getInstance().getVerifyCode();
    }
}
