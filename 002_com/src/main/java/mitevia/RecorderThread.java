/*
 * Consumer thread that takes LogRecords from the queue in order and writes each through a
 * LogFileWriter. An ended record closes the writer and ends the thread, so everything queued
 * before it is written first. Exceptions, including an interrupt during take, are logged and the
 * loop continues. A null queue ends the thread at once.
 */
package mitevia;

import java.util.concurrent.BlockingQueue;

final class RecorderThread extends Thread {
    public RecorderThread(String fileName, BlockingQueue<LogRecord> queue, LogRecordPool pool) {
        mFileHelper = new LogFileWriter(fileName, pool);
        mQueue = queue;
    }

    @Override
    public final void run() {
        if (mQueue == null)
            return;

        while (true) {
            try {
                final LogRecord record = mQueue.take();
                if (record.isEnded()) {
                    mFileHelper.close();
                    return;
                }
                this.mFileHelper.write(record);
            } catch (Exception ex) {
                LogUtil2.logInfo("RecorderThread", com.davemorrissey.labs.subscaleview.decoder.a_2.a(ex,
                        new StringBuilder("release mFileWrite failed:")));
            }
        }
    }

    private final LogFileWriter mFileHelper;
    private final BlockingQueue<LogRecord> mQueue;
}
