package com.vivo.space.component.share.component.util;

/**
 * String cutting for the report strings.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * The part of text from start to its end moved by endOffset: a negative offset drops that many
     * characters from the end, so ("a,b,", -1, 0) gives "a,b". Out-of-range values are clamped.
     */
    public static String cutString(String text, int endOffset, int start) {
        if (text == null) {
            return null;
        }
        int end = Math.max(0, Math.min(text.length(), text.length() + Math.min(endOffset, 0)));
        int from = Math.max(0, Math.min(start, end));
        return text.substring(from, end);
    }
}
