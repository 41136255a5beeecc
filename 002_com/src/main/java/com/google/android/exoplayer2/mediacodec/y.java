package com.google.android.exoplayer2.mediacodec;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class y {
    private y() {
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void b(int v1, int v2, String s1, String s2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }
}
