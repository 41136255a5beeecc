package com.vivo.vcodecommon.logcat;

import android.util.Log;

/** Stand-in for the maker's tracking log switch (com.vivo.vcodecommon.logcat.LogCtrl). */
public final class LogCtrl {
    private LogCtrl() {
    }

    public static boolean isLogEnabled() {
        return Log.isLoggable("VCode", Log.DEBUG);
    }
}
