package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class PrefixLogger {

    private PrefixLogger() {
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
