package androidx.appcompat.widget;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.lib.utils.LogUtils;

// Outlined route, log and string-building helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** The route to path. */
    public static Postcard b(String path) {
        return ARouter.getInstance().build(path);
    }

    /** A builder holding s1 + value + s2 + s3 + s4. */
    public static StringBuilder b(int value, String s1, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb;
    }

    /** (a - b) / divisor + offset, as a centred child's top is computed: free space halved, from offset. */
    public static int a(int a, int b, int divisor, int offset) {
        return (a - b) / divisor + offset;
    }

    /** Logs message + value under tag. */
    public static void c(int value, String message, String tag) {
        LogUtils.debug(tag, message + value);
    }
}
