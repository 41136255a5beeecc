package com.vivo.space.component.share;

import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

/**
 * Logs a caught exception with its message under a tag, and builds the small parameter maps that
 * the same callers report.
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable e, StringBuilder msg, String tag) {
        LogUtils.errorWithThrowable(tag, msg.toString(), e);
    }

    public static void log(String msg, Throwable e, String tag) {
        LogUtils.errorWithThrowable(tag, msg, e);
    }

    /**
     * A map of keyValues read as key, value, key, value...
     */
    public static HashMap<String, String> of(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, String> createMap(String... keyValues) {
        return of(keyValues);
    }
}
