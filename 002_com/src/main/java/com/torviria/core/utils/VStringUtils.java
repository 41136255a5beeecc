/*
 * Static helpers with no shared state: string checks, number parsing that gives 0 on failure,
 * unboxing with defaults, and a right-to-left test for text views.
 */
package com.torviria.core.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Null-safe string, number and flag helpers. */
public final class VStringUtils {
    private VStringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        // Two nulls count as equal here, unlike equalNoNull below.
        return TextUtils.equals(a, b);
    }

    /** Equal, and neither is null. */
    public static boolean equalNoNull(String a, String b) {
        return a != null && a.equals(b);
    }

    public static boolean hasFlag(int flags, int flag) {
        // Every bit of flag must be set: flags 0b0110 with flag 0b0010 gives true, with 0b0011
        // false, and a flag of 0 always gives true.
        return (flags & flag) == flag;
    }

    public static int max(int... values) {
        // With no values the result is Integer.MIN_VALUE.
        int max = Integer.MIN_VALUE;
        for (int v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    /** Whether value lies between a and b, both included, whichever is larger. */
    public static boolean isNumInAB(float value, float a, float b) {
        return value >= Math.min(a, b) && value <= Math.max(a, b);
    }

    public static int parseInt(String s) {
        try {
            // Any exception, including the one from trimming a null string, yields 0, and so does
            // "12.5".
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            VLogUtils.e("VStringUtils", "parseInt error: " + s);
            return 0;
        }
    }

    public static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            VLogUtils.e("VStringUtils", "parseFloat error: " + s);
            return 0f;
        }
    }

    public static String format(String format, Object... args) {
        // Locale.ENGLISH keeps digits and decimal points ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, format, args);
    }

    public static String getObjectSimpleName(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName();
    }

    public static String getObjectSimpleToString(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName() + "@" + Integer.toHexString(o.hashCode());
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static boolean safeUnboxBoolean(Object value, boolean def) {
        // A Boolean is returned as it is; anything else, null included, gives def.
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public static float safeUnboxFloat(Object value, float def) {
        return value instanceof Number ? ((Number) value).floatValue() : def;
    }

    public static int safeUnboxInteger(Object value, int def) {
        // A non-integer number truncates toward zero: 2.9 gives 2.
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    /** Whether the text view lays out right to left, by its own direction or its text's. */
    public static boolean isTextRtl(TextView textView) {
        if (textView == null) {
            return false;
        }
        if (textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return true;
        }
        CharSequence text = textView.getText();
        // Only the first character decides, so text that opens with a digit or a Latin letter
        // counts as left to right even if the rest is Hebrew.
        return text != null && text.length() > 0
                && (Character.getDirectionality(text.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || Character.getDirectionality(text.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC);
    }
}
