package com.amap.api.col._2sl;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log calls of the page speed-up (turbo) module (not part of the map library).
public final class x4_2 {
    private x4_2() {
    }

    public static void c(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void D(String tag, String msg) {
        LogUtils.info(tag, msg);
    }
}
