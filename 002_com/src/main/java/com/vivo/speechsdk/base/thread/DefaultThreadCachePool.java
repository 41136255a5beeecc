package com.vivo.speechsdk.base.thread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The speech SDK's shared cached pool: a thread per task when none is idle, idle threads end
 * after 60 seconds. Threads come from DefaultThreadFactory.
 */
public final class DefaultThreadCachePool {
    private static final long KEEP_ALIVE_SECONDS = 60L;

    private DefaultThreadCachePool() {
    }

    private static final class Holder {
        static final ThreadPoolExecutor INSTANCE = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new DefaultThreadFactory());
    }

    public static ThreadPoolExecutor getInstance() {
        return Holder.INSTANCE;
    }
}
