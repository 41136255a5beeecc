/*
 * Runs bound work on a private background thread and then asks ServiceManager to finish the
 * service. onBind stores the intent, creates the HandlerThread and ServiceHandler on the first
 * bind, and returns the connection helper made in onCreate. onServiceConnected then queues the
 * intent as a message, and the handler thread calls handleIntent before finishService. onDestroy
 * quits that thread's looper.
 */
package com.vivo.space.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import l8.ServiceConnectionHelper;
import l8.ServiceConnectionListener;
import l8.ServiceManager;

import com.vivo.space.lib.utils.LogUtils;

public abstract class BaseIntentService extends IntentService implements ServiceConnectionListener {
    private ServiceConnectionHelper connectionHelper;
    private volatile Looper looper;
    private volatile ServiceHandler handler;
    private Intent intent;

    public BaseIntentService() {
        // The name labels IntentService's own worker thread, which serves started intents through
        // onHandleIntent; it is not the thread that runs handleIntent.
        super("FilmNotificationService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public final void onServiceConnected(Intent intent) {
        this.intent = intent;
        LogUtils.e("BaseIntentService", "BaseIntentService onServiceConnected " + this.intent);
        // handler exists only after onBind, so this call relies on a bind having come first.
        Message message = handler.obtainMessage();
        message.obj = this.intent;
        handler.sendMessage(message);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        this.intent = intent;
        if (handler == null) {
            // The thread name embeds Class.toString, for example IntentService[class
            // com.example.Foo].
            HandlerThread thread = new HandlerThread("IntentService[" + getClass() + "]");
            thread.start();

            looper = thread.getLooper();
            handler = new ServiceHandler(looper);
        }
        return connectionHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectionHelper = new ServiceConnectionHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (looper != null) {
            looper.quit();
        }
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseIntentService.this.handleIntent((Intent) msg.obj);
            ServiceManager.getInstance().finishService(BaseIntentService.this);
        }
    }

    public abstract void handleIntent(Intent intent);
}
