/*
 * Logging helper: error messages always go out, while debug messages appear only on eng or
 * branddebug builds or when verbose logging was turned on by system properties at class load. Each
 * tag gets a fixed prefix before it reaches VLog.
 */
package app.util4;

import android.os.Build;

import java.lang.reflect.Method;

import vivo.util.VLog;

public final class VivoLog {
    public static boolean verboseEnabled = false;
    /**
     * toLowerCase applies only to the branddebug check, so "eng" must match exactly.
     */
    public static final boolean debugEnabled = Build.TYPE.equals("eng") || Build.TYPE.toLowerCase().equals("branddebug");

    static {
        // Runs once at class load. Verbose output is enabled when the persisted state property
        // reads "on" or when the integer property read through SystemPropertyReader equals 1.
        String state = "off";
        try {
            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class, String.class);
            method.setAccessible(true);
            state = (String) method.invoke(null, "persist.sys.vivolog.state", "off");
        } catch (Exception e) {
            // If reflection fails, state stays "off" and only the integer property can turn on
            // verbose output.
            VivoLog.error("SystemProperties", "get two params key: " + "persist.sys.vivolog.state" + ", ret: " + "off" + " exception: " + e);
        }

        if (state.equals("on") || SystemPropertyReader.getInt("debug.MB.running", 0) == 1) {
            VivoLog.verboseEnabled = true;
        }
    }

    public static void debug(String tag, String msg) {
        if (VivoLog.debugEnabled || VivoLog.verboseEnabled) {
            // The tag is joined to the fixed prefix with concat, so tag "Cost" is logged under the
            // prefix followed by "Cost".
            VLog.d("VIVO_IM_".concat(tag), msg);
        }
    }

    public static void error(String tag, String msg) {
        VLog.e("VIVO_IM_".concat(tag), msg);
    }
}
