/*
 * Serves as a base for bound services. onBind hands out a connection helper, and when the helper
 * reports a connection, onServiceConnected passes the intent straight to the subclass's
 * handleIntent on the calling thread. The service registers with ServiceBus in onCreate; on
 * destroy it unregisters and then releases the ServiceRegistry singleton.
 */
package com.vivo.space.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import l8.ServiceConnectionHelper;
import l8.ServiceConnectionListener;

import n8.ServiceBus;
import n8.ServiceRegistry;

import com.vivo.space.lib.utils.LogUtils;

public abstract class BaseService extends Service implements ServiceConnectionListener {
    private ServiceConnectionHelper connectionHelper;
    private Intent intent;

    @Override
    public final void onServiceConnected(Intent intent) {
        this.intent = intent;
        LogUtils.e("BaseService", "BaseService onServiceConnected " + this.intent);
        handleIntent(this.intent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        LogUtils.e("BaseService", "BaseService onBind " + getClass());
        this.intent = intent;
        return connectionHelper;
    }

    @Override
    public void onCreate() {
        connectionHelper = new ServiceConnectionHelper(this);
        // This registration is paired with the unregister at the start of onDestroy.
        ServiceBus.getInstance().register(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        ServiceBus.getInstance().unregister(this);
        super.onDestroy();
        // Released after super.onDestroy, once this service is off the bus.
        ServiceRegistry.getInstance().release();
    }

    /**
     * 这个方法不能重写
     */
    @Override
    public final boolean onUnbind(Intent intent) {
        LogUtils.e("BaseService", "BaseService onUnbind " + getClass());
        return super.onUnbind(intent);
    }

    /**
     * 子类需要处理的地方
     *
     * @param intent
     */
    public abstract void handleIntent(Intent intent);
}
