/*
 * Shared bounded thread pool, sized from the CPU count, whose idle threads all exit after 30
 * seconds. Tasks rejected when both the queue and the threads are full are dropped with no error.
 */
package app.pelvazo;

public final class RenreNiaThreadPool {
    private static final java.util.concurrent.ThreadPoolExecutor pool;

    static {
        int cores = Runtime.getRuntime().availableProcessors();
        // Example: 8 cores give min(7, 4) = 4 core threads and 17 maximum; 2 cores give max(2, 1)
        // = 2 core threads and 5 maximum.
        int corePoolSize = java.lang.Math.max(2, java.lang.Math.min(cores - 1, 4));
        int maximumPoolSize = cores * 2 + 1;
        int keepAliveTime = 30;
        java.util.concurrent.TimeUnit unit = java.util.concurrent.TimeUnit.SECONDS;
        int queueCapacity = 128;
        // Threads beyond the core count are only started once these 128 slots are full.
        java.util.concurrent.LinkedBlockingQueue workQueue = new java.util.concurrent.LinkedBlockingQueue(queueCapacity);
        java.util.concurrent.ThreadFactory threadFactory = new java.util.concurrent.ThreadFactory() {
            private final java.util.concurrent.atomic.AtomicInteger counter = new java.util.concurrent.atomic.AtomicInteger(1);

            public final java.lang.Thread newThread(java.lang.Runnable r) {
                StringBuilder sb = new StringBuilder();
                sb.append("RenreNia #");
                sb.append(this.counter.getAndIncrement());
                java.lang.String threadName = sb.toString();
                java.lang.Thread t = new java.lang.Thread(r, threadName);
                t.setPriority(5);
                return t;
            }
        };
        java.util.concurrent.ThreadPoolExecutor executor = new java.util.concurrent.ThreadPoolExecutor(corePoolSize,
                maximumPoolSize, (long) keepAliveTime, unit, workQueue, threadFactory,
                new java.util.concurrent.RejectedExecutionHandler() {
                    // Rejected tasks are dropped silently
                    public final void rejectedExecution(java.lang.Runnable r,
                            java.util.concurrent.ThreadPoolExecutor executor) {
                    }
                });
        // Core threads also time out, so the pool can shrink to no threads when idle.
        executor.allowCoreThreadTimeOut(true);
        pool = executor;
    }

    public static void execute(java.lang.Runnable task) {
        // A null task is ignored instead of reaching execute.
        if (task == null)
            return;
        pool.execute(task);
    }
}
