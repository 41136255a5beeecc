/*
 * Error listener that shows the error message as a toast and ignores the code. It also holds two
 * static helpers: one appends a product to a list, and one logs two ints joined by a prefix and a
 * separator.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.ArrayList;

import callbacks.ErrorListener;

public final class LogCallback implements ErrorListener {

    public static void addProduct(final float multiplier, final float base, final ArrayList list) {
        // The product is autoboxed to Float, so for example 2.5f and 4f append 10.0.
        list.add(multiplier * base);
    }

    public static void logValues(final int first, final int second, final String prefix, final String separator, final String logTag) {
        Logger.i(logTag, prefix + first + separator + second);
    }

    @Override
    public void onError(final int code, final String message) {
        ForumExtend.showToast(null, message);
    }
}
