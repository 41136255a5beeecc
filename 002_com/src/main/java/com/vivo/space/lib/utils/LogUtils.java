/*
 * Routes every log call to one of two backends through a single global switch. When debugEnabled
 * is true, android.util.Log gets the tag as given; otherwise VLog gets the tag with "VivoSpace."
 * in front. The branch lives only in debug, info, verbose, warn, error, verboseWithException and
 * the WithThrowable methods. All other methods forward to one of these, so a change to the prefix
 * or the backend choice belongs there alone. Methods that return int pass back the backend's
 * return value; the void ones drop it.
 */
package com.vivo.space.lib.utils;

import android.util.Log;

import vivo.util.VLog;

public final class LogUtils {

    /**
     * Public and read on every call, so changing it at runtime switches the backend for all later
     * log calls in the process.
     */
    public static boolean debugEnabled = false;

    private static final String LOG_TAG_DEFAULT_PREFIX = "VivoSpace.";

    public static int debug(String tag, String msg) {
        if (debugEnabled) {
            return Log.d(tag, msg);
        } else {
            // The tag gets the prefix only on this path, e.g. "BatteryHealthHelper" is logged as
            // "VivoSpace.BatteryHealthHelper".
            return VLog.d(LOG_TAG_DEFAULT_PREFIX + tag, msg);
        }
    }

    public static int debugWithThrowable(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            return Log.d(tag, msg, tr);
        } else {
            // concat gives the same prefixed tag as +, but it throws NullPointerException for a
            // null tag, where + would produce "VivoSpace.null".
            return VLog.d(LOG_TAG_DEFAULT_PREFIX.concat(tag), msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        } else {
            VLog.i(LOG_TAG_DEFAULT_PREFIX + tag, msg);
        }
    }

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.i(tag, msg, tr);
        } else {
            VLog.i(LOG_TAG_DEFAULT_PREFIX.concat(tag), msg, tr);
        }
    }

    public static int verbose(String tag, String msg) {
        if (debugEnabled) {
            return Log.v(tag, msg);
        } else {
            return VLog.v(LOG_TAG_DEFAULT_PREFIX + tag, msg);
        }
    }

    public static int warn(String tag, String msg) {
        if (debugEnabled) {
            return Log.w(tag, msg);
        } else {
            return VLog.w(LOG_TAG_DEFAULT_PREFIX + tag, msg);
        }
    }

    public static int error(String tag, String msg) {
        if (debugEnabled) {
            return Log.e(tag, msg);
        } else {
            return VLog.e(LOG_TAG_DEFAULT_PREFIX + tag, msg);
        }
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            return Log.e(tag, msg, tr);
        } else {
            return VLog.e(LOG_TAG_DEFAULT_PREFIX + tag, msg, tr);
        }
    }

    /**
     * Takes an Exception rather than any Throwable; otherwise it behaves like
     * verboseWithThrowable.
     */
    public static void verboseWithException(String tag, String msg, Exception ex) {
        if (debugEnabled) {
            Log.v(tag, msg, ex);
        } else {
            VLog.v(LOG_TAG_DEFAULT_PREFIX.concat(tag), msg, ex);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.w(tag, msg, tr);
        } else {
            VLog.w(LOG_TAG_DEFAULT_PREFIX.concat(tag), msg, tr);
        }
    }

    public static void verboseWithThrowable(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.v(tag, msg, tr);
        } else {
            VLog.v(LOG_TAG_DEFAULT_PREFIX.concat(tag), msg, tr);
        }
    }

    // Short and older names that callers use for the same levels.

    public static int debug(String tag, String msg, Throwable tr) {
        return debugWithThrowable(tag, msg, tr);
    }

    public static void info(String tag, String msg, Throwable tr) {
        infoWithThrowable(tag, msg, tr);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        warnWithThrowable(tag, msg, tr);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        verboseWithThrowable(tag, msg, tr);
    }

    /**
     * The one-letter names d, e, i, w and v mirror android.util.Log but still go through the
     * debugEnabled switch and the prefix.
     */
    public static int d(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return debugWithThrowable(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return error(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        infoWithThrowable(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        warnWithThrowable(tag, msg, tr);
    }

    public static int v(String tag, String msg) {
        return verbose(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        verboseWithThrowable(tag, msg, tr);
    }

    /**
     * a forwards to debug and c forwards to info, with no throwable form.
     */
    public static int a(String tag, String msg) {
        return debug(tag, msg);
    }

    public static void c(String tag, String msg) {
        info(tag, msg);
    }

    public static int log(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int logDebug(String tag, String msg) {
        return debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void printInfo(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * From here down, every method that takes a throwable forwards to errorWithThrowable, whatever
     * its name, so all of them log at error level.
     */
    public static int logError(String tag, String msg) {
        return error(tag, msg);
    }

    public static int logError(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static int exception(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static int errorWithException(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static int eWithThrowable(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static int logException(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static int logThrowable(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static int printException(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }
}
