package com.amap.api.col._2sl;

import com.amap.api.col.sl.WxAppIdProvider;
import com.vivo.space.lib.utils.LogUtils;

import app.upgrade2.ModelUpgradeLog;
import app.util3.SecureUnzip;

// Outlined calls of the app's service pages, AI model download and WeChat share/pay (not part of
// the map library): log lines, the model package unzip and the WeChat app id.
public final class y4_2 {
    private y4_2() {
    }

    public static void c(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void f(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    /** Unzips a downloaded model package into the target directory; false when it fails. */
    public static boolean j(String zipFilePath, String targetDir) {
        return SecureUnzip.unzip(zipFilePath, targetDir);
    }

    public static void k(String msg) {
        ModelUpgradeLog.info("ModelUpgradeHelper", msg);
    }

    public static void l(String msg) {
        ModelUpgradeLog.error("ModelUpgradeHelper", msg);
    }

    /** The WeChat app id this app registers with the WeChat SDK. */
    public static String n() {
        return WxAppIdProvider.getAppId();
    }
}
