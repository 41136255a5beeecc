/*
 * Schedules three one-shot memory-stat reports on the app thread pool, one per entry in
 * REPORT_DELAYS, unless a cached preference switches reporting off.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import kotlin.jvm.JvmStatic;

import app.threading.AppThreadPool;

public final class PerformStatUtils {
    private static final Integer[] REPORT_DELAYS = new Integer[]{30, 360, 720};

    @JvmStatic
    public static final void scheduleMemoryReports() {
        Integer[] integers = REPORT_DELAYS;

        for (int  i = 0; i < integers.length; i++) {
            int delay = integers[i];
            // The switch defaults to on and is read once per delay, so with it off a log line is
            // written for each of the three delays.
            boolean enable = CachePreferences.getInstance().getBoolean("space_cc_memory_data_report_properties", true);
            if (!enable) {
                LogUtils.v("PerformStatUtils", "config is close");
            } else {
                // Delays are seconds converted to milliseconds, e.g. 360 becomes 360000; each
                // reporter also receives its own delay.
                AppThreadPool.getInstance().schedule(new MemoryStatsReporter(delay), delay * 1000L);
            }
        }

    }


}
