package com.google.android.exoplayer2;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class a1_2 {
    private a1_2() {
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void a(int v1, int v2, String s1, String s2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }
}
