/*
 * Runs a one-shot H5PrepareTask when the main thread's message queue goes idle by registering a
 * RunOnIdleHandler. The handler runs the task once, and the queue then drops it.
 */
package app.util3;

import android.os.Looper;

import com.vivo.turbo.core.template.H5PrepareTask;

/**
 * IdleTaskScheduler
 * 提供空闲任务调度的工具类，支持在应用主线程空闲时执行预定的任务
 */
public final class IdleTaskScheduler {
    /**
     * 添加空闲任务到主线程消息队列
     * 
     * <p>使用Android的MessageQueue.IdleHandler机制，在主线程空闲时自动执行指定任务。
     * 任务执行完毕后不会重复执行，适用于一次性任务的空闲调度。</p>
     * 
     * <p>注意：此方法必须在主线程调用，否则会抛出RuntimeException。</p>
     * 
     * @param task 要执行的空闲任务
     * @throws RuntimeException 当调用线程不是主线程时抛出
     */
    public static void addIdleTask(H5PrepareTask task) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("can only add task in MainThread");
        }
        
        // After the check above, myQueue is the main thread's queue. Each call adds a separate
        // handler, so adding the same task twice runs it twice.
        Looper.myQueue().addIdleHandler(new RunOnIdleHandler(task));
    }
}
