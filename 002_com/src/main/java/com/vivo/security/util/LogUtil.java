package com.vivo.security.util;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Logger of the security SDK's identity code.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }
}
