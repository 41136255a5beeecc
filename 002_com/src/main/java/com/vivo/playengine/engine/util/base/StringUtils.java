package com.vivo.playengine.engine.util.base;

/** String checks the play engine shares. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
