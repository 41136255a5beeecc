package androidx.constraintlayout.core.state;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /** Logs prefix + exception as an error under tag. */
    public static void log(String prefix, Exception e, String tag) {
        LogUtils.error(tag, prefix + e);
    }
}
