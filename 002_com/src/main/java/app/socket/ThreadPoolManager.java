/*
 * Provides one shared ScheduledThreadPoolExecutor of daemon threads, created lazily under a static
 * lock, for all connection work. execute and remove are static and create the executor if it is
 * missing. Calling getInstance loads the holder class, which creates the executor ahead of use.
 */
package app.socket;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ThreadPoolManager {
    /**
     * The pool size is clamped to between 2 and 4 threads. With 8 processors, min(7, 4) gives 4.
     * With 2 processors, min(1, 4) gives 1, which max raises to 2.
     */
    public static final int poolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));

    public static Object lock;
    public static ScheduledThreadPoolExecutor executor;

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManagerHolder.instance;
    }

    public static void execute(Runnable runnable) {
        synchronized (lock) {
            if (executor == null) {
                createExecutor();
            }
            executor.execute(runnable);
        }
    }

    /**
     * This replaces the executor unconditionally, so callers check for null before calling it.
     */
    public static void createExecutor() {
        synchronized (lock) {
            executor = new ScheduledThreadPoolExecutor(poolSize, new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setName("COMMON_SCHEDULED_IM_THREAD");
                    // Daemon threads do not keep the process's JVM alive once other threads end.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    public static void remove(Runnable runnable) {
        synchronized (lock) {
            if (executor == null) {
                createExecutor();
            }
            executor.remove(runnable);
        }
    }

    static {
        // This static block runs at class initialization, before any static method can lock on
        // lock.
        lock = new Object();
    }

    public static final class ThreadPoolManagerHolder {
        public static ThreadPoolManager instance;

        static {
            ThreadPoolManager managerPool = new ThreadPoolManager();
            synchronized (lock) {
                if (executor == null) {
                    createExecutor();
                }
            }
            instance = managerPool;
        }
    }
}
