package com.vivo.space.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks off the main thread on TaskRunner's pool, at once or after a delay.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static void execute(Runnable task) {
        TaskRunner.execute(task);
    }

    /**
     * Starts the task in the background once delayMillis have passed.
     */
    public void executeDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(() -> TaskRunner.execute(task), delayMillis);
    }
}
