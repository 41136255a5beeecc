/*
 * Runs tasks on one shared HandlerThread started at class load, so posted tasks execute one at a
 * time in post order. Both run methods set the priority of that same thread, so the latest call
 * decides it for every queued task.
 */
package app.threading;

import android.os.Handler;
import android.os.HandlerThread;

// 用于统一管理在工作线程执行的任务，需要的话可以设置优先级
public final class WorkThread {
    // HandlerThread，表示一个带有消息循环的线程
    private static HandlerThread workThread = new HandlerThread("vivospace_work_thread");
    // 用于在工作线程执行任务的Handler
    private static Handler workHandler;

    // 静态初始化块
    static {
        // 启动工作线程
        workThread.start();
        // 创建工作线程的Handler
        workHandler = new Handler(workThread.getLooper());
    }

    // 取消在工作线程中执行的任务
    public static void cancel(Runnable task) {
        // Removes only pending posts of this exact Runnable instance; a task already running is
        // not stopped.
        workHandler.removeCallbacks(task);
    }

    // 在工作线程中以低优先级执行任务
    public static void runLowPriority(Runnable task) {
        // 设置工作线程的优先级为普通（5）
        workThread.setPriority(5);
        // 如果当前线程就是工作线程，则直接执行任务
        if (workThread.getThreadId() == android.os.Process.myTid()) {
            // On the work thread itself the task runs at once, ahead of anything already queued.
            task.run();
        } else {
            // 否则在工作线程中异步执行任务
            workHandler.postDelayed(task, 0L);
        }
    }

    // 在工作线程中以高优先级执行任务
    public static void runHighPriority(Runnable task) {
        // 设置工作线程的优先级为最高（10）
        workThread.setPriority(10);
        // 如果当前线程就是工作线程，则直接执行任务
        if (workThread.getThreadId() == android.os.Process.myTid()) {
            task.run();
        } else {
            // 否则在工作线程中异步执行任务
            workHandler.postDelayed(task, 0L);
        }
    }
}
