/*
 * Listens to the remote configuration fetch and copies the fetched values into the shared config
 * store. It also reacts to each config request by preparing, pruning or clearing templates.
 * onStart turns permanent close off until a result arrives, onResult writes five fields of the
 * result into the store, and onError and onStop do nothing.
 */
package com.vivo.turbo.core.template;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util3.H5Logger;

import app.turbo.config.RenreNiaConfigStore;

import web.cache.ResConfig;
import web.cache.ServerInfo;

import pelvazo.RenreNiaListener;

public final class TemplateEngineCallback implements RenreNiaListener {

    @Override
    public final void onStart() {
        RenreNiaConfigStore.getInstance().setPermanentCloseEnabled(false);
    }

    @Override
    public final void onResult(ResConfig config) {
        RenreNiaConfigStore.getInstance().setPermanentCloseEnabled(config.fallbackEnabled);
        RenreNiaConfigStore.getInstance().setGlobalEnabled(config.reportEnabled);
        RenreNiaConfigStore.getInstance().setTargetLevel(config.maxConcurrency);
        RenreNiaConfigStore.getInstance().setTemplateCacheSizeLimit(config.retryCount);
        RenreNiaConfigStore.getInstance().setQueueSize(config.cacheHours);
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onRequest(RemoteConfigManager.RequestFrom from, WeakReference<Activity> weakReference) {

        // 检查模板开关
        if (RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled()){
            CopyOnWriteArrayList<ServerInfo> Infos = RenreNiaConfigStore.getInstance().getResourceObserverList();

            // 初始化发起的请求，预备启用的模版（最多5个）
            if (from == RemoteConfigManager.RequestFrom.FROM_INIT) {
                int total = 0;
                for (ServerInfo service : Infos) {
                    if (service.active) {
                        total++;
                        if (total > 5){
                            return;
                        }
                        WeakReference<Activity> reference = weakReference;
                        Activity activity = null;
                        // A null reference or a collected activity leaves activity null, and
                        // prepareTemplate is still called with it.
                        if (reference != null){
                            activity = reference.get();
                        }
                        H5Logger.logDebug("WebTemplateEngineImpl", "template prepare in engin start");
                        WebTemplateManager.getInstance().prepareTemplate(activity, service.url, "", "", true, WebTemplate.CreatFrom.START_AUTO);
                    }
                }
            } else {
                // Any other request source prunes the cache down to types still in the observer
                // list and then logs what remains.
                WebTemplateManager manager = WebTemplateManager.getInstance();
                H5Logger.logDebug("WebTemplateManager", "template cache update");
                TemplateCache cache = manager.cache;
                cache.retainTypes(Infos);
                cache.printCache();
            }
        }else {
            WebTemplateManager.getInstance().cache.clearAll();
        }
    }
}
