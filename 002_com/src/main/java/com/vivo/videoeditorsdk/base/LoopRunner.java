/*
 * Owns a dedicated thread that runs an Android Looper. start launches the thread, waits up to 5 s
 * for it to publish its Looper, then builds the Handler on that Looper. schedule queues RunnerJobs
 * exactly as the local loop runner does. stop lets due messages drain, joins the thread and drops
 * the looper and handler.
 */
package com.vivo.videoeditorsdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.vivo.videoeditorsdk.utils.Logger;

final class LoopRunner extends TaskRunner {
    /**
     * A Thread can be started only once, so calling start again throws
     * IllegalThreadStateException.
     */
    private final LoopThread mRunnerThread;
    /**
     * Written by the loop thread while holding the lock of mRunnerThread, the same monitor start
     * waits on.
     */
    private Looper mLooper = null;
    long mMaxScheduleTime = Long.MIN_VALUE;
    private LoopEventHandler mHandler;

    public LoopRunner(String name) {
        mName = name;
        mRunnerThread = new LoopThread();
    }

    @Override
    public Object Handler() {
        return mHandler;
    }

    @Override
    public int start() {
        Logger.i(mName, "runner start");

        mRunnerThread.start();
        int ret = 0;
        synchronized (mRunnerThread) {
            // Checking under the lock means a notify sent before the wait is not lost.
            if (mLooper == null) {
                try {
                    // If 5000 ms pass without a looper, no handler is made and mRunning stays
                    // false, yet 0 is returned.
                    mRunnerThread.wait(5000);
                } catch (InterruptedException e) {
                    Log.e(mName, "runner wait error:" + e.toString());
                    ret = -1;
                }
            }
        }

        if (mLooper != null) {
            mHandler = new LoopEventHandler(mLooper);
            mRunning = true;
        }

        Logger.i(mName, "runner start done");

        return ret;
    }

    @Override
    public int stop() {
        // A runner whose start never got a looper returns here, because mLooper would be null.
        if (!mRunning) {
            return 0;
        }
        Logger.i(mName, "runner stop start");

        // let messages that are already due run, then end the loop
        mLooper.quitSafely();

        try {
            // Waits until Looper.loop returns on the loop thread after the queue drains.
            mRunnerThread.join();
        } catch (InterruptedException e) {
            Log.e(mName, "runner wait error:" + e.toString());
        }

        Logger.i(mName, "runner stop done");
        mRunning = false;
        mOwner = null;
        mLooper = null;
        mHandler = null;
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
        if (VE.flagIsOn(fg, 4) && mHandler.hasMessages(message.what())) {
            message.finish(sync, -7);
            return -7;
        }

        if (VE.flagIsOn(fg, 3)) {
            mHandler.removeMessages(message.what());
        }

        long timeMS = System.currentTimeMillis() + dlyMS;
        // Flag-2 messages are posted at this maximum plus 1 ms, which keeps them behind every
        // message queued earlier.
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

    final class LoopEventHandler extends Handler {
        public LoopEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            RunnerJob job = (RunnerJob)msg.obj;
            msg.obj = null;
            job.onSchedule();
        }
    }

    final class LoopThread extends Thread {
        @Override
        public void run() {
            Logger.i(LoopRunner.this.mName, "loop start");
            setName(LoopRunner.this.mName);
            Looper.prepare();

            // The lock is taken on the thread object, which is mRunnerThread, the same monitor
            // start waits on.
            synchronized (this) {
                mLooper = Looper.myLooper();
                notify();
            }

            // Blocks until quitSafely is called by stop.
            Looper.loop();

            Logger.i(LoopRunner.this.mName, "loop exit");
        }
    }
}
