/*
 * A Handler that tracks AsyncMsg objects sent as Message.obj, grouped by id, so that sending an
 * end message cancels work still pending for the same id. sendMessageAtTime records start messages
 * in unStartIds and in a small LRU cache. An end message for a cached id removes queued messages
 * and cancels unexecuted CancelableRunnable tasks along the chain. handleMessage marks each
 * AsyncMsg executed, drops its bookkeeping and runs its task.
 */
package com.vivo.playengine.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.LruCache;

import com.vivo.playengine.engine.CancelableRunnable;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playersdk.common.PlaySDKConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncHandler extends Handler {
    private static final String TAG = "AsyncHandler";
    private AtomicInteger sendCount = new AtomicInteger(0);
    private AtomicInteger revCount = new AtomicInteger(0);
    private Set<String> unStartIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * This holds at most 10 start messages, so an end message whose start was evicted finds no
     * entry and cancels nothing.
     */
    private LruCache<String, AsyncMsg> unReleaseMsgs = new LruCache<>(10);

    public AsyncHandler(Looper looper) {
        super(looper);
    }

    /**
     * Walks the chain from the start message through getNextMsg. Once an unexecuted start message
     * is met, isStart becomes false, queued messages with what equal to its id hash are removed,
     * and every later unexecuted cancelable task is cancelled. Before that point, only tasks
     * marked cancelable-when-start are cancelled.
     */
    private void cancelAsyncMsg(AsyncMsg asyncMsgP) {
        int count = 0;
        AsyncMsg asyncMsg = asyncMsgP;
        String id = asyncMsg.getId();
        boolean isStart = true;
        while (asyncMsg != null) {
            if (asyncMsg.isStart() && !asyncMsg.isExecuted()) {
                isStart = false;
                removeMessages(asyncMsg.getId().hashCode());
            }
            if (!asyncMsg.isExecuted() && (asyncMsg.isCancelableWhenStart() || !isStart) && asyncMsg.getTask() != null && asyncMsg.getTask() instanceof CancelableRunnable) {
                BBKLog.d(TAG, "cancelAsyncMsg do cancel,this msg index:" + asyncMsg.getIndex()
                        + ",name:" + asyncMsg.getName() + ",id:" + asyncMsg.getId());
                ((CancelableRunnable)asyncMsg.getTask()).cancel();
                count++;
            }
            asyncMsg = asyncMsg.getNextMsg();
        }
        if (count > 0) {
            BBKLog.d(TAG, "cancel msg count:" + count + ", id:" + id + ", is_started:" + isStart);
        }
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!(msg.obj instanceof AsyncMsg)) {
            return;
        }
        int rCount = revCount.addAndGet(1);
        AsyncMsg asyncMsg = (AsyncMsg) msg.obj;
        BBKLog.d(TAG, "revCount : " + rCount  + ",this msg index:" + asyncMsg.getIndex()
                + ",name:" + asyncMsg.getName() + ",id:" + asyncMsg.getId());
        // Setting this before the task runs makes any later cancel pass skip the message.
        asyncMsg.setExecuted(true);
        if (asyncMsg.isStart()) {
            unStartIds.remove(asyncMsg.getId());
        }
        if (asyncMsg.isEnd()) {
            unReleaseMsgs.remove(asyncMsg.getId());
        }
        try {
            if (asyncMsg.getTask() != null) {
                // Exceptions from the task are logged, not rethrown, so the loop continues with
                // the next message.
                asyncMsg.getTask().run();
            }
        } catch (Exception e) {
            BBKLog.d(TAG, "handle message error", e);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // Bookkeeping happens after enqueueing and even when enqueueing returned false.
        boolean result = super.sendMessageAtTime(msg, uptimeMillis);
        if (msg.obj instanceof AsyncMsg) {
            AsyncMsg asyncMsg = (AsyncMsg)msg.obj;
            boolean isStart = asyncMsg.isStart();
            boolean isEnd = asyncMsg.isEnd();
            if (isStart) {
                unStartIds.add(asyncMsg.getId());
                unReleaseMsgs.put(asyncMsg.getId(), asyncMsg);
            }
            AsyncMsg ref = unReleaseMsgs.get(asyncMsg.getId());
            if (isEnd && ref != null) {
                // cancel pending msg, if start msg not executed
                removeMessages(ref.getCancelId().hashCode());
                cancelAsyncMsg(ref);
            }
            int sCount = sendCount.addAndGet(1);
            if (PlaySDKConfig.getInstance().isDebug()) {
                BBKLog.d(TAG, "sendCount : " + sCount + ",this msg index:" + asyncMsg.getIndex() + ",name:" + asyncMsg.getName() + ",id:" + asyncMsg.getId());
            }
        }
        return result;
    }
}
