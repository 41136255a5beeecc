package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

// Outlined error log of the app.
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /** Logs prefix + message as an error under tag. */
    public static void log(String prefix, @Nullable String message, String tag) {
        LogUtils.error(tag, prefix + message);
    }
}
