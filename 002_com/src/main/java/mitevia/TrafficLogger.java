/*
 * Records app log lines to a file during windows triggered by broadcasts. DataUsageReceiver starts
 * a window through startRecording, which sets PREPARE and hands a StartRecordingTask to
 * LogExecutor. That task creates the file, writer thread and queue, then moves to RECORDING. While
 * recording, log turns each message and stack-trace line into a pooled LogRecord on the queue.
 * stopRecording, called from the timer or on a date change, enqueues an end marker and returns to
 * IDLE.
 */
package mitevia;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.space.ui.VivoSpaceApplication;

import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

final class TrafficLogger {
    /**
     * Registers the receiver with a sender permission so only holders of it can trigger
     * recordings; API 33 and above go through ReceiverRegistrar to pass the exported flag.
     */
    public TrafficLogger(VivoSpaceApplication application) {
        this.application = application;

        final IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        filter.addAction("com.iqoo.secure.action.DATA_USAGE_EXCESS_RECORD");

        final DataUsageReceiver receiver = new DataUsageReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiver(this.application, receiver, filter);
        } else {
            this.application.registerReceiver(receiver, filter, "com.iqoo.secure.datamonitorprovider.permission", null);
        }
    }

    // Stop recording
    static void stopRecording(TrafficLogger logger) {
        try {
            // PREPARE during teardown makes log reject new lines before the queue is dropped.
            logger.state = TrafficLogger.STATE_PREPARE;

            if (logger.timer != null)
                logger.timer.cancel();

            logger.timer = null;

            // Tell the recorder thread to finish
            final LogRecord record = new LogRecord();
            record.markEnded();
            if (logger.queue != null) {
                // The queue is unbounded, so put does not wait. The end marker lands after every
                // record already queued, and the writer thread writes those before closing the
                // file.
                logger.queue.put(record);
            }

            // Release resources
            logger.recorder = null;
            logger.queue = null;
            logger.pool = null;
            logger.state = TrafficLogger.STATE_IDLE;
        } catch (Exception ex) {
            LogUtil2.logInfo("Logger", com.davemorrissey.labs.subscaleview.decoder.a_2.a(ex,
                    new StringBuilder("finish failed:")));
        }
    }

    // Start recording
    static void startRecording(TrafficLogger logger, long time, long interval) {
        // Resets the per-recording cap before the task is queued. State stays PREPARE until the
        // task finishes, so log drops lines in the meantime.
        logger.state = TrafficLogger.STATE_PREPARE;
        logger.mRecordCount = 0;
        LogExecutor.getExecutor().execute(new StartRecordingTask(logger, time, interval));
    }

    static String createLogFile(TrafficLogger logger, String fileName) {
        try {
            // Asks the content provider to create the file. The path is returned only when the
            // reply carries call_status_state true; otherwise, or on any exception, the result is
            // null.
            final Uri uri = Uri.parse("content://com.iqoo.secure.datamonitor");
            final Bundle extra = new Bundle();
            extra.putString("file_name", fileName);
            final Bundle result = logger.application.getContentResolver().call(uri, "method_traffic_dog_new_file", null, extra);
            if (result != null && result.getBoolean("call_status_state")) {
                return result.getString("file_path");
            }
        } catch (Exception ex) {
            LogUtil2.logInfo("Logger", com.davemorrissey.labs.subscaleview.decoder.a_2.a(ex,
                    new StringBuilder("newFile failed:")));
        }
        return null;
    }

    /**
     * 向队列插入日志，由写入线程异步写入文件
     *
     * @param level     日志级别
     * @param tag       日志tag
     * @param msg       日志内容
     * @param throwable 异常，堆栈逐行写入
     */
    void log(String level, String tag, String msg, Throwable throwable) {
        // Tags starting with traffic_dog are skipped, which keeps this module's own LogUtil2
        // messages out of the file.
        if (tag == null || tag.startsWith(TAG_TRAFFIC_DOG)) {
            return;
        }

        if (this.state != STATE_RECORDING)
            return;

        final VivoSpaceApplication application = this.application;
        // The cap of 10000 counts every stack-trace line separately and is reset when a recording
        // starts.
        if (application == null || this.mRecordCount >= MAX_RECORD_COUNT) {
            return;
        }

        final long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(msg)) {
            appendRecord(time, level, tag, msg);
        }

        // Each non-empty stack-trace line becomes its own record with the same timestamp, so a
        // message with a three-line trace adds four records. The cap is checked once per call, so
        // one long trace can carry the count past 10000.
        if (throwable != null) {
            String[] result = Log.getStackTraceString(throwable).split("\n");
            for (String s : result) {
                if (!TextUtils.isEmpty(s)) {
                    appendRecord(time, level, tag, s);
                }
            }
        }
    }

    private void appendRecord(long time, String level, String tag, String msg) {
        try {
            // Counted even when the enqueue fails. If stopRecording has already cleared pool or
            // queue, the exception is caught and logged, and the line is lost.
            this.mRecordCount++;
            final LogRecord record = this.pool.obtain();
            record.setTime(time);
            record.setLevel(level);
            record.setTag(tag);
            record.setMessage(msg);
            this.queue.put(record);
        } catch (Exception ex) {
            LogUtil2.logInfo("Logger", com.davemorrissey.labs.subscaleview.decoder.a_2.a(ex,
                    new StringBuilder("append failed:")));
        }
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARE = 1;
    public static final int STATE_RECORDING = 2;
    private static final int MAX_RECORD_COUNT = 10000;
    private static final String TAG_TRAFFIC_DOG = "traffic_dog";

    final VivoSpaceApplication application;
    /**
     * Process id passed into the log file name.
     */
    final int pid = Process.myPid();

    Timer timer;
    LinkedBlockingQueue queue;

    // 数据缓冲池
    LogRecordPool pool;
    RecorderThread recorder;

    /**
     * Volatile because log reads it on caller threads while the receiver, executor and timer
     * threads change it.
     */
    volatile int state = STATE_IDLE;
    private int mRecordCount = 0;
}
