/*
 * Writes an info log line made of the prefix followed by the integer value.
 */
package com.vivo.videoeditorsdk.api;

import com.vivo.videoeditorsdk.utils.Logger;

public final class ValueLogger {
    public static void logWithValue(int value, String prefix, String tag) {
        Logger.i(tag, prefix + value);
    }
}
