/*
 * Pairs a set-once helper for an AtomicReference holding a Disposable with an error listener that
 * shows the error message as a toast.
 */
package com.vivo.space.forum.activity.fragment;

import callbacks.ErrorListener;
import com.vivo.space.forum.utils.ForumExtend;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class DisposableOnceLogSink implements ErrorListener {
    // Stores the disposable only while the reference is still empty.
    public static boolean setOnce(AtomicReference field, Disposable d) {
        // Retries compareAndSet only while the field still reads null. Once another value is held,
        // it returns false and leaves that value in place.
        do {
            if (field.compareAndSet(null, d)) {
                return true;
            }
        } while (field.get() == null);
        return false;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ForumExtend.showToast(null, errorMsg);
    }
}
