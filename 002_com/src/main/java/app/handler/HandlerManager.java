/*
 * A singleton that owns a background handler thread, created on demand and removed when
 * AutoQuitHandler reports it idle. postDelayed does not touch that handler directly; it hops
 * through a fixed wrapper thread that fetches or recreates the handler first. getVHandler and
 * removeHandler are synchronized on the instance, so a lookup cannot interleave with a removal.
 */
package app.handler;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import player.log.PlayerSdkLog;

public final class HandlerManager {
    private static HandlerManager instance;
    /**
     * Started once at class load and never quit.
     */
    private static final Handler wrapperHandler;
    private final ConcurrentHashMap<String, AutoQuitHandler> handlerMap = new ConcurrentHashMap();

    static {
        HandlerThread thread = new HandlerThread("vthread_wrapper");
        thread.start();
        wrapperHandler = new Handler(thread.getLooper());
    }

    private HandlerManager() {
    }

    public static synchronized HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }
        return instance;
    }

    @NonNull
    public final synchronized Handler getVHandler() {
        // This key matches AutoQuitHandler's threadName, so its self-removal targets this entry.
        AutoQuitHandler handler = this.handlerMap.get("VHandlerThread");
        if (handler == null) {
            PlayerSdkLog.debug("VHandlerThread", "create handler of VHandlerThread");
            HandlerThread thread = new HandlerThread("VHandlerThread");
            thread.start();
            AutoQuitHandler newHandler = new AutoQuitHandler(thread.getLooper());
            this.handlerMap.put("VHandlerThread", newHandler);
            handler = newHandler;
        }
        return handler;
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        wrapperHandler.post(new DelayedPost(this, runnable, delayMillis));
    }

    /**
     * Removes the entry and quits its looper, which drops any messages still pending; an unknown
     * key does nothing.
     */
    public final synchronized void removeHandler(String type) {
        PlayerSdkLog.debug("VHandlerThread", "auto remove handler type ".concat(String.valueOf(type)));
        Handler handler = this.handlerMap.remove(type);
        if ((handler != null) && (handler.getLooper() != null)) {
            handler.getLooper().quit();
        }
    }
}
