/*
 * Answers package questions for the app: which package launched an activity, a package's version
 * code, whether a package is installed, and whether a deep-link caller may proceed. The caller
 * lookup depends on hidden framework methods that the static initializer finds once by reflection.
 * If any of those lookups fails, the fields stay null and getCallingPackage returns null.
 * getVersionCode and isPackageInstalled catch lookup failures and return -1 or false instead of
 * throwing.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.List;

public final class ApkUtils {
    /**
     * Activity manager service object obtained by reflection; stays null if the static initializer
     * failed.
     */
    private static Object activityManagerBinder;
    private static Method getActivityTokenMethod;
    private static Method getLaunchedFromPackageMethod;

    static {
        try {
            // API 25 and below expose the service through ActivityManagerNative.getDefault, and
            // newer releases through ActivityManager.getService.
            if (Build.VERSION.SDK_INT <= 25) {
                activityManagerBinder = Class.forName("android.app.ActivityManagerNative").getMethod("getDefault", new Class[0]).invoke(null, new Object[0]);
            } else {
                activityManagerBinder = ActivityManager.class.getMethod("getService", new Class[0]).invoke(null, new Object[0]);
            }
            // Must run after the service object is set, because the method is looked up on its
            // runtime class; if the service lookup threw, this line is skipped and both Method
            // fields stay null.
            getLaunchedFromPackageMethod = activityManagerBinder.getClass().getMethod("getLaunchedFromPackage", IBinder.class);
            getActivityTokenMethod = Activity.class.getMethod("getActivityToken", new Class[0]);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ApkUtils", "Fail to get IActivityManager", e);
        }
    }

    /**
     * Gets the launching package by passing the activity's token to the service's
     * getLaunchedFromPackage. If that is null or empty, it falls back to the base activity of the
     * second task and returns "null_" plus that package, e.g. "null_com.example.app", unless that
     * package equals the hard-coded own name. Otherwise the empty or null value is returned.
     * Returns null when reflection setup failed or the token or package lookup throws.
     */
    public static String getCallingPackage(Activity activity) {
        String str;
        Object obj = activityManagerBinder;
        if (obj != null) {
            Method method = getLaunchedFromPackageMethod;
            if (method != null) {
                Method method2 = getActivityTokenMethod;
                if (method2 == null) {
                    return null;
                }
                try {
                    str = (String) method.invoke(obj, (IBinder) method2.invoke(activity, new Object[0]));
                    try {
                        if (TextUtils.isEmpty(str)) {
                            // Asks for at most two tasks, most recent first, so index 1 is the
                            // task before the current one.
                            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService("activity")).getRunningTasks(2);
                            if (runningTasks == null || runningTasks.size() < 2 || runningTasks.get(1) == null || runningTasks.get(1).baseActivity == null) {
                                return str;
                            }
                            String packageName = runningTasks.get(1).baseActivity.getPackageName();
                            if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, "com.vivo.space")) {
                                LogUtils.debug("ApkUtils", "packageName is null, prePackageName is " + packageName);
                                return "null_" + packageName;
                            }
                            return str;
                        }
                        return str;
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("ApkUtils", "Fail to getCallingPackage and packageName is null", e);
                        return str;
                    }
                } catch (Exception e2) {
                    LogUtils.errorWithThrowable("ApkUtils", "Fail to getCallingPackage", e2);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the package's int versionCode, or -1 when the package is not installed or the lookup
     * throws; the result is logged either way.
     */
    public static int getVersionCode(String str) {
        int i = -1;
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(str, 0);
            if (packageInfo != null) {
                i = packageInfo.versionCode;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ApkUtils", "ex", e);
        }
        LogUtils.debug("ApkUtils", "pkgName = " + str + "curCode = " + i);
        return i;
    }

    public static boolean isPackageInstalled(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Only NameNotFoundException is caught; any other exception from the package manager
            // reaches the caller.
            context.getPackageManager().getApplicationInfo(str, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Empty names and the listed prefixes pass. Any other name must equal one entry of the cached
     * semicolon-separated list exactly: "a;b" allows "a" and "b" but not "ab". The name "android"
     * itself and names starting with "android." pass. A referrer URI "android-app://<package>"
     * (what BaseActivity's skip package is when only the referrer names the caller) is judged by
     * the package it names; one naming no package fails.
     */
    public static boolean isDeepLinkWhitelisted(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        // The host replaces str, so the prefix checks and the list lookup below compare the named
        // package, not the whole URI.
        if (str.startsWith("android-app:")) {
            str = Uri.parse(str).getHost();
            if (TextUtils.isEmpty(str)) {
                return false;
            }
        }
        // A name matching any fixed prefix, or "android" itself, skips the cached list and returns
        // true at the end.
        if (!str.startsWith("com.vivo.") && !str.startsWith("com.evmerel.") && !str.startsWith("com.android.") && !str.startsWith("com.iqoo.") && !str.equals("android") && !str.startsWith("android.")) {
            // The list is read from the cache on every call; an absent key gives an empty string,
            // so every other name is rejected.
            String string = CachePreferences.getInstance().getString("com.vivo.space.spkey.DEEPLINK_WHITE_LIST_KEY", "");
            if (!TextUtils.isEmpty(string)) {
                // Entries are compared exactly, without trimming: "a; b" allows " b" but not "b".
                String[] split = string.split(";");
                if (split != null && split.length > 0) {
                    for (String str2 : split) {
                        if (TextUtils.equals(str2, str)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}
