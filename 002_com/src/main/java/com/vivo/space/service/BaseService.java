package com.vivo.space.service;

import android.app.Service;

/**
 * Subclasses stay in ServiceRegistry from creation until destruction.
 */
public abstract class BaseService extends Service {
    @Override
    public void onCreate() {
        com.vivo.space.utils.lifecycle.ServiceRegistry.getInstance().register(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        com.vivo.space.utils.lifecycle.ServiceRegistry.getInstance().unregister(this);
        super.onDestroy();
        com.vivo.space.utils.lifecycle.AppStateManager.getInstance().onServiceDestroyed();
    }
}
