package com.vivo.videoeditorsdk.utils;

import android.os.SystemClock;

import com.vivo.videoeditorsdk.videoeditor.TimeSource;

/**
 * The clock for playback without sound: media time runs with the system's uptime clock from the
 * moment it is created or rebased, and stands still while paused.
 */
public class SystemTimeSource implements TimeSource {
    private long mBaseRealtime = SystemClock.elapsedRealtime();
    private int mBasePts;
    private long mPausedAt = -1;

    @Override
    public synchronized void rebase(int pts) {
        mBasePts = pts;
        mBaseRealtime = SystemClock.elapsedRealtime();
        if (mPausedAt >= 0) {
            mPausedAt = mBaseRealtime;
        }
    }

    @Override
    public synchronized int pause() {
        if (mPausedAt < 0) {
            mPausedAt = SystemClock.elapsedRealtime();
        }
        return 0;
    }

    @Override
    public synchronized int resume() {
        if (mPausedAt >= 0) {
            mBaseRealtime += SystemClock.elapsedRealtime() - mPausedAt;
            mPausedAt = -1;
        }
        return 0;
    }

    @Override
    public synchronized int getCurrentTimeMs() {
        long now = mPausedAt >= 0 ? mPausedAt : SystemClock.elapsedRealtime();
        return (int) (mBasePts + now - mBaseRealtime);
    }
}
