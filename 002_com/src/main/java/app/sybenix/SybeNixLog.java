/*
 * Wraps Android logging under a SybeNix- tag prefix, with one switch that is decided once when the
 * class loads. verbose, info and traceScroll write only when the switch is on, while error and
 * debugWaterSlide always write.
 */
package app.sybenix;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

import com.vivo.space.utils.DisplayUtils;

import vivo.util.VLog;

public final class SybeNixLog {

    private static final String PREFIX = "SybeNix-";
    private static boolean sEnabled;

    static {
        boolean isLogCtrlOpen = DisplayUtils.getSystemProperty("persist.debug.sybenix", "false")
            .equals("true");
        //获取正式版本信息
        String type = Build.TYPE;
        boolean isEngOrUssOrBranddebug = false;
        // A build of type eng or branddebug turns logging on, whatever the two properties say.
        if (type.equals("eng") || type.equals("branddebug")) {
            isEngOrUssOrBranddebug = true;
        }

        //log打印总开关
        sEnabled = false;
        try {
            String CUR_LOG_STATUS = DisplayUtils.getSystemProperty("persist.sys.log.ctrl", "no");
            boolean isLogCtrlYesAllow = CUR_LOG_STATUS.equals("yes");
            // On other builds, persist.sys.log.ctrl must be "yes" and persist.debug.sybenix must
            // be "true".
            sEnabled = isEngOrUssOrBranddebug || (isLogCtrlYesAllow && isLogCtrlOpen);
        } catch (Exception e) {
            // error ignores sEnabled, so it can be used while the switch is still being set up;
            // after this failure sEnabled stays false.
            error("", e.getMessage());
        }
    }

    public static void verbose(String tag, String message) {
        if (sEnabled) {
            Log.v(PREFIX + tag, message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(PREFIX + tag, message);
    }

    public static void info(String tag, String message) {
        if (sEnabled) {
            Log.i(PREFIX + tag, message);
        }
    }

    private static final String EVENT_FORMAT = "SybeNix-NestedScrollLayout_%s";

    public static void traceScroll(String event) {
        if (sEnabled) {
            final String description = String.format(EVENT_FORMAT, event);
            // Begins and ends a trace section at once, which leaves a zero-length named marker in
            // a system trace, for example SybeNix-NestedScrollLayout_fling for the event fling.
            Trace.beginSection(description);
            Trace.endSection();
            Log.d(PREFIX + "NestedScrollLayout", event);
        }
    }

    public static void debugWaterSlide(String event) {
        VLog.d(PREFIX + "WaterSlideAnimBase", event);
    }
}
