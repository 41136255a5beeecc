/*
 * Writes to android.util.Log at debug, info, warn and error levels. Each tag is first passed
 * through wrapTag, which joins "_V_" and the tag via AliasUtils.concat.
 */
package app.util3;

import android.util.Log;

import alias.AliasUtils;

final class TaggedLog {

    public static void debug(String tag, String msg) {
        final String wapperTag = wrapTag(tag);
        Log.d(wapperTag, msg);
    }

    public static void error(String tag, String msg) {
        final String wapperTag = wrapTag(tag);
        Log.e(wapperTag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        final String wapperTag = wrapTag(tag);
        Log.e(wapperTag, msg, t);
    }

    public static void info(String tag, String msg) {
        final String wapperTag = wrapTag(tag);
        Log.i(wapperTag, msg);
    }

    /**
     * Every method here funnels its tag through this helper, so the prefix applies to all output
     * that H5Logger routes here when RenreNiaConfig is enabled.
     */
    private static String wrapTag(String tag) {
        return AliasUtils.concat("_V_", tag);
    }

    /**
     * Logs a fixed meminfo message with the exception at warn level; only the tag comes from the
     * caller.
     */
    public static void logTotalMemoryWarning(String tag, Exception e) {
        final String wapperTag = wrapTag(tag);
        Log.w(wapperTag, "Cannot get total physical size from /proc/meminfo", e);
    }

    public static void warn(String tag, String msg) {
        final String wapperTag = wrapTag(tag);
        Log.w(wapperTag, msg);
    }
}
