package com.vivo.vcodecommon;

import android.os.Trace;

/** Stand-in for the maker's tracking trace helper (com.vivo.vcodecommon.TraceUtil): system trace sections. */
public final class TraceUtil {
    private TraceUtil() {
    }

    public static void begin(String tag, String name) {
        Trace.beginSection(tag + ":" + name);
    }

    public static void end(String tag, String name) {
        Trace.endSection();
    }
}
