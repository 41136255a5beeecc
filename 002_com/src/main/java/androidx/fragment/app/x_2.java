package androidx.fragment.app;

import android.os.Bundle;

import com.vivo.space.lib.utils.LogUtils;

// Outlined bundle, string and log helpers of the app.
public final class x_2 {
    private x_2() {
    }

    /** A bundle of two string entries. */
    public static Bundle a(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** The four strings joined. */
    public static String b(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    /** Logs prefix + value under tag. */
    public static void c(String prefix, String tag, boolean value) {
        LogUtils.debug(tag, prefix + value);
    }
}
