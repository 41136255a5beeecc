/*
 * Measures page timing with static one-shot flags: markStart records a start time, markResume
 * records the first resume and reports the gap from start, and reportStop and reportLeave each
 * report once how long the page ran after that resume and since the start. Each method takes
 * effect at most once per process, so the values describe only the first pass.
 */
package app.report;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmStatic;

import app.stats.VivoDataReportUtils;

public final class PageTimer {
    private static boolean resumePending = true;
    private static boolean startPending = true;
    private static long startTime;
    private static boolean stopPending = true;
    private static long resumeTime;
    private static boolean leavePending = true;

    @JvmStatic
    public static final void markStart() {
        if (!startPending) {
            return;
        }
        startPending = false;
        startTime = System.currentTimeMillis();
    }

    @JvmStatic
    public static final void markResume() {
        if (!resumePending) {
            return;
        }
        resumePending = false;
        resumeTime = System.currentTimeMillis();
        // If markStart never ran, startTime is 0 and the duration is the whole epoch time.
        // Example: a start at 1000 ms and a resume at 1300 ms send "300".
        VivoDataReportUtils.reportImmediateEvent("00532|077", MapsKt.hashMapOf(
                TuplesKt.to("duration", resumeTime - startTime + "")
        ));
    }

    @JvmStatic
    public static final void reportStop() {
        if (!stopPending) {
            return;
        }
        // Before any resume, the method returns without clearing stopPending, so a call after
        // markResume can still report.
        if (resumeTime != 0L) {
            stopPending = false;
            long currentTime = System.currentTimeMillis();

            VivoDataReportUtils.reportImmediateEvent("00511|077", MapsKt.hashMapOf(
                    TuplesKt.to("duration", (currentTime - resumeTime) + ""),
                    TuplesKt.to("time", (currentTime - startTime) + "")
            ));
        }
    }

    @JvmStatic
    public static final void reportLeave() {
        if (!leavePending) {
            return;
        }

        leavePending = false;
        long currentTime = System.currentTimeMillis();
        // Without a resume, the duration is sent as 0, while time is still measured from
        // startTime.
        long duration = resumeTime == 0L ? 0L : currentTime - resumeTime;
        VivoDataReportUtils.reportImmediateEvent("00513|077", MapsKt.hashMapOf(
                TuplesKt.to("duration", duration + ""),
                TuplesKt.to("time", (currentTime - startTime) + "")
        ));

    }

}
