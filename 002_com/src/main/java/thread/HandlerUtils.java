/*
 * Posts and removes runnables on the main thread's looper through one lazily created Handler that
 * post, postDelayed and removeCallbacks all share.
 */
package thread;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread through one shared handler. */
public final class HandlerUtils {
    private static volatile Handler sMainHandler;

    private HandlerUtils() {
    }

    public static Handler getMainHandler() {
        // Checked again under the lock so two racing threads don't each create a handler; volatile
        // makes the finished one visible.
        if (sMainHandler == null) {
            synchronized (HandlerUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    public static boolean post(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }
}
