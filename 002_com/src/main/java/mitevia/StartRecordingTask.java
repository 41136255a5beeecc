/*
 * Executor task that prepares a recording: it asks the provider for a file, then builds the timer,
 * queue, pool and writer thread under the TrafficLogger class lock. The file request runs outside
 * the lock. The state check afterwards drops the start if no file was created or the state left
 * PREPARE in the meantime.
 */
package mitevia;

import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

final class StartRecordingTask implements Runnable {
    StartRecordingTask(TrafficLogger logger, long time, long interval) {
        mLogger = logger;
        mTime = time;
        mInterval = interval;
    }

    @Override
    public final void run() {
        final String fileName = TrafficLogger.createLogFile(mLogger,
                android.support.v4.media.c_2.a(new StringBuilder().append(mLogger.application.getPackageName())
                        .append("@").append(mTime).append("_"), mLogger.pid, ".info"));
        synchronized (TrafficLogger.class) {
            if (TextUtils.isEmpty(fileName) || mLogger.state != TrafficLogger.STATE_PREPARE) {
                mLogger.state = TrafficLogger.STATE_IDLE;
                return;
            }
            // Ends the recording after mInterval milliseconds, which the receiver defaults to
            // 300000.
            mLogger.timer = new Timer();
            mLogger.timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    TrafficLogger.stopRecording(mLogger);
                }
            }, mInterval);
            mLogger.queue = new LinkedBlockingQueue<>();
            mLogger.pool = new LogRecordPool();
            mLogger.recorder = new RecorderThread(fileName, mLogger.queue, mLogger.pool);
            mLogger.recorder.start();
            // Set last because log enqueues only in RECORDING. The volatile write also publishes
            // the queue and pool assigned above to logging threads.
            mLogger.state = TrafficLogger.STATE_RECORDING;
        }
    }

    final TrafficLogger mLogger;
    final long mTime;
    final long mInterval;
}
