/*
 * Base service that passes each intent given to handleIntent straight to the subclass's
 * handleIntent3, on the calling thread. Creation pushes the service onto ServiceStack and
 * destruction pops it, after which KillSelfHelper schedules a kill.
 */
package com.vivo.space.component.service;

import app.lifecycle.KillSelfHelper;
import app.lifecycle.ServiceStack;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vivo.space.lib.utils.LogUtils;

import app.service3.IntentHandler;
import app.service3.ServiceBinder;

public abstract class BaseService extends Service implements IntentHandler {
    private ServiceBinder binder;
    private Intent intent;

    @Override
    public final IBinder onBind(Intent intent) {
        LogUtils.info("BaseService", "BaseService onBind " + this.getClass());
        this.intent = intent;
        return binder;
    }

    @Override
    public final void handleIntent(Intent param1) {
        intent = param1;
        LogUtils.info("BaseService", "BaseService onServiceConnected " + this.intent);
        handleIntent3(this.intent);
    }

    @Override
    public final boolean onUnbind(Intent param1) {
        LogUtils.info("BaseService", "BaseService onUnbind " + this.getClass());
        return super.onUnbind(param1);
    }

    @Override
    public void onCreate() {
        binder = new ServiceBinder(this);
        // The push comes before super.onCreate, and the pop in onDestroy comes before
        // super.onDestroy, so the stack lists the service between those two points.
        ServiceStack.getInstance().pushService(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        ServiceStack.getInstance().popService(this);
        super.onDestroy();
        // This is scheduled on every destroy, after the service has left the stack.
        KillSelfHelper.getInstance().scheduleKill();
    }

    public abstract void handleIntent3(Intent param);
}
