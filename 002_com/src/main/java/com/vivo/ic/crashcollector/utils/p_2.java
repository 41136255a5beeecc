package com.vivo.ic.crashcollector.utils;

import android.util.Log;

/** The crash collector's log of a failure with its cause. */
public final class p_2 {

    private p_2() {
    }

    public static void b(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
