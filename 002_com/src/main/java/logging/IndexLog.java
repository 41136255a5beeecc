package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class IndexLog {

    private IndexLog() {
    }

    /**
     * Logs prefix + index + suffix, e.g. "removeIndex: Index 4 is out of bounds".
     */
    public static void print(int index, String prefix, String suffix, String tag) {
        LogUtils.debug(tag, prefix + index + suffix);
    }
}
