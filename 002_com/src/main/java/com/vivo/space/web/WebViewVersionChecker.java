/*
 * Two static checks that gate V5 web-core features on Android 9 (API 28) or later, each reading a
 * switch or a threshold from CachePreferences.
 */
package com.vivo.space.web;

import android.os.Build;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.v5.BuildInfo;
import com.vivo.v5.webkit.V5Loader;

public final class WebViewVersionChecker {

    /**
     * 检查是否支持 V5 Core 返回栈功能
     */
    public static boolean isV5BackStackSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Defaults to true, so with no cached setting the result depends only on the V5 loader
        // reporting error code 0.
        boolean supportCoreBackFlag = CachePreferences.getInstance().getBoolean(
                "space_cc_forum_v5_core_back_stack", true);
        boolean v5LoadFlag = V5Loader.getErrorCode() == 0;
        LogUtils.i("V5WebViewHelper", "supportBackTaskByV5Core get getCoreVerCode flag :"
                + supportCoreBackFlag + " v5LoadFlag:" + v5LoadFlag);
        return supportCoreBackFlag && v5LoadFlag;
    }

    /**
     * 检查 V5 Core 版本是否满足最低要求
     */
    public static boolean isV5CoreVersionSupported() {
        if (!AppInfoUtils.isVivoPhone()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // A value of -1 means no configured minimum, and the built-in threshold 21102 applies
        // instead. With a configured 21200, a core version of 21150 fails even though it would
        // pass the default.
        int minVersion = CachePreferences.getInstance().getInt(
                "space_cc_v5_core_version", -1);
        long currentCoreVersion = BuildInfo.getCoreVerCode(BaseApplication.getInstance());
        if (minVersion != -1 ? currentCoreVersion >= minVersion
                : currentCoreVersion >= 21102) {
            return true;
        }
        return false;
    }
}
