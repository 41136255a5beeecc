/*
 * Error listener that shows the error message as a toast, plus a static compare-and-set helper.
 */
package com.vivo.space.forum.activity.fragment;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import callbacks.ErrorListener;

import com.vivo.space.forum.utils.ForumExtend;

public final class ForumLogSink2 implements ErrorListener {
    public final int kind;

    public ForumLogSink2(int i) {
        this.kind = i;
    }

    /**
     * Keeps retrying compareAndSet while the field still holds expect. Returns true on success,
     * and false as soon as the field holds anything else.
     */
    public static boolean compareAndSetRef(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object thisRef, Object expect, Object update) {
        while (!atomicReferenceFieldUpdater.compareAndSet(thisRef, expect, update)) {
            if (atomicReferenceFieldUpdater.get(thisRef) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onError(int code, String errorMessage) {
        // Only the message reaches the toast, and the error code is not used.
        ForumExtend.showToast(null, errorMessage);
    }
}
