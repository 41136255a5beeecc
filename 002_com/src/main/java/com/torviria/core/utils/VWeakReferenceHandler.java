package com.torviria.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler that passes its messages to an IHandlerMessage, held weakly so a pending message
 * doesn't keep a closed popup or view alive.
 */
public final class VWeakReferenceHandler extends Handler {
    private final WeakReference<IHandlerMessage> weakTarget;
    private final IHandlerMessage strongTarget;

    public interface IHandlerMessage {
        void processMessage(Message msg);
    }

    private VWeakReferenceHandler(Looper looper, IHandlerMessage target, boolean weak) {
        super(looper);
        this.weakTarget = weak ? new WeakReference<>(target) : null;
        this.strongTarget = weak ? null : target;
    }

    /**
     * @param mainLooper true runs on the main thread, false on the calling thread's looper
     * @param weak       true holds the target weakly
     */
    public static VWeakReferenceHandler get(boolean mainLooper, boolean weak, IHandlerMessage target) {
        Looper looper = mainLooper || Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
        return new VWeakReferenceHandler(looper, target, weak);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandlerMessage target = weakTarget != null ? weakTarget.get() : strongTarget;
        if (target != null) {
            target.processMessage(msg);
        }
    }

    /** Sends what with obj after delay; with removePrevious an earlier what still queued is dropped. */
    public void sendMsgObjDelay(int what, Object obj, boolean removePrevious, long delay) {
        if (removePrevious) {
            removeMessages(what);
        }
        sendMessageDelayed(obtainMessage(what, obj), delay);
    }
}
