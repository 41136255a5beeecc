/*
 * Base service that processes each intent passed to handleIntent on a private background thread.
 * onBind lazily creates a HandlerThread and its ServiceHandler. handleIntent posts the intent as a
 * message. The handler thread then calls the subclass's handleIntent2 and asks
 * ServiceStarterHolder to stop the service. onDestroy quits the looper. The inherited
 * onHandleIntent is empty, so intents delivered through that path do nothing here.
 */
package com.vivo.space.component.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import app.service3.IntentHandler;
import app.service3.ServiceBinder;
import app.service3.ServiceStarterHolder;

public abstract class BaseIntentService extends IntentService implements IntentHandler {
    private ServiceBinder binder;
    private volatile ServiceHandler handler;
    private volatile Looper looper;
    private Intent intent;

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            Intent data = (Intent) msg.obj;
            handleIntent2(data);
            // 停止后台服务
            ServiceStarterHolder.getInstance().stop(BaseIntentService.this);
        }
    }

    @Override
    public final void handleIntent(Intent intent) {
        this.intent = intent;
        LogUtils.info("BaseIntentService", "BaseIntentService onServiceConnected " + this.intent);
        // The handler is created only in onBind, so handleIntent needs a bind to have happened
        // first; otherwise the handler is null here.
        Message message = this.handler.obtainMessage();
        message.obj = this.intent;
        this.handler.sendMessage(message);
    }

    public BaseIntentService(String name) {
        super(name);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        this.intent = intent;
        if (this.handler == null) {
            // Only the first bind starts a thread, and later binds reuse it. Messages on it run
            // one at a time, in the order they were posted.
            HandlerThread thread = new HandlerThread("IntentService[" + this.getClass() + "]");
            thread.start();
            looper = thread.getLooper();
            handler = new ServiceHandler(looper);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder is created at creation time, so onBind always has one to return.
        binder = new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (looper != null) {
            // quit discards messages still queued, so intents not yet handled are dropped.
            looper.quit();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    public abstract void handleIntent2(Intent param1);
}
