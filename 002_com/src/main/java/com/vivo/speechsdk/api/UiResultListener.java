/*
 * Wraps a ResultListener so its callbacks run on a chosen looper, or on the main looper when none
 * is given. A call made on that looper is passed straight through; otherwise it is posted. The
 * posted task reads the listener again when it runs, so setResultListener can replace or clear it
 * before delivery.
 */
package com.vivo.speechsdk.api;

import android.os.Handler;
import android.os.Looper;

public class UiResultListener implements ResultListener {

    /**
     * When null, both callbacks do nothing.
     */
    private ResultListener mAiLasrListener = null;
    private Handler mHandler;

    public UiResultListener(ResultListener l, Looper looper) {
        mAiLasrListener = l;
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        mHandler = new Handler(looper);
    }

    @Override
    public void onFailed(final SpeechError error) {
        if (mAiLasrListener == null || mHandler == null) {
            return;
        }
        //判断是否是目标线程
        if (Looper.myLooper() == mHandler.getLooper()) {
            // On the same looper the listener is called directly, so the result arrives before
            // onFailed returns.
            mAiLasrListener.onFailed(error);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Read at run time rather than captured, so a null set in the meantime drops
                    // the callback.
                    ResultListener listener = getResultListener(UiResultListener.this);
                    if (listener != null) {
                        listener.onFailed(error);
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess() {
        if (mAiLasrListener == null || mHandler == null) {
            return;
        }
        //判断是否是目标线程
        if (Looper.myLooper() == mHandler.getLooper()) {
            mAiLasrListener.onSuccess();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResultListener listener = getResultListener(UiResultListener.this);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            });
        }
    }


    public void setResultListener(ResultListener l) {
        mAiLasrListener = l;
    }

    static ResultListener getResultListener(UiResultListener uiResultListener) {
        return uiResultListener.mAiLasrListener;
    }

}
