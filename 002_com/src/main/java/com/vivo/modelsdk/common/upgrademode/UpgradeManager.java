/*
 * Singleton shared by all upgrade tasks. It grants or refuses each task a functionKey slot through
 * TaskConflictProcessor, and it owns the main-thread Handler that BaseUpgrade uses to deliver
 * listener callbacks.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.os.Handler;
import android.os.Looper;

import app.upgrade3.TaskConflictProcessor;

@SuppressWarnings("all")
public final class UpgradeManager {
    private TaskConflictProcessor taskQueue = new TaskConflictProcessor("upgrade");
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init() {
        // reading the holder's field forces the singleton to be created
        int priority = InstanceHolder.DEFAULT_PRIORITY;
    }

    /**
     * The slot is keyed by modelUpdateInfo.functionKey; BaseUpgrade treats a false return as 2101.
     */
    public final boolean addTask(BaseUpgrade task) {
        String key = task.modelUpdateInfo.functionKey;
        return taskQueue.acquire(key, task);
    }

    public final void removeTask(BaseUpgrade task) {
        String key = task.modelUpdateInfo.functionKey;
        taskQueue.release(key, task);
    }


    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once.
     */
    static final class InstanceHolder {
        public static final int DEFAULT_PRIORITY;
        static UpgradeManager INSTANCE;

        static {
            DEFAULT_PRIORITY = 0;
            INSTANCE = new UpgradeManager();
        }
    }
}
