/*
 * Holds the thread pools the logging code uses, all built once in the static initializer. The
 * serial pool runs one task at a time in submission order, and LogManager queues each log line on
 * it. The io pool keeps poolSize core threads at background priority in front of a bounded queue
 * of 10. SerialExecutor chains its tasks so each starts only when the previous one ends, running
 * them on its own pool, which takes tasks from that same bounded queue as the io pool.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor.DiscardOldestPolicy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogExecutors {
    private static final int poolSize;
    private static final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue(10);
    private static final ThreadPoolExecutor serialExecutor;
    private static final ThreadPoolExecutor ioExecutor;
    private static final ThreadPoolExecutor writeExecutor;

    public static @NonNull ThreadPoolExecutor getIoExecutor() {
        return ioExecutor;
    }

    public static @NonNull ThreadPoolExecutor getSerialExecutor() {
        return serialExecutor;
    }

    static {
        // Clamped to 2..4: 8 processors give min(7, 4) = 4, and 2 processors give min(1, 4) = 1,
        // raised to 2. It is assigned before SerialExecutor is first touched, because that class's
        // static block builds its pool from this value.
        poolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        // 触发串行执行器线程池的初始化
        new SerialExecutor();
        // One thread and an unbounded queue, so tasks run strictly one after another in the order
        // they were submitted.
        serialExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new DiscardOldestPolicy());
        // Once 10 tasks are waiting, extra threads are started up to 128; past that, the oldest
        // waiting task is dropped. Idle threads above the core count end after one second.
        ioExecutor = new ThreadPoolExecutor(poolSize, 128, 1L, TimeUnit.SECONDS, taskQueue, new AsyncThreadFactory(), new DiscardOldestPolicy());
        writeExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new DiscardOldestPolicy());
        new Handler(Looper.getMainLooper());
    }

    private static final class PriorityThread extends Thread {
        public PriorityThread(Runnable runnable, String name) {
            super(runnable, name);
        }

        @Override
        public void run() {
            // Set inside run so that it applies to the pool thread itself before the task starts;
            // 10 is the platform's background priority.
            android.os.Process.setThreadPriority(10);
            super.run();
        }
    }

    private static final class AsyncThreadFactory implements ThreadFactory {
        public AsyncThreadFactory() {
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new PriorityThread(r, "vivo_live_log_async_executor");
        }
    }

    /**
     * Serialises tasks: active holds the wrapper handed to threadPool, and the next queued wrapper
     * is passed on only when the current one finishes. Both methods lock the instance, which
     * guards the ArrayDeque, since that class is not thread-safe.
     */
    static final class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> queue;
        public static final ThreadPoolExecutor threadPool;
        Runnable active;

        SerialExecutor() {
            this.queue = new ArrayDeque<>();
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            this.queue.offer(() -> {
                try {
                    runnable.run();
                } finally {
                    // Runs even when the task throws, so the queued tasks don't stall.
                    scheduleNext();
                }
            });
            // Starts the chain only when nothing is running; otherwise the finishing task's
            // scheduleNext picks this one up.
            if (this.active == null) {
                this.scheduleNext();
            }

        }

        protected synchronized void scheduleNext() {
            this.active = this.queue.poll();
            if (this.active != null) {
                threadPool.execute(this.active);
            }
        }

        static {
            ThreadFactory TF = new ThreadFactory() {
                private final AtomicInteger counter = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable runnable) {
                    StringBuilder sb = new StringBuilder("vivo_live_log_serial_executor");
                    String name = sb.append(this.counter.getAndIncrement()).toString();
                    return new Thread(runnable, name);
                }
            };
            // Takes its tasks from the same taskQueue as the io pool. Under the default rejection
            // policy, a task that fits in neither the queue nor 128 threads raises
            // RejectedExecutionException. Core threads also end after 30 idle seconds.
            threadPool = new ThreadPoolExecutor(poolSize, 128, 30L, TimeUnit.SECONDS, taskQueue, TF);
            threadPool.allowCoreThreadTimeOut(true);
        }
    }
}
