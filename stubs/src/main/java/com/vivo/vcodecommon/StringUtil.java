package com.vivo.vcodecommon;

/** Stand-in for the maker's tracking string helper (com.vivo.vcodecommon.StringUtil). */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, int number, String last) {
        return first + number + last;
    }
}
