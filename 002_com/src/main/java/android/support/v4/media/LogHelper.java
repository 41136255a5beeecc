package android.support.v4.media;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class LogHelper {
    private LogHelper() {
    }

    /** Appends value and logs the message under tag. */
    public static void appendAndLog(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }

    /** s1 + value + s2, to be continued by the caller. */
    public static StringBuilder viewHolderTypes(int value, String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        return sb;
    }
}
