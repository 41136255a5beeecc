package com.google.android.exoplayer2.util;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class l_2 {
    private l_2() {
    }

    /** Logs msg under tag. */
    public static void c(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }
}
