package androidx.constraintlayout.core.dsl;

import android.os.Handler;
import android.os.Looper;

// Outlined main-thread handler and string-building helpers of the app.
public final class a_2 {
    private static volatile Handler sMainHandler;

    private a_2() {
    }

    /** The handler of the main thread, created once. */
    public static Handler a() {
        if (sMainHandler == null) {
            synchronized (a_2.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /** Appends s1, v1, s2, v2 to builder and returns the whole text. */
    public static String b(StringBuilder builder, String s1, String v1, String s2, String v2) {
        builder.append(s1);
        builder.append(v1);
        builder.append(s2);
        builder.append(v2);
        return builder.toString();
    }

    /** Appends name, s1, value, s2 to builder: "name s1 value s2". */
    public static void c(int value, String name, String s1, String s2, StringBuilder builder) {
        builder.append(name);
        builder.append(s1);
        builder.append(value);
        builder.append(s2);
    }
}
