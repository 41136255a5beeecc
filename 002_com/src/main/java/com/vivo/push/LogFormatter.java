/*
 * Logs prefix, first value, separator and second value as one debug line, e.g. "a=true, b=false".
 */
package com.vivo.push;

public final class LogFormatter {
    public static void logParams(boolean firstValue, String prefix, String separator, String tag, boolean secondValue) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, new StringBuilder(prefix).append(firstValue).append(separator).append(secondValue).toString());
    }
}
