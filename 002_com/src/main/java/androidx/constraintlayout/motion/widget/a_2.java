package androidx.constraintlayout.motion.widget;

import com.alibaba.android.arouter.launcher.ARouter;

// Outlined service lookup and string building of the app.
public final class a_2 {
    private a_2() {
    }

    /** The routed service of that type. */
    public static <T> T a(Class<T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /** Appends v1, s1, v2 and s2 to sb. */
    public static StringBuilder c(StringBuilder sb, Object v1, String s1, Object v2, String s2) {
        sb.append(v1);
        sb.append(s1);
        sb.append(v2);
        sb.append(s2);
        return sb;
    }
}
