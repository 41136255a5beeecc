/*
 * Creates threads that use normal priority, the chosen daemon flag and a numbered name, and whose
 * uncaught exceptions are logged instead of propagated.
 */
package com.vivo.speechsdk.base.thread;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultThreadFactory implements ThreadFactory {

    private static final String TAG = "DefaultThreadFactory";

    /**
     * Counts factories made with the no-argument constructor, giving each one its own pool number
     * in its name prefix.
     */
    private static final AtomicInteger threadPoolNum = new AtomicInteger(1);
    /**
     * Static, so thread numbers are shared by every factory instance rather than restarting at 1
     * per pool.
     */
    private static final AtomicInteger threadNum = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;
    private final boolean daemon;

    public DefaultThreadFactory() {
        // For example, the first no-argument factory gets the prefix "SDK Thread pool No.1, thread
        // No.", and a thread named with threadNum 5 becomes "...thread No.5".
        this("SDK Thread pool No." + threadPoolNum.getAndIncrement() + ", thread No.", false);
    }

    public DefaultThreadFactory(String name, boolean daemon) {
        SecurityManager s = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, else the creating
        // thread's group.
        group = s != null ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = namePrefix+ threadNum.getAndIncrement();
        // A stack size of 0 asks for the platform's default stack size.
        Thread thread = new Thread(group, r, name, 0);
        thread.setDaemon(daemon);
        // New threads inherit the creating thread's priority, so it is reset to normal.
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        LogUtil.d(TAG, "Thread Pool create a new thread, name is [" + name + "]");
        // The handler only writes a warning, so a thread that dies from an exception leaves just
        // this log line.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                LogUtil.w(TAG, "Running thread uncaughtException! Thread [" + t.getName() + "], because ["
                        + e.getMessage() + "]");
            }
        });
        return thread;
    }

}
