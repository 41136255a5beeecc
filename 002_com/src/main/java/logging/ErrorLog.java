package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class ErrorLog {

    private ErrorLog() {
    }

    /**
     * Appends the exception message to the caller's builder, then logs the whole text as an error.
     */
    public static void report(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils.error(tag, builder.toString());
    }
}
