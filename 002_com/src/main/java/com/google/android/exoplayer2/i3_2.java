package com.google.android.exoplayer2;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class i3_2 {
    private i3_2() {
    }

    /** Logs prefix + value under tag at level ("e" error, else debug). */
    public static void a(String prefix, String value, String tag, String level) {
        if ("e".equals(level)) {
            LogUtils.error(tag, prefix + value);
        } else {
            LogUtils.debug(tag, prefix + value);
        }
    }
}
