package app.threading;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorPools {
    /**
     * Each pool has its own 10-slot queue. Threads above the core count start only once it is
     * full. At 128 threads with a full queue, the oldest queued task is dropped without notice.
     */
    public static final ThreadPoolExecutor NETWORK_EXECUTOR;
    public static final ThreadPoolExecutor IO_EXECUTOR;
    public static final ThreadPoolExecutor WORK_EXECUTOR;
    static {
        // 创建10个槽位的阻塞队列
        LinkedBlockingQueue queue = new LinkedBlockingQueue<>(10);
        // 核心线程数为5，最大线程数为128，线程存活时间为1秒，使用独立的队列，并设置当任务被拒绝时丢弃最旧的任务
        NETWORK_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, queue, new ThreadPoolExecutor.DiscardOldestPolicy());
        // 核心线程数为8，最大线程数为128，线程存活时间为1秒，使用独立的队列，并设置当任务被拒绝时丢弃最旧的任务
        IO_EXECUTOR = new ThreadPoolExecutor(8, 128, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), new ThreadPoolExecutor.DiscardOldestPolicy());
        // 核心线程数为8，最大线程数为128，线程存活时间为1秒，使用独立的队列，并设置当任务被拒绝时丢弃最旧的任务
        WORK_EXECUTOR = new ThreadPoolExecutor(8, 128, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), new ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
