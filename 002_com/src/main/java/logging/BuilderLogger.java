package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class BuilderLogger {

    private BuilderLogger() {
    }

    /**
     * Appends value to the caller's builder, which stays changed, then logs the whole text.
     */
    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        builder.append(value);
        LogUtils.debug(tag, builder.toString());
    }
}
