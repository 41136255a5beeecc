/*
 * Runs task futures on a thread pool sized from the processor count. It refuses a task whose
 * status shows it has already started or finished. execute checks and then sets the status field
 * the task carries, and only then hands the task's future to the pool.
 */
package com.sina.weibo.sdk.task;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import chain.BaseChainHandler;

public final class TaskExecutor {
    private static final int CORE_POOL_SIZE;
    private static final int MAX_POOL_SIZE;
    private ThreadPoolExecutor executor;
    // All queued tasks rank equally.
    private static final Comparator<Runnable> QUEUE_ORDER = new Comparator<Runnable>() {
        @Override // java.util.Comparator
        public final int compare(Runnable runnable, Runnable runnable2) {
            return 0;
        }
    };

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Example with 4 processors: core size 5 threads, maximum 9.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }

    public TaskExecutor() {
        if (this.executor == null) {
            // The 5 is only the queue's initial capacity, since the queue grows without limit.
            // Threads above the core count are ended after 1 second idle. Among equal-ranked
            // entries, PriorityBlockingQueue gives no ordering guarantee.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new PriorityBlockingQueue(5, QUEUE_ORDER));
            this.executor = threadPoolExecutor;
        }
    }

    public final void execute(BaseChainHandler baseChainHandler) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (baseChainHandler.status != BackgroundTask.TaskStatus.STATUS_PENDING) {
            // Status values start at 1, so status minus 1 indexes statusIndex. A mapped value of 1
            // means running and 2 means already executed.
            int i = TaskStatusMap.statusIndex[baseChainHandler.status - 1];
            if (i == 1) {
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            }
            if (i == 2) {
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        // Set before submitting, so a second execute call on the same task finds running rather
        // than pending.
        baseChainHandler.status = BackgroundTask.TaskStatus.STATUS_RUNNING;
        threadPoolExecutor.execute(baseChainHandler.future);
    }
}
