/*
 * Forwards resource-check callbacks to CacheSlidingWindowV2.handleResource and shows error
 * messages as a long toast.
 */
package com.vivo.playengine.preload.v2;

import callbacks.ErrorListener;

import com.vivo.playengine.preload.CacheSlidingWindow;
import com.vivo.space.forum.utils.ForumExtend;

public final class SlidingWindowCallback implements CacheSlidingWindow.Callback, ErrorListener {
    /**
     * Compares two longs as unsigned by flipping the sign bit of both. For example,
     * compareUnsigned(-1, 1) compares Long.MAX_VALUE with Long.MIN_VALUE + 1 and returns a
     * positive value, since -1 is the largest unsigned value.
     */
    public static int compareUnsigned(long first, long second) {
        return Long.compare(first ^ Long.MIN_VALUE, Long.MIN_VALUE ^ second);
    }

    @Override // com.vivo.playengine.preload.CacheSlidingWindow.Callback
    public final void callback(Object obj) {
        CacheSlidingWindowV2.handleResource((CacheSlidingWindow.CacheResource) obj);
    }

    @Override // callbacks.ErrorListener
    public final void onError(int code, String message) {
        ForumExtend.onShowToastLong(null, message);
    }
}
