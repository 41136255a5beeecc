/*
 * Combines a compare-and-set helper for an AtomicReference holding a Disposable with an error
 * listener that shows the error text as a toast.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.utils.ForumExtend;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.ErrorListener;
import io.reactivex.disposables.Disposable;

public final class DisposableCasLogger implements ErrorListener {
    // Retries the swap while the reference still holds the expected value.
    public static boolean compareAndSetDisposable(AtomicReference reference, Disposable disposable, Disposable disposable2) {
        while (true) {
            if (reference.compareAndSet(disposable, disposable2)) {
                return true;
            }
            if (reference.get() != disposable) {
                // Returns false once the reference holds a different value, leaving that value in
                // place.
                return false;
            }
        }
    }

    @Override
    public void onError(int i, String str) {
        // The int code is ignored; only the message is shown, with a null first argument.
        ForumExtend.showToast(null, str);
    }
}
