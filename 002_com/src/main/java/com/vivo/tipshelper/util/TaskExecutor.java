/*
 * Shared background pool; execute hands each task to one static ThreadPoolExecutor sized from the
 * CPU count.
 */
package com.vivo.tipshelper.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * description: 后台任务线程池
 */
public final class TaskExecutor {

    private static final ThreadPoolExecutor executor;

    static {
        final int cpuCount = Runtime.getRuntime().availableProcessors();
        // The queue is unbounded and so never full, which means threads beyond cpuCount are not
        // created and extra tasks wait in the queue. On 8 cores that is 8 worker threads.
        executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
