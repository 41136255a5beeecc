/*
 * Bounded cache of LogRecords: obtain returns a cached record or a new one, and recycle keeps up
 * to 100 returned records and drops the rest. Records come back still holding their old field
 * values.
 */
package mitevia;

import java.util.LinkedList;

final class LogRecordPool {
    public LogRecordPool() {
        mCapacity = 100;
    }

    final LogRecord obtain() {
        synchronized (this) {
            final LogRecord record = mCached.poll();
            return record != null ? record : new LogRecord();
        }
    }

    final void recycle(LogRecord chunk) {
        if (mCached.size() >= this.mCapacity) {
            return;
        }
        synchronized (this) {
            mCached.addLast(chunk);
        }
    }

    private final LinkedList<LogRecord> mCached = new LinkedList<>();
    private final int mCapacity;
}
