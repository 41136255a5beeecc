/*
 * Supplies one shared Handler on a background HandlerThread named "thread_single". The holder's
 * static block runs on the first getInstance call, starting the thread and creating the Handler on
 * its looper. ensureHandler is synchronized and builds a new thread only while handler is null, so
 * repeated calls reuse it.
 */
package thread;

import android.os.Handler;
import android.os.HandlerThread;

public final class ThreadHandler {
    public Handler handler;

    public final synchronized void ensureHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("thread_single");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }
    public static ThreadHandler getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static ThreadHandler instance;

        static {
            ThreadHandler threadHandler = new ThreadHandler();
            threadHandler.handler = null;
            threadHandler.ensureHandler();
            instance = threadHandler;
        }
    }
}
