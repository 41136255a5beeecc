package com.vivo.vcodecommon;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/** Stand-in for the maker's tracking device helpers (com.vivo.vcodecommon.SystemUtil). */
public final class SystemUtil {
    private SystemUtil() {
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /** Low-memory devices keep less in memory. */
    public static boolean isMemoryOptimization(Context context) {
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** Whether the system log carries tracking lines: the persist.sys.log.ctrl property is "yes". */
    public static boolean isSupportVlog() {
        return "yes".equals(getSystemProperty("persist.sys.log.ctrl", "no"));
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    /** The database file name of this process: the name itself in the main process, else prefixed with the process suffix. */
    public static String getProcessDBName(Context context, String dbName) {
        String process = getProcessName(context);
        if (process == null || context == null || process.equals(context.getPackageName())) {
            return dbName;
        }
        int colon = process.lastIndexOf(':');
        return (colon >= 0 ? process.substring(colon + 1) : process.replace('.', '_')) + "_" + dbName;
    }
}
