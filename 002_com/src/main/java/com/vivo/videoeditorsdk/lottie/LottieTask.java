/*
 * Runs a loader on a shared thread pool as soon as the task is built, stores the LottieResult, and
 * hands its value to success listeners or its exception to failure listeners. setResult picks the
 * thread that runs notifyListeners. Both sides lock on the task for the result, the notified flag
 * and the listener lists.
 */
package com.vivo.videoeditorsdk.lottie;

import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads a value (a composition) on a background thread and tells its listeners the value or the
 * failure. Listeners are told on the main looper, or, after setNotifyInMainLooper(false), on the
 * loading thread itself, so a render thread waiting for the value needn't wait for the main
 * thread. A listener added after the task finished is told at once.
 */
public class LottieTask<T> {
    /**
     * Shared by all tasks; a cached pool reuses idle threads and adds one per concurrent load.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final List<LottieListener<T>> mSuccessListeners = new ArrayList<>();
    private final List<LottieListener<Throwable>> mFailureListeners = new ArrayList<>();
    /**
     * Volatile because it is set on the caller's thread and read in setResult on the loading
     * thread; it only has effect if set before the load finishes.
     */
    private volatile boolean bNotifyInMainLooper = true;
    private LottieResult<T> mResult;
    private boolean bNotified;

    public LottieTask(final Callable<LottieResult<T>> loader) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                LottieResult<T> result;
                try {
                    // Any Throwable from the loader becomes a failed result, so it reaches failure
                    // listeners instead of ending the pool thread's task.
                    result = loader.call();
                } catch (Throwable e) {
                    result = new LottieResult<>(e);
                }
                setResult(result);
            }
        });
    }

    public void setNotifyInMainLooper(boolean notifyInMainLooper) {
        bNotifyInMainLooper = notifyInMainLooper;
    }

    public synchronized LottieTask<T> addListener(LottieListener<T> listener) {
        // Once notified, a late listener gets the value at once on the caller's thread, and is
        // still added to the list.
        if (bNotified && mResult.getValue() != null) {
            listener.onResult(mResult.getValue());
        }
        mSuccessListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> removeListener(LottieListener<T> listener) {
        mSuccessListeners.remove(listener);
        return this;
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        if (bNotified && mResult.getException() != null) {
            listener.onResult(mResult.getException());
        }
        mFailureListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> removeFailureListener(LottieListener<Throwable> listener) {
        mFailureListeners.remove(listener);
        return this;
    }

    private void setResult(LottieResult<T> result) {
        synchronized (this) {
            mResult = result;
        }
        // Posts only when the main looper is wanted and this is not the main thread; otherwise
        // listeners run on this thread, which is the loading thread when called from the
        // constructor.
        if (bNotifyInMainLooper && Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    notifyListeners();
                }
            });
        } else {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        List<LottieListener<T>> successListeners;
        List<LottieListener<Throwable>> failureListeners;
        LottieResult<T> result;
        synchronized (this) {
            result = mResult;
            bNotified = true;
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners without disturbing this loop.
            successListeners = new ArrayList<>(mSuccessListeners);
            failureListeners = new ArrayList<>(mFailureListeners);
        }
        // A non-null value counts as success; failure listeners get the exception only when the
        // value is null.
        if (result.getValue() != null) {
            for (LottieListener<T> listener : successListeners) {
                listener.onResult(result.getValue());
            }
        } else {
            for (LottieListener<Throwable> listener : failureListeners) {
                listener.onResult(result.getException());
            }
        }
    }
}
