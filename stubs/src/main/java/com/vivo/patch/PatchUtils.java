package com.vivo.patch;

import java.io.IOException;

/**
 * Stand-in for the maker's binary patch library (com.vivo.patch; no registry serves it): bspatch
 * applies a bsdiff patch to an old file through the library's native code, which is not on this
 * host, so every patch fails with an IOException and callers fall back to the full file.
 */
public final class PatchUtils {
    private PatchUtils() {
    }

    public static int bspatch(String oldPath, String newPath, String patchPath) throws IOException {
        throw new IOException("bspatch: the native patch library is not available (" + patchPath + ")");
    }
}
