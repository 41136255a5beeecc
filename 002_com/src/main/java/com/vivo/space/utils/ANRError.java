/*
 * Builds an Error whose cause chain carries stack snapshots of the main thread and, optionally, of
 * other threads chosen by name prefix. newError gathers the matching threads, and newMainOnly
 * takes only the main thread. Each snapshot becomes a ThreadSnapshotThrowable that wraps the
 * previous one as its cause.
 */
package com.vivo.space.utils;

import android.os.Looper;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * 声明一个ANR Error类，以供异常上报时携带主线程及指定线程的堆栈快照
 */
@SuppressWarnings({"WeakerAccess", "unused", "NullableProblems"})
public class ANRError extends Error {

    private static final long serialVersionUID = 1L;

    private ANRError(ThreadSnapshotThrowable parentThrowable) {
        super("Application Not Responding", parentThrowable);
    }

    @Override
    public Throwable fillInStackTrace() {
        // The error's own trace is left empty, so only the snapshots in the cause chain carry
        // frames.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    static ANRError newError(String namePrefix, boolean allStackByPrefix) {
        final Thread mainThread = Looper.getMainLooper().getThread();
        final Map<Thread, StackTraceElement[]> threadElementsMap = new TreeMap<>(new ThreadComparator(mainThread));
        for (Map.Entry<Thread, StackTraceElement[]> sortedEntry : Thread.getAllStackTraces().entrySet()) {
            // The main thread is kept whenever it is listed. A prefixed thread is kept when
            // allStackByPrefix is true or when its stack has at least one frame.
            if (sortedEntry.getKey() == mainThread ||
                    (sortedEntry.getKey().getName().startsWith(namePrefix) &&
                            (allStackByPrefix || sortedEntry.getValue().length > 0))) {
                threadElementsMap.put(sortedEntry.getKey(), sortedEntry.getValue());
            }
        }

        ThreadSnapshot threadSnapshot;
        ThreadSnapshotThrowable threadSnapshotThrowable = null;
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadElementsMap.entrySet()) {
            // noinspection ConstantConditions
            threadSnapshot = new ThreadSnapshot(entry.getKey().getName(), entry.getValue());
            // Each link wraps the previous one, so the entry iterated last becomes the outermost
            // cause. With no entries, the cause is null.
            threadSnapshotThrowable = new ThreadSnapshotThrowable(Objects.requireNonNull(threadSnapshot), threadSnapshotThrowable);
        }
        return new ANRError(threadSnapshotThrowable);
    }

    // Reads the main thread's current stack, giving a cause chain with a single link.
    static ANRError newMainOnly() {
        final Thread mainThread = Looper.getMainLooper().getThread();
        final StackTraceElement[] stackTraceElement = mainThread.getStackTrace();
        ThreadSnapshot threadSnapshot = new ThreadSnapshot(mainThread.getName(), stackTraceElement);
        // noinspection ConstantConditions
        return new ANRError(new ThreadSnapshotThrowable(Objects.requireNonNull(threadSnapshot), null));
    }
}
