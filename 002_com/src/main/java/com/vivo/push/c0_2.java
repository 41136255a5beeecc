package com.vivo.push;

import com.vivo.space.lib.utils.LogUtils;

/** Shared short helper: a log line of two labelled flags. */
public final class c0_2 {
    private c0_2() {
    }

    /** Logs first + flag1 + second + flag2 under the tag. */
    public static void a(boolean flag1, String first, String second, String tag, boolean flag2) {
        LogUtils.info(tag, first + flag1 + second + flag2);
    }
}
