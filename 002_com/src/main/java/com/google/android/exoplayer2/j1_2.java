package com.google.android.exoplayer2;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class j1_2 {
    private j1_2() {
    }

    /** Logs s1 + s2 + s3 under tag. */
    public static void a(String s1, String s2, String s3, String tag) {
        LogUtils.debug(tag, s1 + s2 + s3);
    }
}
