/*
 * Static entry point: log forwards to one TrafficLogger and does nothing until init has created
 * it; later init calls keep the first logger.
 */
package mitevia;

import com.vivo.space.ui.VivoSpaceApplication;

public final class TrafficLog {
    public static void log(String level, String tag, String msg, Throwable th) {
        final TrafficLogger logger = sLogger;
        if (logger != null) {
            logger.log(level, tag, msg, th);
        }
    }

    // 初始化日志模块
    public static void init(VivoSpaceApplication application) {
        if (sLogger == null) {
            synchronized (TrafficLog.class) {
                if (sLogger == null)
                    sLogger = new TrafficLogger(application);
            }
        }
    }

    private static TrafficLogger sLogger = null;
}
