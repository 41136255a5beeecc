/*
 * Bound Android service that returns the same binder instance from every onBind call; the other
 * lifecycle callbacks only log.
 */
package com.vivo.branotro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.vivo.branotro.aidl.IEWarrantyRemoteService$Stub;

public class RemoteService extends Service {
    /**
     * Created once, when the service object is built, and given this service so its remote calls
     * can use it as the Context for device queries.
     */
    private final IEWarrantyRemoteService$Stub binder = new RemoteServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("BranoTro.RemoteService", "branotro remote Service onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("BranoTro.RemoteService", "branotro remote Service oncreate");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("BranoTro.RemoteService", "branotro remote Service unBind");
        return super.onUnbind(intent);
    }
}
