package com.vivo.vcodecommon;

import android.content.Context;

import com.vivo.vcode.TrackerConfig;

/**
 * Stand-in for the maker's tracking package helper (com.vivo.vcodecommon.PackageUtil): the module id
 * the host app registered for its own package.
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    /** The id of the module registered with the context's package name, or null when none is. */
    public static String getMyModuleId(Context context) {
        return context == null ? null : TrackerConfig.getModuleIdOfPackage(context.getPackageName());
    }
}
