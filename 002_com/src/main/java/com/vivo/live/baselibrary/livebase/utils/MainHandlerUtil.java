/*
 * Exposes a zero constant; first reading it runs the static block that creates a main-looper
 * Handler.
 */
package com.vivo.live.baselibrary.livebase.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerUtil {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new Handler(Looper.getMainLooper());
    }
}
