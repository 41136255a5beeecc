package com.amap.api.col._2sl;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log calls of the app's account pages (not part of the map library).
public final class e5_2 {
    private e5_2() {
    }

    public static void a(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void c(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
