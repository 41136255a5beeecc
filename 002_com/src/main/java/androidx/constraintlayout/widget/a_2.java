package androidx.constraintlayout.widget;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.lib.utils.LogUtils;

// Outlined route, string-building and log helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** The route to path carrying one string extra. */
    public static Postcard a(String path, String key, String value) {
        return ARouter.getInstance().build(path).withString(key, value);
    }

    /** s1 + v1 + s2 + v2 + s3, to be continued by the caller. */
    public static StringBuilder d(String s1, Object v1, String s2, Object v2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(v1);
        sb.append(s2);
        sb.append(v2);
        sb.append(s3);
        return sb;
    }

    /** Appends value and logs the message under tag. */
    public static void e(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
