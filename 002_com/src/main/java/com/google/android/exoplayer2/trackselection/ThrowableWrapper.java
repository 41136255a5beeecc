package com.google.android.exoplayer2.trackselection;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class ThrowableWrapper {
    private ThrowableWrapper() {
    }

    /** Logs the failure and returns it as an unchecked exception to throw. */
    public static RuntimeException wrap(String tag, Throwable t, Throwable cause) {
        LogUtils.errorWithThrowable(tag, String.valueOf(t), t);
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(tag, cause);
    }
}
