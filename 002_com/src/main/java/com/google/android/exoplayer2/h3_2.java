package com.google.android.exoplayer2;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class h3_2 {
    private h3_2() {
    }

    /** Logs prefix + value under tag. */
    public static void a(String prefix, String value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
