/*
 * Joins two or four parts into one debug line under tag, with tag always last in the argument
 * list.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class ConcatLogger {

    private ConcatLogger() {
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /**
     * With first "a=", second 1, third " b=" and fourth 2, the line is "a=1 b=2"; because the
     * first part is a String, every + joins text and never adds.
     */
    public static void log(String first, Object second, String third, Object fourth, String tag) {
        LogUtils.debug(tag, first + second + third + fourth);
    }

    public static void logConcatenated(String first, Object second, String third, Object fourth, String tag) {
        LogUtils.debug(tag, first + second + third + fourth);
    }

    public static void debug(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
