/*
 * Sends IM SDK log lines to VLog under a tag made by appending the caller's prefix to a fixed tag
 * prefix. Warnings also go to IMManager's logReporter when one is set, with "[IM SDK]" put before
 * the message. The shared listener routes exceptions to VivoLog.error and sends warnings and info
 * to the static methods.
 */
package log;

import vivo.util.VLog;

import app.im2.IMManager;
import app.util4.VivoLog;
import logging.ImLogListener;
import reporting.LogReporter;

public final class ImLogger {
    public static ImLogListener logger = new ImLogListener() {
        @Override
        public final void onException(String message) {
            VivoLog.error("[IM SDK] Exception:", message);
        }

        @Override
        public final void onWarning(String prefix, String message) {
            ImLogger.logWarning(prefix, message);
        }

        @Override
        public final void onInfo(String prefix, String message) {
            ImLogger.logInfo(prefix, message);
        }
    };

    public static void logInfo(String prefix, String message) {
        VLog.i("VIVO_IM_".concat(prefix), message);
    }

    public static void debug(String prefix, String message) {
        VLog.d("VIVO_IM_".concat(prefix), message);
    }

    public static void logWarning(String prefix, String message) {
        VLog.w("VIVO_IM_".concat(prefix), message);
        LogReporter reporter = IMManager.INSTANCE.logReporter;
        if (reporter != null) {
            reporter.report(prefix, String.format("[IM SDK]%s", message));
        }
    }
}
