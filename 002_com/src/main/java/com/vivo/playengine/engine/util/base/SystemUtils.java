package com.vivo.playengine.engine.util.base;

import android.os.Process;
import android.os.SystemClock;
import java.io.File;

/** The device figures the play report carries: this process's CPU use, memory and proxy cache size. */
public final class SystemUtils {
    private static final long MB = 1024L * 1024L;
    // the memory range buckets are this many MB wide
    private static final long MEM_RANGE_MB = 50;

    private static long sCpuTimeStart;
    private static long sRealTimeStart;

    private SystemUtils() {
    }

    /** Starts a CPU measure: calcCpuUsage gives the use since this call. */
    public static synchronized void initCpuUsage() {
        sCpuTimeStart = Process.getElapsedCpuTime();
        sRealTimeStart = SystemClock.elapsedRealtime();
    }

    /** This process's CPU time since initCpuUsage as a percentage of the wall time (of all cores); -1 without a start. */
    public static synchronized float calcCpuUsage() {
        long realTime = SystemClock.elapsedRealtime() - sRealTimeStart;
        if (sRealTimeStart == 0 || realTime <= 0) {
            return -1;
        }
        long cpuTime = Process.getElapsedCpuTime() - sCpuTimeStart;
        int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
        return cpuTime * 100f / (realTime * cores);
    }

    /** The Java heap this process uses, in MB ("123"), or as its 50 MB range ("100-150") when range is set. */
    public static String getCurrentMemory(boolean range) {
        Runtime runtime = Runtime.getRuntime();
        long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / MB;
        if (!range) {
            return String.valueOf(usedMb);
        }
        long low = usedMb / MEM_RANGE_MB * MEM_RANGE_MB;
        return low + "-" + (low + MEM_RANGE_MB);
    }

    /** The size in MB of all files under the proxy cache folder; 0 when it is missing. */
    public static long getLocalProxyTotalSizeMB(File cacheDir) {
        return sizeOf(cacheDir) / MB;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
