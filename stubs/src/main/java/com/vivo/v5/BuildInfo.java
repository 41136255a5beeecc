package com.vivo.v5;

import android.content.Context;

/**
 * Stand-in for the maker's V5 web core version info (com.vivo.v5.BuildInfo). No V5 core is
 * loaded (see V5Loader), so its version code is 0.
 */
public final class BuildInfo {
    private BuildInfo() {
    }

    public static long getCoreVerCode(Context context) {
        return 0L;
    }
}
