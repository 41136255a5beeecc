/*
 * Holds three shared executors: a general background pool, a serial executor that runs tasks one
 * after another on a second pool, and an executor that posts to the main thread. The static block
 * sizes both pools before loading the serial executor, whose own static block reads those sizes.
 * It then builds the general pool and the main-thread handler.
 */
package app.util6;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncExecutors {
    private static final int CORE_POOL_SIZE;
    private static final int MAX_POOL_SIZE;
    private static final LinkedBlockingQueue<Runnable> TASK_QUEUE;
    private static final ThreadPoolExecutor THREAD_POOL;
    private static Handler MAIN_HANDLER;
    private static final Executor MAIN_EXECUTOR = new MainThreadExecutor();

    static {
        int corePoolSize = Runtime.getRuntime().availableProcessors() - 1;
        // The size is the processor count minus one, clamped to 2..4. For example, 8 processors
        // give min(7, 4) = 4, and 2 processors give max(2, 1) = 2.
        CORE_POOL_SIZE = Math.max(2, Math.min(corePoolSize, 4));
        int maxPoolSize = 128;
        MAX_POOL_SIZE = maxPoolSize;
        // Both pool sizes must be assigned before the serial executor loads below, because its
        // static block reads them. The capacity of 10 applies to the general pool only.
        TASK_QUEUE = new LinkedBlockingQueue<>(10);
        // Loads the serial executor, which sets up its pool on its own task queue
        new SerialExecutor();
        // With a bounded queue, threads beyond the core count start only once 10 tasks are
        // waiting. When 128 threads are running and the queue is full, the oldest waiting task is
        // dropped to admit the new one. Extra threads exit after one idle second.
        THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, maxPoolSize, 1L, TimeUnit.SECONDS, TASK_QUEUE,
                new AsyncThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs submitted tasks one at a time, in submission order, on its own pool and queue. A null
     * activeTask means nothing is running.
     */
    static final class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();

        Runnable activeTask;
        /**
         * This pool is shared by every SerialExecutor instance, so tasks are ordered only among
         * those given to one instance.
         */
        public static final ThreadPoolExecutor EXECUTOR;

        static {
            ThreadFactory factory = new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable runnable) {
                    StringBuilder nameBuilder = new StringBuilder("acme_live_sdk_serial_executor");
                    String threadName = androidx.activity.f_2.a(threadCount, nameBuilder);
                    return new Thread(runnable, threadName);
                }
            };
            LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue<Runnable>();
            // The queue is unbounded, so this pool never grows past the core size. Because core
            // timeout is allowed, all of its threads exit after 30 idle seconds.
            EXECUTOR = new ThreadPoolExecutor(AsyncExecutors.CORE_POOL_SIZE, AsyncExecutors.MAX_POOL_SIZE, 30L, TimeUnit.SECONDS, linkedBlockingQueue, factory);
            EXECUTOR.allowCoreThreadTimeOut(true);
        }

        @Override
        public synchronized void execute(final Runnable command) {
            taskQueue.offer(new SerialRunnable(this, command));
            if (activeTask == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            activeTask = taskQueue.poll();
            if (activeTask != null) {
                EXECUTOR.execute(activeTask);
            }
        }
    }

    private static final class AsyncThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new PriorityThread(runnable, "acme_live_sdk_async_executor");
        }
    }

    private static final class PriorityThread extends Thread {
        @Override
        public void run() {
            // The priority is set once in run, which hosts the pool worker's loop, so it holds for
            // every task this thread executes.
            Process.setThreadPriority(10);
            super.run();
        }

        public PriorityThread(Runnable runnable, String threadName) {
            super(runnable, threadName);
        }
    }

    private static final class MainThreadExecutor implements Executor {
        @Override
        public void execute(@NonNull Runnable runnable) {
            // MAIN_HANDLER is read at call time, so this works even though MAIN_EXECUTOR is built
            // before the static block assigns the handler.
            MAIN_HANDLER.post(runnable);
        }
    }

    @NonNull
    public static Executor getMainExecutor() {
        return MAIN_EXECUTOR;
    }

    @NonNull
    public static ThreadPoolExecutor getThreadPool() {
        return THREAD_POOL;
    }
}
