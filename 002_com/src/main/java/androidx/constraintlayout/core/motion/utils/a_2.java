package androidx.constraintlayout.core.motion.utils;

import com.vivo.space.lib.utils.LogUtils;

// Outlined arithmetic and log helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** (a - b) * c + d. */
    public static double a(double a, double b, double c, double d) {
        return (a - b) * c + d;
    }

    /** Appends value and logs the message under tag. */
    public static void b(StringBuilder sb, String value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
