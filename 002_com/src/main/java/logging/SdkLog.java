/*
 * Tag-first forwarders at debug, info and error level; exception also passes the throwable, so
 * LogUtils receives it along with the message.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class SdkLog {

    private SdkLog() {
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
