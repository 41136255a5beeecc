package com.davemorrissey.labs.subscaleview.decoder;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log helpers of the app (not part of the image view library).
public final class a_2 {
    private a_2() {
    }

    /** The message with the exception's text appended. */
    public static String a(Exception ex, StringBuilder sb) {
        sb.append(ex.getMessage());
        return sb.toString();
    }

    /** Appends the flag and logs the message under tag. */
    public static void b(String tag, StringBuilder sb, boolean value) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
