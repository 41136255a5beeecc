/*
 * Runs ModelTask jobs on one shared, lazily created, bounded thread pool. getInstance is
 * synchronized, so only one instance is built, and execute hands each task straight to that pool.
 * Tasks the pool cannot accept are logged and dropped by LoggingDiscardPolicy instead of raising
 * an exception to the caller.
 */
package app.executor;

import androidx.activity.f_2;

import modeldownload.ModelTask;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AiModelExecutor
{
    private final ThreadPoolExecutor executor;

    private static final ThreadFactory threadFactory = new ThreadFactory()
    {
        // Shared by every thread this static factory creates, so numbering starts at 1 and keeps
        // rising across all pools that use it.
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable r)
        {
            StringBuilder builder = new StringBuilder("AIModel_threadpool_task #");
            String name = f_2.a(threadCounter, builder);
            return new Thread(r, name);
        }
    };

    private static AiModelExecutor instance;

    private AiModelExecutor()
    {
        // Tasks first take the 4 core threads, then wait in the 200-slot queue, and only when the
        // queue is full does the pool grow toward 10 threads; with 10 running and 200 queued, the
        // 211th task is rejected.
        executor = new ThreadPoolExecutor(
                4,
                10,
                60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(200),
                threadFactory);
        // Lets even core threads exit after 60 s idle, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        executor.setRejectedExecutionHandler(new LoggingDiscardPolicy(10));

        ScheduledThreadPoolExecutor scExecutor = new ScheduledThreadPoolExecutor(4, threadFactory);
        int maximumPoolSize = scExecutor.getMaximumPoolSize();
        scExecutor.setRejectedExecutionHandler(new LoggingDiscardPolicy(maximumPoolSize));
    }

    public static synchronized AiModelExecutor getInstance()
    {
        if (instance == null)
        {
            instance = new AiModelExecutor();
        }
        return instance;
    }

    public final void execute(ModelTask runnable)
    {
        executor.execute(runnable);
    }
}
