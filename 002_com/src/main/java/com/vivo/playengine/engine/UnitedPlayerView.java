package com.vivo.playengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.playengine.model.CatonFrameInfo;
import com.vivo.playengine.model.FirstFrameAfterCatonInfo;
import com.vivo.playengine.model.FirstFrameInfo;
import com.vivo.playengine.model.FrameInfo;
import com.vivo.playersdk.ui.VivoPlayerView;

/**
 * The engine's player view. It counts the frames drawn and tells its frame listener of the first
 * frame (code 0), of a stall when no frame came for the stall time while checking is on (code 1),
 * and of the first frame after a stall with how long it took (code 2).
 */
public class UnitedPlayerView extends VivoPlayerView {
    public interface FrameListener {
        boolean isCatonCheckEnable();

        void onKeyFrame(int code, FrameInfo frameInfo);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameListener mFrameListener;
    private boolean mNeedFakeFirstFrame;
    private long mFrameCount;
    private boolean mFirstFrameSeen;
    private long mLastFrameTime;
    private long mCatonStartTime;
    private long mCatonTimeMs;
    private boolean mCheckWhenStart;
    private boolean mForceIgnoreCaton;

    private final Runnable mCatonCheck = new Runnable() {
        @Override
        public void run() {
            checkCaton();
            if (mCatonTimeMs > 0) {
                mHandler.postDelayed(this, Math.max(100, mCatonTimeMs / 2));
            }
        }
    };

    public UnitedPlayerView(Context context) {
        super(context);
    }

    public UnitedPlayerView(Context context, boolean useController) {
        super(context, useController);
    }

    public void setFrameListener(FrameListener listener) {
        setFrameListener(listener, mNeedFakeFirstFrame);
    }

    /**
     * needFakeFirstFrame: the engine takes the first frame drawn as the start of rendering.
     * A null listener also ends the stall check.
     */
    public void setFrameListener(FrameListener listener, boolean needFakeFirstFrame) {
        mFrameListener = listener;
        mNeedFakeFirstFrame = needFakeFirstFrame;
        if (listener == null) {
            mCatonTimeMs = 0;
            mHandler.removeCallbacks(mCatonCheck);
        }
    }

    /**
     * Checks for stalls of catonTimeMs; checkWhenStart also counts the wait for the first frame.
     */
    public void addCartonCheckTask(long catonTimeMs, boolean checkWhenStart) {
        mCatonTimeMs = catonTimeMs;
        mCheckWhenStart = checkWhenStart;
        mLastFrameTime = System.currentTimeMillis();
        mCatonStartTime = 0;
        mHandler.removeCallbacks(mCatonCheck);
        if (catonTimeMs > 0) {
            mHandler.postDelayed(mCatonCheck, catonTimeMs);
        }
    }

    public void setForceIgnoreCaton(boolean ignore) {
        mForceIgnoreCaton = ignore;
    }

    public long getFrameCount() {
        return mFrameCount;
    }

    /**
     * A new play: the next frame is a first frame again.
     */
    public void resetFirstFrameInternal() {
        mFirstFrameSeen = false;
        mFrameCount = 0;
        mCatonStartTime = 0;
        mLastFrameTime = System.currentTimeMillis();
    }

    @Override
    protected void onFrameRendered() {
        long now = System.currentTimeMillis();
        mFrameCount++;
        mLastFrameTime = now;
        FrameListener listener = mFrameListener;
        if (!mFirstFrameSeen) {
            mFirstFrameSeen = true;
            if (listener != null) {
                listener.onKeyFrame(0, new FirstFrameInfo(now, true));
            }
            return;
        }
        if (mCatonStartTime > 0) {
            long recoverUseTime = now - mCatonStartTime;
            mCatonStartTime = 0;
            if (listener != null) {
                listener.onKeyFrame(2, new FirstFrameAfterCatonInfo(now, recoverUseTime));
            }
        }
    }

    private void checkCaton() {
        FrameListener listener = mFrameListener;
        if (listener == null || mForceIgnoreCaton || mCatonStartTime > 0 || !listener.isCatonCheckEnable()) {
            return;
        }
        if (!mFirstFrameSeen && !mCheckWhenStart) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - mLastFrameTime >= mCatonTimeMs) {
            mCatonStartTime = mLastFrameTime;
            listener.onKeyFrame(1, new CatonFrameInfo(now));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mCatonCheck);
        super.onDetachedFromWindow();
    }
}
