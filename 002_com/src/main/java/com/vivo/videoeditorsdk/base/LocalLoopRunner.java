/*
 * Runs messages on an Android Handler built in the constructor, so they are handled on the Looper
 * of the thread that created the runner. schedule wraps each Message in a RunnerJob and queues it.
 * The message flags decide whether it is dropped, whether it replaces pending ones, and where it
 * goes in the queue. With sync set, the caller blocks until the job is done.
 */
package com.vivo.videoeditorsdk.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;

final class LocalLoopRunner extends TaskRunner {
    /**
     * Holds the latest uptime target handed to the queue. Flag-2 messages are posted 1 ms after it
     * so they run after everything already queued. For example, if a job is due at 1500 and now is
     * 1200 with no delay, the new message goes at 1501.
     */
    long mMaxScheduleTime = Long.MIN_VALUE;
    private LoopEventHandler mHandler;

    public LocalLoopRunner(String name) {
        mName = name;
        mHandler = new LoopEventHandler();
    }

    @Override
    public Object Handler() {
        return mHandler;
    }

    @Override
    public int start() {
        mRunning = true;
        return 0;
    }

    @Override
    public int stop() {
        mRunning = false;
        mHandler = null;
        mOwner = null;
        return 0;
    }

    @Override
    public void removeMessages(int type) {
        // 256 removes every pending message
        if (type != 256) {
            mHandler.removeMessages(type);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void triggerMessages(int type, boolean keepData) {
    }

    @Override
    public void removeMessages(Message message) {
        mHandler.removeMessages(message.what(), message.runnerTag());
    }

    @Override
    public int schedule(Message message, boolean sync, long dlyMS, long timeout) {
        if (!mRunning) {
            return -7;
        }

        int fg = message.getFlags();
        // Flag 4 drops the message when one with the same what is still pending, finishing it with
        // -7.
        if (VE.flagIsOn(fg, 4) && mHandler.hasMessages(message.what())) {
            message.finish(sync, -7);
            return -7;
        }

        if (VE.flagIsOn(fg, 3)) {
            mHandler.removeMessages(message.what());
        }

        // The job gets a wall-clock due time, while the queue itself is timed by uptime.
        long timeMS = System.currentTimeMillis() + dlyMS;
        mMaxScheduleTime = Math.max(SystemClock.uptimeMillis() + dlyMS, mMaxScheduleTime);
        RunnerJob job = new RunnerJob(mName, message, sync, timeMS, timeout);
        if (VE.flagIsOn(fg, 1)) {
            mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(message.what(), job));
        } else if (VE.flagIsOn(fg, 2)) {
            mHandler.sendMessageAtTime(mHandler.obtainMessage(message.what(), job), mMaxScheduleTime + 1);
        } else {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(message.what(), job), dlyMS);
        }
        if (sync) {
            job.waitDone();
        }

        return message.returnCode();
    }

    @SuppressLint("HandlerLeak")
    final class LoopEventHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            RunnerJob job = (RunnerJob)msg.obj;
            // The Android message is cleared before the job runs so it no longer holds the job.
            msg.obj = null;
            job.onSchedule();
        }
    }
}
