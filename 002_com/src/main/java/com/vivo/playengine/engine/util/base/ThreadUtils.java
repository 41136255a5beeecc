package com.vivo.playengine.engine.util.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The engine's threads: the main thread and a background thread for short tasks. */
public final class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            runOnUIThread(command);
        }
    };
    private static final ExecutorService TASK_EXECUTOR = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static Executor getMainThread() {
        return MAIN_EXECUTOR;
    }

    public static ExecutorService getTaskThread() {
        return TASK_EXECUTOR;
    }

    /** Runs at once on the main thread, or posts it there from another thread. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
