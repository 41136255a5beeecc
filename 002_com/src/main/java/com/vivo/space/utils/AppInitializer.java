package com.vivo.space.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.vivo.space.lib.base.BaseApplication;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a screen's start-up work off the UI thread, one task after another, and lets the screen
 * take back a task that has not run yet by its name. Also says whether a large size deserves a
 * warning, which it does on a metered (mobile) connection.
 */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final HashMap<String, Future<?>> pending = new HashMap<String, Future<?>>();

    /**
     * A task with the name it is posted and removed under.
     */
    public abstract static class Task implements Runnable {
        private final String name;

        protected Task(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }
    }

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * runNow runs the task at once on the calling thread; otherwise it is queued. A queued task
     * posted under a name replaces the earlier one of that name that has not run yet.
     */
    public void postTask(Runnable task, boolean runNow) {
        if (runNow) {
            task.run();
            return;
        }
        Future<?> future = executor.submit(task);
        if (task instanceof Task) {
            synchronized (pending) {
                Future<?> previous = pending.put(((Task) task).getName(), future);
                if (previous != null) {
                    previous.cancel(false);
                }
            }
        }
    }

    /** Drops the queued task of that name, if it has not run yet. */
    public void removeTask(String name) {
        Future<?> future;
        synchronized (pending) {
            future = pending.remove(name);
        }
        if (future != null) {
            future.cancel(false);
        }
    }

    public boolean isSizeWarningEnabled() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.isActiveNetworkMetered();
    }
}
