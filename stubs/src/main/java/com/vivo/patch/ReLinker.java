package com.vivo.patch;

import android.content.Context;

/**
 * Stand-in for the maker's native library loader of the patch library (com.vivo.patch; no
 * registry serves it): b loads the patch library for the app. This host has no such native
 * library, so there is nothing to load.
 */
public final class ReLinker {
    private ReLinker() {
    }

    public static void b(Context context) {
    }
}
