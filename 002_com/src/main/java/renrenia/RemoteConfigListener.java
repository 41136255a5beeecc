/*
 * Keeps the config store in step with a remote config request. When a request starts, parallel
 * loading is turned off. A result copies three of its fields into the store. A stop resets and
 * drops every pending sync load. Request and error events change nothing.
 */
package renrenia;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;

import app.turbo.config.RenreNiaConfigStore;
import web.cache.ResConfig;
import pelvazo.RenreNiaListener;

/**
 * Keeps RenreNiaConfigStore in step with the remote config request lifecycle.
 */
public final class RemoteConfigListener implements RenreNiaListener {
    @Override
    public final void onResult(ResConfig resConfig) {
        ResConfig result = resConfig;
        // Each result field goes to the setter beside it, so parallel loading stays off from
        // onStart until a result arrives with offlineEnabled true.
        RenreNiaConfigStore.getInstance().setMaxThreads(result.maxRetry);
        RenreNiaConfigStore.getInstance().setMaxCacheSize(result.timeoutHours);
        RenreNiaConfigStore.getInstance().setParallelLoadEnabled(result.offlineEnabled);
    }

    @Override
    public final void onStart() {
        RenreNiaConfigStore.getInstance().setParallelLoadEnabled(false);
    }

    @Override
    public final void onRequest(RemoteConfigManager.RequestFrom requestFrom, WeakReference<Activity> activityWeakReference) {
    }

    @Override
    public final void onStop() {
        // After this, getPending returns null for every URL until new loads start.
        RenreNiaApiSyncLoadTool.clearAll();
    }

    @Override
    public final void onError() {
    }
}
