package com.vivo.vcard.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the card SDK's jobs on its worker threads, or later on the main thread. */
public final class AsyncThreadTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private AsyncThreadTask() {
    }

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }

    public static void executeDelayedToUI(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            UI_HANDLER.postDelayed(runnable, delayMillis);
        }
    }
}
