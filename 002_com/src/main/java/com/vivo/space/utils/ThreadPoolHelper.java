package com.vivo.space.utils;

import java.util.concurrent.Executor;

/**
 * The executor the older screens hand their AsyncTasks to: TaskRunner's background pool.
 */
public final class ThreadPoolHelper {

    public static final Executor TASK_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            TaskRunner.execute(command);
        }
    };

    private ThreadPoolHelper() {
    }
}
