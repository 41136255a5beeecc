/*
 * Sends each message to VLog at info level under one fixed grid-layout tag.
 */
package app.grid;

import vivo.util.VLog;

/**
 * 响应式布局日志调试相关调用
 */
public final class ResponsiveDebugLog {
    public static void log(String msg) {
        VLog.i("ResponsiveDebug/GridLayout", msg);
    }
}
