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

    /**
     * The text from start, less its last count characters.
     */
    public static String trimEnd(int count, int start, String text) {
        return text.substring(start, text.length() - count);
    }
}
