/*
 * Reacts only to a remote config result, copying its cacheEnabled flag into RenreNiaConfigStore as
 * the web component preload switch; the start, request, error and stop callbacks do nothing.
 */
package turbo.listener;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;

import web.cache.ResConfig;
import app.turbo.config.RenreNiaConfigStore;
import pelvazo.RenreNiaListener;

/**
 * Ties the web component warm-up switch to the remote config: set from the result's
 * "webViewPrepare" value (ResConfig.cacheEnabled).
 */
public final class DefaultTurboListener implements RenreNiaListener {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onRequest(RemoteConfigManager.RequestFrom from, WeakReference<Activity> activityWeakReference) {
    }

    @Override
    public final void onResult(ResConfig config) {
        // A failed request leaves the previously stored switch as it was, since onError is empty.
        RenreNiaConfigStore.getInstance().setWebComponentPreloadEnabled(config.cacheEnabled);
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onStop() {
    }
}
