package com.vivo.modelsdk.common.upgrademode.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;

/**
 * The download task that waits out a network or power change. While it downloads, network and
 * power changes are handled on its own condition-change thread: a network change parks the
 * download thread (code 29) until the resume controller allows it to go on from where the file
 * stopped; a power change that forbids the download stops it, and it is retried every 30 s from
 * that thread until the resume controller allows it.
 */
public final class DownloadTask extends BaseDownloadTask {
    String taskId;
    /** Set by the condition-change thread to ask the download thread to park. */
    volatile boolean pauseRequested;
    /** True while the download thread is parked in the waiter. */
    volatile boolean inWaitState;
    /** True once the final result was delivered. */
    volatile boolean completed;
    ResumeController resumeController;
    final Waiter waiter = new Waiter();
    Handler handler;
    /** The task the resume runnables restart. */
    final DownloadTask downloadTask = this;

    private HandlerThread conditionThread;
    private PowerChangeMonitor powerMonitor;

    /**
     * Parks the download thread until the condition-change thread resumes it.
     */
    static final class Waiter {
        private boolean waiting;

        synchronized boolean isWaiting() {
            return waiting;
        }

        synchronized void await() {
            waiting = true;
            while (waiting) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    waiting = false;
                    Thread.currentThread().interrupt();
                }
            }
        }

        synchronized void resume() {
            waiting = false;
            notifyAll();
        }
    }

    @Override
    public boolean beforeDownload() {
        taskId = taskTag;
        resumeController = resumeChecker;
        boolean ready = super.beforeDownload();
        if (ready) {
            startMonitors();
        }
        return ready;
    }

    /**
     * Every state of the download comes here. A pause asked for by a network change parks this
     * thread and then goes on downloading; any other pause waits for the periodic resume.
     * The other states are the result.
     */
    void reportState(DownloadState state) {
        ModelUpgradeLog.info("DownloadSupportWaitTask", taskTag + "report state " + state);
        if (state.getCode() == 29 && !completed) {
            paused = false;
            if (pauseRequested) {
                inWaitState = true;
                waiter.await();
                inWaitState = false;
                pauseRequested = false;
                ModelUpgradeLog.info("DownloadSupportWaitTask", taskTag + "download thread resumed");
                requestRealDownloadUrl();
                return;
            }
            waiting = true;
            if (handler != null) {
                handler.postDelayed(new PeriodicResumeTask(this), 30000);
            }
            downloadState = state;
            return;
        }
        downloadState = state;
        if (waiting) {
            // A download restarted from the condition-change thread ends here, not in run().
            waiting = false;
            afterDownload();
        }
    }

    @Override
    public void afterDownload() {
        if (waiting) {
            // Paused: the result comes when the resumed download ends.
            return;
        }
        completed = true;
        stopMonitors();
        super.afterDownload();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (waiter.isWaiting()) {
            waiter.resume();
        }
        if (waiting) {
            waiting = false;
            downloadState = new DownloadState(5, "cancel download");
            afterDownload();
        }
    }

    /**
     * On a mobile network a Wi-Fi-only download stops until the next network change allows it.
     */
    void onMobileNetwork() {
        if (completed) {
            return;
        }
        if (isWifiOnly()) {
            pauseRequested = true;
            paused = true;
            return;
        }
        onNetworkChanged();
    }

    void onNetworkChanged() {
        if (completed || handler == null) {
            return;
        }
        if (!inWaitState) {
            paused = true;
        }
        handler.post(new NetworkChangeTask(this));
    }

    /**
     * A stopped download is restarted by a power change that allows it; a running one is
     * checked and paused when it may not go on.
     */
    void onPowerChanged() {
        if (completed || handler == null || inWaitState) {
            return;
        }
        if (waiting) {
            handler.removeCallbacksAndMessages(null);
            handler.post(new PowerChangeTask(this));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A running download only stops here; 4 leaves it alone as PowerChangeTask does.
                int resumeState = resumeChecker.checkResumeState(isWifiOnly());
                if (resumeState != 0 && resumeState != 4) {
                    paused = true;
                }
            }
        });
    }

    private void startMonitors() {
        Context context = ModelUpgradeManager.getInstance().getContext();
        if (conditionThread == null) {
            conditionThread = new HandlerThread("model-download-condition");
            conditionThread.start();
            handler = new Handler(conditionThread.getLooper());
        }
        if (context == null) {
            return;
        }
        if (stateHolder == null) {
            stateHolder = new NetworkChangeMonitor(this);
            stateHolder.register(context);
        }
        if (powerMonitor == null) {
            powerMonitor = new PowerChangeMonitor(this);
            powerMonitor.register(context);
        }
    }

    private void stopMonitors() {
        Context context = ModelUpgradeManager.getInstance().getContext();
        if (stateHolder != null) {
            stateHolder.unregister(context);
            stateHolder = null;
        }
        if (powerMonitor != null) {
            powerMonitor.unregister(context);
            powerMonitor = null;
        }
        if (conditionThread != null) {
            conditionThread.quitSafely();
            conditionThread = null;
        }
    }
}
