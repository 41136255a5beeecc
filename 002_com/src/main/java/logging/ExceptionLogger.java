package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    /**
     * Appends the exception message to the caller's builder, which stays changed, then logs the
     * whole text as an error.
     */
    public static void log(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils.error(tag, builder.toString());
    }

    public static void log(String msg, String tag, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
