package androidx.concurrent.futures;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

// Outlined string, log and application helpers of the app.
public final class c_2 {
    private c_2() {
    }

    /** Appends s1, s2 and s3 to sb. */
    public static StringBuilder a(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb;
    }

    /** Appends value and logs the message under tag. */
    public static void a(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }

    /** The application. */
    public static BaseApplication b() {
        return BaseApplication.getInstance();
    }
}
