package com.vivo.space.live.utils;

/**
 * Has no members; the package-private constructor limits creation to this package.
 */
public final class LiveUtils {

    LiveUtils() {
    }
}
