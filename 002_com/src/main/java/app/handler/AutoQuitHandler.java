/*
 * A Handler whose thread shuts itself down after 10 s without work. After each dispatched message
 * it re-arms a private -27 message for 10 s later. When that message arrives, the handler removes
 * itself from HandlerManager, which quits its looper. sendMessageAtTime records the latest
 * scheduled time, so the timer is not armed while later messages are still due.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

final class AutoQuitHandler extends Handler {
    private final String threadName = "VHandlerThread";
    private long scheduledTime = -1;
    private boolean quit = false;

    AutoQuitHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message message) {
        int what = message.what;
        super.dispatchMessage(message);
        synchronized (this) {
            // Re-arms only once the clock has passed the latest scheduled message, and never after
            // a quit.
            if (!this.quit && SystemClock.uptimeMillis() - this.scheduledTime >= 0) {
                removeMessages(-27);
                sendEmptyMessageDelayed(-27, 10000L);
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == -27) {
            HandlerManager.getInstance().removeHandler(this.threadName);
            removeMessages(-27);
            this.quit = true;
            return;
        }
        super.handleMessage(message);
    }

    @Override
    public final boolean sendMessageAtTime(Message message, long uptimeMillis) {
        synchronized (this) {
            // Any later message cancels a pending quit; the quit message itself is excluded so
            // that arming it does not move scheduledTime.
            if (message.what != -27 && this.scheduledTime < uptimeMillis) {
                this.scheduledTime = uptimeMillis;
                removeMessages(-27);
            }
        }
        return super.sendMessageAtTime(message, uptimeMillis);
    }
}
