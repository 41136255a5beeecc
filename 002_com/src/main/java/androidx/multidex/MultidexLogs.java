package androidx.multidex;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class MultidexLogs {
    private MultidexLogs() {
    }

    /** Appends v1, s1 and v2 and logs the message under tag. */
    public static void appendAndLog(StringBuilder sb, int v1, String s1, int v2, String tag) {
        sb.append(v1);
        sb.append(s1);
        sb.append(v2);
        LogUtils.debug(tag, sb.toString());
    }
}
