package com.vivo.playersdk.common.stats;

import com.vivo.playersdk.common.LogEx;

/**
 * The player's play-begin and play-error reports. They go to the library's log: the statistics
 * server they were meant for is not part of this program.
 */
public final class PlayReporter {
    private static final String TAG = "PlayReporter";

    private PlayReporter() {
    }

    public static void reportPlayBegin(int durationSeconds, String format, int loadTimeMs, String url) {
        LogEx.i(TAG, "play begin: duration " + durationSeconds + "s, format " + format + ", load " + loadTimeMs
                + "ms, url " + url);
    }

    public static void reportPlayError(int durationSeconds, String format, String url, int errorCode, String errorMsg) {
        LogEx.w(TAG, "play error " + errorCode + " (" + errorMsg + "): duration " + durationSeconds + "s, format "
                + format + ", url " + url);
    }
}
