/*
 * Lazily created singleton that owns two executors sharing one thread factory: a general pool
 * behind execute and a scheduled pool behind schedule. Tasks rejected by either pool are logged
 * and dropped by LogDiscardPolicy instead of throwing to the caller.
 */
package app.threading;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppThreadPool {
    private final ThreadPoolExecutor executor;
    private final ScheduledThreadPoolExecutor scheduledExecutor;
    private static AppThreadPool instance = null;
    public static final int DEFAULT_PRIORITY = 0;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            StringBuilder sb = new StringBuilder("vivospace_threadpool_task #");
            // appends the counter to the name prefix
            String name = androidx.activity.f_2.a(counter, sb);

            return new Thread(runnable, name);
        }
    };

    private AppThreadPool() {
        // With 4 core threads busy, extra tasks wait in this 200-slot queue. Only when it is full
        // does the pool grow toward 10 threads. With 10 running and 200 queued, the next task goes
        // to the rejection handler.
        ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(200);
        ThreadFactory factory = threadFactory;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 10, 60L, TimeUnit.SECONDS, queue, factory);
        // Core threads also exit after 60 idle seconds, so an idle pool keeps no threads.
        executor.allowCoreThreadTimeOut(true);
        executor.setRejectedExecutionHandler(new LogDiscardPolicy(10));
        this.executor = executor;
        ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(4, factory);
        int maximumPoolSize = scheduledExecutor.getMaximumPoolSize();
        // The scheduled pool's queue is unbounded, so rejection there mainly follows shutdown. Its
        // maximum pool size only labels the log message.
        scheduledExecutor.setRejectedExecutionHandler(new LogDiscardPolicy(maximumPoolSize));
        this.scheduledExecutor = scheduledExecutor;
    }

    public static synchronized AppThreadPool getInstance() {
        if (instance == null) {
            instance = new AppThreadPool();
        }

        return instance;
    }

    public final void execute(Runnable task) {
        this.executor.execute(task);
    }

    public final void schedule(Runnable task, long delayMS) {
        this.scheduledExecutor.schedule(task, delayMS, TimeUnit.MILLISECONDS);
    }
}
