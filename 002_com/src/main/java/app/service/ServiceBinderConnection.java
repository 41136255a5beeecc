/*
 * Receives a bound service's binder and, through a shared background pool, puts it into a one-slot
 * queue that another thread can take from. The pool runs up to three threads, and idle ones end
 * after 60 seconds. Once 2048 tasks are waiting, further tasks are dropped without notice.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceBinderConnection implements ServiceConnection {
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public boolean connected = false;
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(2048),
                    new ThreadPoolExecutor.DiscardPolicy());

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    System.currentTimeMillis();
                    // offer returns false when the slot is already full, so a later binder is
                    // dropped until the first one is taken.
                    binderQueue.offer(binder);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        System.currentTimeMillis();
    }
}
