package androidx.activity.result;

import com.vivo.space.lib.base.BaseApplication;

// Outlined application access and string building of the app.
public final class c_2 {
    private c_2() {
    }

    /** The application context. */
    public static BaseApplication a() {
        return BaseApplication.getInstance();
    }

    /** s1 + value + s2, to be continued by the caller. */
    public static StringBuilder a(String s1, Object value, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        return sb;
    }
}
