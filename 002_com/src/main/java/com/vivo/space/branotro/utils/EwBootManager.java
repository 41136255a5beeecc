/*
 * Decides whether the Ew boot path should open by combining a feature switch, a SystemInfoUtils
 * switch, the privacy new-user flag and the browse-style preference, and holds a lazily built
 * shared instance and a settable start time.
 */
package com.vivo.space.branotro.utils;

import app.util7.FeatureSwitch;
import app.device.SystemInfoUtils;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class EwBootManager {

    /**
     * Built on the first getInstance call by InstanceFactory; the SYNCHRONIZED lazy mode makes
     * racing first callers share one object.
     */
    private static final Lazy<EwBootManager> instance = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new InstanceFactory());

    public static boolean shouldBootOpenEwPath() {
        // All four conditions must hold; && stops at the first false one, so a disabled feature
        // switch skips the other three reads.
        return FeatureSwitch.getInstance().isEnabled() && !SystemInfoUtils.isBootEwSwitchOpened() && PrivacyUtils.Companion.isNewUser() && !LibPreferences.getInstance().isBrowseStyleEnabled();
    }

    /** When the application started, recorded once it begins its setup. */
    private static long bootStartTime;

    public static void setBootStartTime() {
        bootStartTime = System.currentTimeMillis();
    }

    public static final EwBootManager getInstance() {
        return instance.getValue();
    }

    public static boolean isBootNotOpenEwPathNewUser2() {
        boolean isNewUser = PrivacyUtils.Companion.isNewUser();
        boolean isBrowseStyleEnabled = LibPreferences.getInstance().isBrowseStyleEnabled();
        StringBuilder m = new StringBuilder("isBootNotOpenEwPathNewUser() notAgreePrivacy = ");
        m.append(isNewUser);
        m.append("  extremeSimpleStyle = ");
        m.append(isBrowseStyleEnabled);
        LogUtils.i("BranotroBootManager", m.toString());
        // Uses the same last two conditions as shouldBootOpenEwPath but not its first two, so
        // isNewUser true with browse style false gives true.
        return isNewUser && !isBrowseStyleEnabled;
    }
}
