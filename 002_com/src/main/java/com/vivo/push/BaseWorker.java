/*
 * Runs a dedicated message thread per worker. The constructor starts a HandlerThread named after
 * the concrete subclass and binds a WorkerHandler to its looper. enqueue posts messages to that
 * handler under a lock, and the handler passes each one to the subclass's onMessage, so messages
 * are handled one at a time off the caller's thread.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.vivo.push.util.LogUtil;

public abstract class BaseWorker {
    protected Handler handler;
    private final Object lock = new Object();
    public Context context = null;

    public BaseWorker() {
        HandlerThread handlerThread = new HandlerThread(getClass().getSimpleName(), 1);
        handlerThread.start();
        this.handler = new WorkerHandler(handlerThread.getLooper());
    }

    /**
     * context stays null until this is called, because the constructor never sets it.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    public final void enqueue(Message message) {
        synchronized (this.lock) {
            if (this.handler == null) {
                LogUtil.e(getClass().getSimpleName(), "Dead worker dropping a message: " + message.what + " (Thread " + Thread.currentThread().getId() + ")");
            } else {
                this.handler.sendMessage(message);
            }
        }
    }

    final class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            BaseWorker.this.onMessage(message);
        }
    }

    public abstract void onMessage(Message message);
}
