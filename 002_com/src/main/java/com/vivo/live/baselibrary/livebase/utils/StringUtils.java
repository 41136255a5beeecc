package com.vivo.live.baselibrary.livebase.utils;

/** Text checks of the live library. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
