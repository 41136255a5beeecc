/*
 * Returns the RxJava I/O scheduler under four names; each accessor returns Schedulers.io().
 */
package ioscheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for blocking I/O work.
 */
public final class IoScheduler {

    /**
     * The constructor is private, so only the static accessors are used.
     */
    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return Schedulers.io();
    }

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    public static Scheduler create() {
        return Schedulers.io();
    }
}
