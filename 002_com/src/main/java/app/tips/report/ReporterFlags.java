/*
 * Returns a bitmask of report scopes that starts with all eight bits set. When the config yields
 * an identifier, one bit is cleared depending on the Android version, and the cleared value stays
 * in the static field.
 */
package app.tips.report;

import android.os.Build;

import com.vivo.tipshelper.statistics.VCodeConfig;

/**
 * @apiNote 上报范围标识
 */

public final class ReporterFlags {

    private static VCodeConfig config;

    // 默认所有标识位都开启
    private static int flags = 255;

    /**
     * 获取当前的上报范围标识
     */
    public static int getFlags() {
        if (config == null) {
            // The config is created once and reused on later calls.
            config = new VCodeConfig(new NoopRunnable());
        }
        if (config.getVCodeIdentifier() != null) {
            // Android 9 及以下清除第 0 位
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // On Android 9 and below, 255 becomes 254.
                flags = flags & 0xfe;
            }
            // Android 9 以上清除第 2 位
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // Above Android 9, 255 becomes 251.
                flags = flags & 0xfb;
            }
        }
        return flags;
    }
}
