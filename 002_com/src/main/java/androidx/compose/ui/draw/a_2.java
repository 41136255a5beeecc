package androidx.compose.ui.draw;

import com.vivo.space.lib.utils.LogUtils;

// Outlined logs of the app.
public final class a_2 {
    private a_2() {
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, int value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /** Logs the builder's text followed by the message of value as an error under tag, with cause. */
    public static void e(Throwable value, StringBuilder sb, String tag, Throwable cause) {
        sb.append(value.getMessage());
        LogUtils.error(tag, sb.toString(), cause);
    }
}
