/*
 * A process-wide singleton posts integer error codes to its own HandlerThread, where NotifyHandler
 * turns each code into a close and a connection state change. Loading the holder class creates and
 * starts the thread. Codes are delivered in the order they are sent.
 */
package app.socket;

import android.os.Handler;
import android.os.HandlerThread;

public final class ExceptionNotifier {
    public HandlerThread thread;

    public Handler handler;

    public static final class ExceptionNotifierHolder {
        public static ExceptionNotifier instance;

        static {
            ExceptionNotifier exceptionNotifier = new ExceptionNotifier();
            exceptionNotifier.thread = null;
            exceptionNotifier.handler = null;
            exceptionNotifier.thread = new HandlerThread("ExceptionHanderThread");
            exceptionNotifier.thread.start();
            exceptionNotifier.handler = new NotifyHandler(exceptionNotifier, exceptionNotifier.thread.getLooper());
            instance = exceptionNotifier;
        }
    }

    /**
     * This method is synchronized so that concurrent callers rebuild a missing thread or handler
     * only once. The code travels as the message's what value.
     */
    public final synchronized void sendException(int i) {
        if (this.handler == null || this.thread == null) {
            this.thread = new HandlerThread("ExceptionHanderThread");
            this.thread.start();
            this.handler = new NotifyHandler(this, this.thread.getLooper());
        }
        if (this.handler != null) {
            this.handler.sendEmptyMessage(i);
        }
    }
}
