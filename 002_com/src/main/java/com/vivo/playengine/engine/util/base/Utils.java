package com.vivo.playengine.engine.util.base;

import java.util.Collection;

/** Small checks the play engine shares. */
public final class Utils {
    private Utils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
