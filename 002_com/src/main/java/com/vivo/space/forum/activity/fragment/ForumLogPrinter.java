/*
 * Error listener that shows each error message as a toast with a null first argument. It also
 * carries two static helpers: an unsigned long remainder, and a step that appends a boolean to a
 * builder and logs the builder's text under the given tag.
 */
package com.vivo.space.forum.activity.fragment;

import callbacks.ErrorListener;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.videoeditorsdk.utils.Logger;

public final class ForumLogPrinter implements ErrorListener {

    @Override // callbacks.ErrorListener
    public void onError(int i, String str) {
        ForumExtend.showToast(null, str);
    }

    // Remainder of two longs treated as unsigned values.
    public static long unsignedRemainder(long j, long j5) {
        // A zero divisor skips this branch and then throws ArithmeticException on either of the
        // division paths below.
        if (j5 < 0) {
            return Long.compareUnsigned(j, j5) < 0 ? j : j - j5;
        }
        if (j >= 0) {
            return j % j5;
        }
        // For a dividend of 2^63 or more unsigned, halving it first keeps the division in signed
        // range, and the doubled quotient is at most one short, which the comparison below
        // corrects. Example: j=-1 (2^64-1) and j5=10 give an estimate of 1844674407370955160 and a
        // leftover of 15. Since 15 is not below 10, the result is 5.
        long j10 = ((j >>> 1) / j5) << 1;
        long j11 = j - (j5 * j10);
        if (Long.compareUnsigned(j11, j5) < 0) {
            j5 = 0;
        }
        return j11 - j5;
    }

    public static void appendAndLog(String str, StringBuilder sb2, boolean z) {
        sb2.append(z);
        Logger.i(str, sb2.toString());
    }
}
