/*
 * Holds a root path and a version string set by init, plus closeQuietly, which closes a Closeable
 * and logs any failure instead of throwing.
 */
package app.fileio;

import com.vivo.space.lib.utils.LogUtils;

import java.io.Closeable;

/**
 * 关闭流的工具，并保存根路径与版本号
 */
public final class IoUtils {

    private static String version = null;
    private static String rootPath = null;

    /**
     * Null is ignored, so callers can pass a stream that was never opened.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (final Exception e) {
                LogUtils.errorWithThrowable("IoUtils", "ex", e);
            }
        }
    }

    /**
     * Both getters return null until init has run.
     */
    public static String getVersion() {
        return version;
    }

    public static String getRootPath() {
        return rootPath;
    }

    public static void init(String filePath) {
        rootPath = filePath;
        version = "5.8.4.5";
    }
}
