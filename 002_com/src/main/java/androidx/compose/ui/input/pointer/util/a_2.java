package androidx.compose.ui.input.pointer.util;

import com.vivo.space.lib.utils.LogUtils;

// Outlined error log of the app (its minified name in this package).
public final class a_2 {
    private a_2() {
    }

    /** Logs the message followed by the throwable as an error under tag. */
    public static void b(String message, Throwable throwable, String tag) {
        LogUtils.error(tag, message + throwable);
    }
}
