/*
 * Wraps android.os.Trace sections; every beginSection needs a matching endSection later on the
 * same thread.
 */
package breakpoint;

import android.os.Trace;

/**
 * Marks sections in the system trace.
 */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
