/*
 * Base for the runners that MessageHandler passes messages to. create maps types 1, 0, 2 and 3 to
 * ThreadRunner, LocalRunner, LoopRunner and LocalLoopRunner and records the type, which
 * MessageHandler.onSchedule reads to decide whether to park a message. lock and unlock do nothing
 * at this level.
 */
package com.vivo.videoeditorsdk.base;

public abstract class TaskRunner {
    protected String mName;
    protected Object mOwner;
    protected boolean mRunning;
    protected int mType;

    public abstract Object Handler();

    /**
     * Any other type returns null, and no type is recorded.
     */
    public static TaskRunner create(String name, int type) {
        TaskRunner taskRunner = null;
        if (type == 1) {
            taskRunner = new ThreadRunner(name);
        } else if (type == 0) {
            taskRunner = new LocalRunner(name);
        } else if (type == 2) {
            taskRunner = new LoopRunner(name);
        } else if (type == 3) {
            taskRunner = new LocalLoopRunner(name);
        }
        if (taskRunner != null) {
            taskRunner.mType = type;
        }
        return taskRunner;
    }

    public void lock() {
    }

    public abstract void removeMessages(int what);

    public abstract void removeMessages(Message message);

    public abstract int schedule(Message message, boolean waitDone, long scheduleTime, long timeout);

    public void setOwner(Object owner) {
        this.mOwner = owner;
    }

    public abstract int start();

    public abstract int stop();

    public abstract void triggerMessages(int what, boolean waitDone);

    public int type() {
        return this.mType;
    }

    public void unlock() {
    }
}
