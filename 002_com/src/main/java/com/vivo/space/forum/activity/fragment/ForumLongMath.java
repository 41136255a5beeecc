/*
 * Error listener that shows each error message as a toast, together with a static unsigned long
 * division helper.
 */
package com.vivo.space.forum.activity.fragment;

import callbacks.ErrorListener;

import com.vivo.space.forum.utils.ForumExtend;

public final class ForumLongMath implements ErrorListener {
    @Override // callbacks.ErrorListener
    public void onError(int i, String str) {
        ForumExtend.showToast(null, str);
    }

    // Quotient of two longs treated as unsigned values.
    public static long unsignedDivide(long j, long j5) {
        // A divisor of 2^63 or more unsigned fits at most once into any dividend, so the quotient
        // is either 0 or 1.
        if (j5 < 0) {
            return Long.compareUnsigned(j, j5) < 0 ? 0L : 1L;
        }
        if (j >= 0) {
            return j / j5;
        }
        // The quotient is estimated from the halved dividend and then corrected by at most one.
        // For j=-1 and j5=10, the estimate 1844674407370955160 leaves 15, which is not below 10,
        // so one is added.
        long j10 = ((j >>> 1) / j5) << 1;
        return (Long.compareUnsigned(j - (j5 * j10), j5) >= 0 ? 1 : 0) + j10;
    }
}
