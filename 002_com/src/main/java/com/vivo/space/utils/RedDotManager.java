package com.vivo.space.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.vivo.space.jsonparser.data.RemindInfo;
import com.vivo.space.ui.manage.personal.RedDotListener;

/**
 * The red dots of the older message screens, by message type (4 replies, 5 letters, 6 reminds):
 * the last count of new messages of each type, whether its dot is to show, and at most one
 * listener per type, told of each new count on the main thread.
 */
public final class RedDotManager {
    private static final RedDotManager INSTANCE = new RedDotManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<RedDotListener> listeners = new SparseArray<RedDotListener>();
    private final SparseArray<RemindInfo> infos = new SparseArray<RemindInfo>();
    private final SparseBooleanArray visible = new SparseBooleanArray();

    private RedDotManager() {
    }

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    /** listener hears the counts of type (replacing an earlier listener), starting with the last. */
    public synchronized void register(RedDotListener listener, int type) {
        listeners.put(type, listener);
        RemindInfo info = infos.get(type);
        if (info != null) {
            notifyListener(type, info);
        }
    }

    public synchronized void unregister(int type) {
        listeners.remove(type);
    }

    public synchronized void setRedDotVisible(int type, boolean show) {
        visible.put(type, show);
    }

    /** The dot of type shows while it is to show and new messages of the type exist. */
    public synchronized boolean isRedDotShown(int type) {
        RemindInfo info = infos.get(type);
        return visible.get(type, false) && info != null && info.newCount > 0;
    }

    /** A new count of type's new messages: kept, and told to the type's listener. */
    public synchronized void update(int type, int newCount) {
        RemindInfo info = new RemindInfo(type, newCount);
        infos.put(type, info);
        notifyListener(type, info);
    }

    private void notifyListener(final int type, final RemindInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RedDotListener listener;
                synchronized (RedDotManager.this) {
                    listener = listeners.get(type);
                }
                if (listener != null) {
                    listener.onRedDotChanged(type, info);
                }
            }
        });
    }
}
