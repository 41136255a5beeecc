package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogFormat {

    private LogFormat() {
    }

    public static void logWithValue(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
