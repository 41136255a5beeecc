package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /**
     * Appends value to the caller's builder, which stays changed, then logs the whole text.
     */
    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        builder.append(value);
        LogUtils.debug(tag, builder.toString());
    }
}
