package ai;

import com.vivo.space.lib.utils.LogUtils;

/**
 * The account module's log calls (the minified names its callers use), written to the app log.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Progress of an account step.
     */
    public static void a(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    /**
     * A step skipped because its precondition does not hold.
     */
    public static void c(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    /**
     * A failure with its exception.
     */
    public static void d(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    /**
     * A call that cannot do its work here.
     */
    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }
}
