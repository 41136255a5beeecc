/*
 * Wraps VLog with per-level switches that are fixed once, when the class loads. Debug follows the
 * persist.sys.log.ctrl property being "yes". Info, warn and error follow VLog.isLoggable for the
 * library tag at different levels. The demo package turns all four on. The debug, error, info and
 * warn methods prefix messages with "[LiveSdk]".
 */
package app.util6;

import com.vivo.ic.SystemUtils;

import vivo.util.VLog;

public final class LiveSdkLog {
    public static final boolean debugEnabled;
    private static boolean errorEnabled;
    private static boolean infoEnabled;
    private static boolean warnEnabled;

    static {
        VLog.isLoggable("VivoLive", 2);
        // Evaluating these flags calls Helpers.isDemoApp, which reads AppContextHolder's context,
        // so that context must be set before this class is first used.
        debugEnabled = SystemUtils.getSystemProperties("persist.sys.log.ctrl", "no").equals("yes") || Helpers.isDemoApp() ? true : false;
        LiveSdkLog.infoEnabled = VLog.isLoggable("VivoLive", 4) || Helpers.isDemoApp() ? true : false;
        LiveSdkLog.warnEnabled = VLog.isLoggable("VivoLive", 5) || Helpers.isDemoApp() ? true : false;
        LiveSdkLog.errorEnabled = VLog.isLoggable("VivoLive", 6) || Helpers.isDemoApp() ? true : false;
    }

    public static void logAnr(String stack) {
        if (!Helpers.isDemoApp()) {
            return;
        }

        // Goes through info, so it also needs infoEnabled; in the demo app that flag is forced on,
        // so ANR stacks are always logged there.
        LiveSdkLog.info("ANR STACk :", stack);
    }

    public static void debug(String tag, String message) {
        if (LiveSdkLog.debugEnabled) {
            VLog.d(tag, "[LiveSdk]" + message);
        }
    }

    public static void error(String tag, String message) {
        if (LiveSdkLog.errorEnabled) {
            VLog.e(tag, "[LiveSdk]" + message);
        }
    }

    public static void logImeiError(Object... args) {
        if (LiveSdkLog.errorEnabled) {
            // The varargs array fills a single %s, so only its first element is printed. For
            // example, ("x", "y") prints "x". An empty array makes String.format throw
            // MissingFormatArgumentException; logInitDuration formats the same way.
            VLog.e("Browser.ImeiUtils", String.format("funtouchSDKImei exception : %s", args));
        }
    }

    public static void info(String tag, String message) {
        if (LiveSdkLog.infoEnabled) {
            VLog.i(tag, "[LiveSdk]" + message);
        }
    }

    public static void infoWithError(String tag, String message, Throwable throwable) {
        if (LiveSdkLog.infoEnabled) {
            VLog.i(tag, "[LiveSdk]" + message, throwable);
        }
    }

    public static void logInitDuration(Object... args) {
        if (LiveSdkLog.infoEnabled) {
            VLog.i("ApplicationInitProvider", String.format("initTasks: duration %s", args));
        }
    }

    public static void logException(Exception e) {
        // The demo app prints the full stack trace. Elsewhere only the message is logged at warn
        // level, subject to warnEnabled, so a null message logs "[LiveSdk]null".
        if (Helpers.isDemoApp()) {
            e.printStackTrace();
        }
        else {
            LiveSdkLog.warn("VivoLive", e.getMessage());
        }
    }

    public static void warn(String tag, String message) {
        if (LiveSdkLog.warnEnabled) {
            VLog.w(tag, "[LiveSdk]" + message);
        }
    }
}
