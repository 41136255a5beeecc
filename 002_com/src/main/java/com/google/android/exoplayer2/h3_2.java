package com.google.android.exoplayer2;

import android.widget.TextView;

import com.vivo.space.lib.utils.LogUtils;

import java.util.Arrays;

// Outlined log of the app.
public final class h3_2 {
    private h3_2() {
    }

    /** Logs prefix + value under tag. */
    public static void a(String prefix, String value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /** Shows format filled with the first count of args in textView. */
    public static void b(Object[] args, int count, String format, TextView textView) {
        textView.setText(String.format(format, Arrays.copyOf(args, count)));
    }
}
