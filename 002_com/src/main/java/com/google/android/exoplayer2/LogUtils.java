package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

// Outlined error log of the app, under this package's LogUtils name.
public final class LogUtils {
    private LogUtils() {
    }

    /** Logs prefix + message as an error under tag. */
    public static void logMessage(String prefix, @Nullable String message, String tag) {
        com.vivo.space.lib.utils.LogUtils.error(tag, prefix + message);
    }
}
