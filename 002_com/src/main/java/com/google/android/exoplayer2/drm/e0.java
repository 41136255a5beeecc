package com.google.android.exoplayer2.drm;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class e0 {
    private e0() {
    }

    /** Logs prefix + value under tag. */
    public static void b(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
