package com.vivo.space.utils;

/**
 * 用于保存线程快照每一个成员数据的可抛出类型
 */
class ThreadSnapshotThrowable extends Throwable {

    final ThreadSnapshot snapshot;

    ThreadSnapshotThrowable(ThreadSnapshot threadSnapshot, ThreadSnapshotThrowable parent) {
        // The thread name becomes the message, so each link of the cause chain is labelled by its
        // thread.
        super(threadSnapshot.mName, parent);
        snapshot = threadSnapshot;
    }

    /**
     * Overrides {@code Throwable.fillInStackTrace()} to set this throwable's stack to the
     * stack held by the thread snapshot.
     *
     * @return a reference to this throwable.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(snapshot.mStackTrace);
        return this;
    }
}
