/*
 * Connects the RenreNia config lifecycle to IndexPreLoadTool: index preloading is switched off on
 * start, set from the config's strictMode on result, run over the observed rules on each request
 * while enabled, and cleared on stop.
 */
package app.selmelio;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;

import web.cache.ResConfig;
import app.turbo.config.RenreNiaConfigStore;
import pelvazo.RenreNiaListener;

public final class PreloadEventListener implements RenreNiaListener {
    @Override
    public final void onError() {
    }

    @Override
    public final void onResult(ResConfig resConfig) {
        // strictMode alone decides whether index preloading is enabled.
        RenreNiaConfigStore.getInstance().setIndexPreloadEnabled(resConfig.strictMode);
    }

    @Override
    public final void onStart() {
        RenreNiaConfigStore.getInstance().setIndexPreloadEnabled(false);
    }

    @Override
    public final void onRequest(RemoteConfigManager.RequestFrom resultFrom, WeakReference<Activity> weakReference) {
        if (RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) {
            IndexPreLoadTool.startPreload(RenreNiaConfigStore.getInstance().getObserverList(), resultFrom);
        }
    }

    @Override
    public final void onStop() {
        IndexPreLoadTool.clearCache();
    }
}
