package com.vivo.mediabase;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Stand-in for the maker's media base threads (com.vivo.mediabase.WorkerThreadHandler): a worker pool and the main thread. */
public final class WorkerThreadHandler {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WorkerThreadHandler() {
    }

    public static void runOnThread(Runnable task) {
        WORKERS.execute(task);
    }

    /** Runs task on handler's thread, or on a worker when there is no handler. */
    public static void runOnThread(Runnable task, Handler handler) {
        if (handler == null) {
            runOnThread(task);
        } else {
            handler.post(task);
        }
    }

    public static Future<?> submitRunnableTask(Runnable task) {
        return WORKERS.submit(task);
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
