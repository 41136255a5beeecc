package com.torviria.core.utils;

import android.graphics.Path;

import java.util.Arrays;

/**
 * Keeps the last G2 path built, so a drawable that redraws at the same bounds and corner flags
 * reuses it.
 */
public final class G2PathCache {
    private float[] lastKey;
    private Path lastPath;

    public G2PathCache() {
    }

    /**
     * The path of the rectangle whose corners are rounded at radius, each corner rounded where
     * its flag (top left, top right, bottom right, bottom left) is set.
     */
    public Path getG2RoundConerPath(int radius, float left, float top, float right, float bottom,
                                    boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float[] key = {radius, left, top, right, bottom, topLeft ? 1 : 0, topRight ? 1 : 0, bottomRight ? 1 : 0, bottomLeft ? 1 : 0};
        if (lastPath == null || !Arrays.equals(key, lastKey)) {
            lastKey = key;
            lastPath = G2CornerUtil.getG2RoundConerPath(left, top, right, bottom,
                    G2CornerUtil.getRoundRectRadiiCW(radius, topLeft, topRight, bottomRight, bottomLeft));
        }
        return lastPath;
    }
}
