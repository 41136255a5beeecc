/*
 * Drives one shared refresh task on TaskScheduler through listener callbacks. onStart turns static
 * acceleration off and schedules a clear. onResult sets the acceleration flag from the fetched
 * config. onRequest records the request source and reposts the task. onError and onStop cancel it,
 * and onStop also releases the resource pool. The task checks the flag only when it runs, so a
 * result arriving between posting and running changes what the task does.
 */
package app.staticres;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;

import app.util3.H5Logger;

import scheduler.TaskScheduler;

import app.turbo.config.RenreNiaConfigStore;

import web.cache.ResConfig;

import pelvazo.RenreNiaConfig;

import pelvazo.RenreNiaListener;

/**
 * Implements {@link RenreNiaListener} for the static res engine.
 *
 * <p>Each request schedules a refresh task that either starts a resource update
 * or clears the fast index, depending on whether static acceleration is enabled.</p>
 */
public final class StaticResEngine implements RenreNiaListener {
    /**
     * Kept in one field so cancel and post always refer to the same Runnable instance.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (RenreNiaConfigStore.getInstance().isStaticAccelEnabled()) {
                ResPackPrepTool.startUpdate(requestFrom);
            } else {
                FastIndexManager.InstanceHolder.INSTANCE.clearIndex();
            }
        }
    };

    /**
     * Set by each onRequest before the task is reposted, so a run always uses the source of the
     * latest request.
     */
    private RemoteConfigManager.RequestFrom requestFrom;

    @Override
    public void onStart() {
        // Acceleration starts off until onResult supplies a value, so a refresh run before that
        // clears the index.
        RenreNiaConfigStore.getInstance().setStaticAccelEnabled(false);
        ResPackPrepTool.scheduleClear();
    }

    @Override
    public void onRequest(RemoteConfigManager.RequestFrom requestFrom, WeakReference<Activity> weakReference) {
        H5Logger.logDebug("StaticResEngineImpl", "prapreStaticRes startEngine " + requestFrom);
        this.requestFrom = requestFrom;
        Runnable runnable = this.refreshTask;
        // Cancelling before posting keeps at most one pending run. Two quick requests therefore
        // lead to one update, not two.
        TaskScheduler.cancel(runnable);
        // Init requests wait requestTimeout milliseconds; for example, 3000 delays the run by
        // three seconds. Every other source runs as soon as the scheduler allows.
        if (this.requestFrom == RemoteConfigManager.RequestFrom.FROM_INIT) {
            long requestTimeout = RenreNiaConfig.getInstance().requestTimeout;
            H5Logger.logDebug("StaticResEngineImpl", "prapreStaticRes delay " + requestTimeout);
            TaskScheduler.postDelayed(runnable, requestTimeout);
        } else {
            TaskScheduler.post(runnable);
        }
    }

    @Override
    public void onError() {
        H5Logger.logDebug("StaticResEngineImpl", "prapreStaticRes pauseEngine");
        // Only the pending task is cancelled here. Unlike onStop, the resource pool is kept.
        TaskScheduler.cancel(this.refreshTask);
    }

    @Override
    public void onStop() {
        H5Logger.logDebug("StaticResEngineImpl", "prapreStaticRes stopEngine");
        TaskScheduler.cancel(this.refreshTask);
        // Released after cancelling, so a queued run cannot start an update against the pool being
        // released.
        RenreNiaConfig.getInstance().resourcePool.release();
    }

    @Override
    public void onResult(ResConfig config) {
        // The config's debugEnabled becomes the acceleration flag that the next task run reads.
        RenreNiaConfigStore.getInstance().setStaticAccelEnabled(config.debugEnabled);
    }
}
