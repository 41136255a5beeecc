package com.google.android.exoplayer2.drm;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class c0_2 {
    private c0_2() {
    }

    /** Logs prefix + message as an error under tag. */
    public static void b(String prefix, String message, String tag) {
        LogUtils.error(tag, prefix + message);
    }
}
