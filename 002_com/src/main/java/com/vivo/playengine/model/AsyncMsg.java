package com.vivo.playengine.model;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One queued step of an engine on its async handler. Steps of an engine share its trace id and
 * are linked in order; a start step opens a chain and an end step closes it, cancelling what of
 * the chain has not run.
 */
public class AsyncMsg {
    private static final AtomicInteger INDEX = new AtomicInteger();

    private final String id;
    private final String name;
    private final int index = INDEX.incrementAndGet();
    private final boolean start;
    private final boolean end;
    private final boolean cancelableWhenStart;
    private final boolean removePendingMsg;
    private Runnable task;
    private AsyncMsg nextMsg;
    private volatile boolean executed;

    public AsyncMsg(String id, String name) {
        this(id, null, false, false, false, name, false);
    }

    public AsyncMsg(String id, Runnable task, boolean removePendingMsg, String name) {
        this(id, task, false, false, false, name, removePendingMsg);
    }

    public AsyncMsg(String id, Runnable task, boolean start, boolean end, boolean cancelableWhenStart, String name) {
        this(id, task, start, end, cancelableWhenStart, name, false);
    }

    private AsyncMsg(String id, Runnable task, boolean start, boolean end, boolean cancelableWhenStart,
            String name, boolean removePendingMsg) {
        this.id = id == null ? "" : id;
        this.task = task;
        this.start = start;
        this.end = end;
        this.cancelableWhenStart = cancelableWhenStart;
        this.name = name;
        this.removePendingMsg = removePendingMsg;
    }

    public String getId() {
        return id;
    }

    /** The id of the chain an end step cancels: the same engine's. */
    public String getCancelId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public Runnable getTask() {
        return task;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public AsyncMsg getNextMsg() {
        return nextMsg;
    }

    public void setNextMsg(AsyncMsg nextMsg) {
        this.nextMsg = nextMsg;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isCancelableWhenStart() {
        return cancelableWhenStart;
    }

    public boolean isRemovePendingMsg() {
        return removePendingMsg;
    }

    public boolean isExecuted() {
        return executed;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    /** The message that carries this step on the handler; what is the id's hash so a chain can be removed at once. */
    public Message createMessage(Handler handler) {
        return Message.obtain(handler, id.hashCode(), this);
    }

    @Override
    public String toString() {
        return "AsyncMsg{" + index + ", " + name + ", " + id + "}";
    }
}
