package com.google.android.material.slider;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void b(int v1, int v2, String s1, String s2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }

    /** Appends value and logs the message under tag. */
    public static void c(String tag, StringBuilder sb, boolean value) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
