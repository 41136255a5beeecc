/*
 * Holds process-wide flags (enabled, debug, reporting) that are only stored and read here, and
 * offers checks on the app's identity. The flags default to true, false and true. The checks cover
 * the cached app label, whether the running package is the demo build, and whether a named
 * activity class is on top of the current task. LiveSdkLog uses isDemoApp to turn on all of its
 * logging.
 */
package app.util6;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.List;

import appcontext.AppContextHolder;
import vivo.util.VLog;

public final class Helpers {
    private static String appName;
    private static boolean debug;
    private static boolean enabled;
    private static boolean reporting;

    static {
        Helpers.enabled = true;
        Helpers.debug = false;
        Helpers.reporting = true;
    }

    public static String getAppName(Context context) {
        // The label is cached once non-empty. A failed lookup is logged and returns null, or the
        // earlier value, and is retried on the next call.
        if (TextUtils.isEmpty(Helpers.appName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String versionName = packageInfo.versionName;
                Helpers.appName = context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString();
            } catch (Exception e) {
                LiveSdkLog.error("Helpers", "getPackageInfo catch exception is :" + e.toString());
            }
        }

        return Helpers.appName;
    }

    public static boolean isEnabled() {
        return Helpers.enabled;
    }

    public static boolean isDebug() {
        return Helpers.debug;
    }

    public static boolean isDemoApp() {
        // Compares the running package name with the demo package id. It reads AppContextHolder's
        // context, so that context must be available when this is called.
        return AppContextHolder.getContext().getPackageName().equals("com.vivo.live.demo") ? true : false;
    }

    public static boolean isForeground(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }

        try {
            // Asks for up to five running tasks but inspects only the first entry, the current
            // task. A null or empty list yields false.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager)context.getSystemService("activity")).getRunningTasks(5);
            if (runningTasks != null && !runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                VLog.i("LiveStreamPlayer", "topActivity = " + topActivity.getClassName());
                // Both the class name and the package must match, so a same-named class from
                // another package does not count. For example, className "a.b.Main" with top
                // activity "a.b.Main" in this app's package returns true. Any exception is logged
                // and yields false.
                if (className.equals(topActivity.getClassName())) {
                    if (context.getPackageName().equals(topActivity.getPackageName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            VLog.w("Helpers", "isForeground error." + e);
        }

        return false;
    }

    public static boolean isReporting() {
        return Helpers.reporting;
    }

    public static void setDebug(boolean debug) {
        Helpers.debug = debug;
    }

    public static void setEnabled(boolean enabled) {
        Helpers.enabled = enabled;
    }

    public static void setReporting(boolean reporting) {
        Helpers.reporting = reporting;
    }
}
