/*
 * Writes LogRecords as text lines to one file, opening it lazily on the first write and returning
 * each written record to the pool. close flushes and releases both writers and clears them, so a
 * write after close opens a new FileWriter on the file, which truncates it.
 */
package mitevia;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class LogFileWriter {
    public LogFileWriter(String fileName, LogRecordPool pool) {
        mFile = new File(fileName);
        mPool = pool;
    }

    public final void close() {
        if (mBufferWriter != null) {
            try {
                mBufferWriter.flush();
                mBufferWriter.close();
            } catch (Exception ex) {
                LogUtil2.logInfo("FileHelper", com.davemorrissey.labs.subscaleview.decoder.a_2.a(ex,
                        new StringBuilder("release mBufferWriter failed:")));
            }
            mBufferWriter = null;
        }

        if (mFileWriter != null) {
            try {
                mFileWriter.close();
            } catch (Exception ex) {
                LogUtil2.logInfo("FileHelper", com.davemorrissey.labs.subscaleview.decoder.a_2.a(ex,
                        new StringBuilder("release mFileWrite failed:")));
            }
            mFileWriter = null;
        }
    }

    /**
     * Formats one line as date-time, milliseconds, upper-cased level, tag and message. A record 42
     * ms past the second, with level i and tag Net, becomes MM-dd HH:mm:ss.042 I Net: message.
     * Failures are logged, and the record is then not recycled.
     */
    public final void write(LogRecord log) {
        try {
            if (mFileWriter == null)
                mFileWriter = new FileWriter(mFile);
            if (mBufferWriter == null)
                mBufferWriter = new BufferedWriter(mFileWriter, 1024);

            final Date date = mDate;
            date.setTime(log.getTime());
            String logInfo = String.format(Locale.getDefault(), "%s.%03d %s %s: %s",
                    mDateFormat.format(date), date.getTime() % 1000,
                    log.getLevel().toUpperCase(), log.getTag(), log.getMessage());
            mBufferWriter.write(logInfo);
            mBufferWriter.newLine();
            
            // 缓存已经写完的log 对象
            if (mPool != null) {
                // After recycling the caller must not touch the record, since obtain can hand it
                // out again.
                mPool.recycle(log);
            }
        } catch (Exception ex) {
            LogUtil2.logInfo("FileHelper", com.davemorrissey.labs.subscaleview.decoder.a_2.a(ex,
                    new StringBuilder("write failed:")));
        }
    }

    /**
     * Shared mutable instances reused for every line, so write must not run on two threads at
     * once.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
    private final Date mDate = new Date();
    private final File mFile;

    private BufferedWriter mBufferWriter;
    private final LogRecordPool mPool;
    private FileWriter mFileWriter;
}
