/*
 * Keeps one process-wide background HandlerThread and its Handler in static fields guarded by a
 * single lock. start2 must run first; until then, and after stop, every send and remove method
 * finds a null handler and does nothing. Calling start2 again quits the previous thread and
 * replaces both fields. Messages are handled by the Handler.Callback given to start2, on the new
 * thread's looper.
 */
package com.vivo.speechsdk.core.vivospeech.asr.handler;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerThreadHolder {

    private static final Object lock = new Object();

    private static HandlerThread thread;

    private static Handler handler;

    public static void start2(String name, Handler.Callback callback) {
        synchronized (lock) {
            if (thread != null) {
                // quitSafely lets messages already due be handled on the old looper, and it drops
                // the ones scheduled for later.
                thread.quitSafely();
            }
            thread = new HandlerThread(name);
            thread.start();
            // getLooper blocks until the new thread has prepared its looper, so start() must come
            // before it.
            handler = new Handler(thread.getLooper(), callback);
        }
    }

    public static void sendMessage(int what) {
        synchronized (lock) {
            if (handler != null) {
                handler.obtainMessage(what).sendToTarget();
            }
        }
    }

    public static void stop() {
        synchronized (lock) {
            if (handler != null) {
                // Queued messages are removed before the handler is dropped, so nothing sent
                // before stop is delivered afterwards.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (thread != null) {
                thread.quitSafely();
                thread = null;
            }
        }
    }

    public static void removeMessages(int what) {
        synchronized (lock) {
            if (handler != null) {
                handler.removeMessages(what);
            }
        }
    }

    public static void removeAll() {
        synchronized (lock) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public static void sendMessageWithObject(int what, Object object) {
        synchronized (lock) {
            if (handler != null) {
                handler.obtainMessage(what, object).sendToTarget();
            }
        }
    }

    public static void sendDelayedMessage(int what, int delay) {
        synchronized (lock) {
            if (handler != null) {
                // The delay is in milliseconds on the uptime clock.
                handler.sendEmptyMessageDelayed(what, delay);
            }
        }
    }
}
