/*
 * Error listener that toasts the error message, plus a static compare-and-set helper that returns
 * nothing.
 */
package com.vivo.space.forum.activity.fragment;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import callbacks.ErrorListener;

import com.vivo.space.forum.utils.ForumExtend;

public final class ForumSimpleLogSink implements ErrorListener {
    /**
     * Loops until compareAndSet succeeds or the field stops holding expect. Unlike a boolean form,
     * it does not tell the caller which of the two happened.
     */
    public static void compareAndSetRefVoid(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object thisRef, Object expect, Object update) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(thisRef, expect, update)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(thisRef) == expect);
    }

    @Override
    public void onError(int code, String errorMessage) {
        // The error code is ignored.
        ForumExtend.showToast(null, errorMessage);
    }
}
