/*
 * logParts joins four parts with no separators, so "x=", 1, " y=", 2 give "x=1 y=2".
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class TaggedLog {

    private TaggedLog() {
    }

    public static void logParts(String first, Object second, String third, Object fourth, String tag) {
        LogUtils.debug(tag, first + second + third + fourth);
    }
}
