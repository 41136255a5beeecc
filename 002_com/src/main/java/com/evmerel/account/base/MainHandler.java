package com.evmerel.account.base;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, for callbacks that must reach the UI thread. */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
