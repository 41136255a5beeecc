/*
 * Process-wide singleton that allows at most one download per functionKey and runs downloads on a
 * fixed pool of five named threads. addTask records the Wi-Fi state, registers the task and starts
 * it, and ignores a key that is already present. Tasks call removeTask from cancel and
 * afterDownload, which frees the key for a new download. cancelTask forwards to the task's cancel.
 * Every access to the map happens under the instance lock.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import app.upgrade3.ModelUpgradeManager;
import app.upgrade2.ModelUpgradeLog;
import sysutil.NetworkUtils2;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager {
    private final ExecutorService executor = Executors.newFixedThreadPool(5, new NamedThreadFactory());
    private HashMap<String, BaseDownloadTask> tasks = new HashMap<>();

    /**
     * The holder class builds the instance on the first call to getInstance.
     */
    static final class InstanceHolder {
        static DownloadManager instance = new DownloadManager();
    }

    DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    final synchronized void removeTask(String functionKey) {
        if (functionKey == null) {
            return;
        }
        this.tasks.remove(functionKey);
        ModelUpgradeLog.info("DownloadManager", "remove download task,model id=" + functionKey);
    }

    public final void addTask(String functionKey, DownloadTask task) {
        if (task != null && functionKey != null) {
            // The network check runs outside the lock, so it also runs for a duplicate that is
            // then rejected.
            task.setWifiOnly(NetworkUtils2.isWifi(ModelUpgradeManager.getInstance().getContext()));
            synchronized (this) {
                // The check and the put happen under one lock, so two callers with the same key
                // cannot both start a task.
                if (!this.tasks.containsKey(functionKey)) {
                    ModelUpgradeLog.info("DownloadManager", "add download task,model id=" + functionKey);
                    this.tasks.put(functionKey, task);
                    this.executor.execute(task);
                    return;
                }
                ModelUpgradeLog.info("DownloadManager", "add download task fail,the same task already exists,model id=" + functionKey);
            }
        }
    }

    public final synchronized void cancelTask(String functionKey) {
        ModelUpgradeLog.info("DownloadManager", "cancel download task,model id=" + functionKey);
        if (functionKey == null) {
            return;
        }
        BaseDownloadTask task = this.tasks.get(functionKey);
        if (task != null) {
            task.cancel();
        }
    }
}
