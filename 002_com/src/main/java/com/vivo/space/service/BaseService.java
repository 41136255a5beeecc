package com.vivo.space.service;

import android.app.Service;

/**
 * Subclasses stay in ServiceStack from creation until destruction; the process-kill check is
 * scheduled after each one is destroyed.
 */
public abstract class BaseService extends Service {
    @Override
    public void onCreate() {
        app.lifecycle.ServiceStack.getInstance().pushService(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        app.lifecycle.ServiceStack.getInstance().popService(this);
        super.onDestroy();
        app.lifecycle.KillSelfHelper.getInstance().scheduleKill();
    }
}
