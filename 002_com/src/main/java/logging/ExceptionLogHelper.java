package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class ExceptionLogHelper {

    private ExceptionLogHelper() {
    }

    /**
     * Appends the exception message to the caller's builder, which stays changed, then logs the
     * whole text as an error.
     */
    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils.error(tag, builder.toString());
    }
}
