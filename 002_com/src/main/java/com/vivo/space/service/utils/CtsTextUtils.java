package com.vivo.space.service.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Last step of preparing a chat message's HTML before it is rendered in a bubble.
 */
public final class CtsTextUtils {
    /** Line breaks (and the spaces between them) at the very end of the message. */
    private static final Pattern TRAILING_BREAKS = Pattern.compile("\\s*(?:<br\\s*/?>\\s*)+$",
            Pattern.CASE_INSENSITIVE);

    private CtsTextUtils() {
    }

    /**
     * Drops the line breaks a message ends with, which would otherwise show as empty lines at the
     * bottom of the bubble. For example "Hello<br><br>" becomes "Hello". Null stays null.
     */
    public static String formatText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return TRAILING_BREAKS.matcher(text).replaceAll("");
    }
}
