package com.vivo.branotro.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemProperties;

import java.io.File;
import java.util.List;

public class CommonUtils {

    /**
     * Phones built for abroad use the configured servers of WarrantyConfig and register over the
     * network, without the activation SMS.
     */
    public static boolean isTestEnvironment() {
        return "yes".equals(SystemProperties.get("ro.vivo.product.overseas", "no"));
    }

    /**
     * An IMEI is 15 decimal digits; a MEID is 14 hexadecimal digits.
     */
    public static boolean isImei(String deviceId) {
        return deviceId != null && deviceId.matches("[0-9]{15}");
    }

    /**
     * Requests of a device are signed with its IMEI; a missing one signs with "".
     */
    public static String getSignKey(String imei) {
        return imei == null ? "" : imei;
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    /**
     * True when the activity on top belongs to a launcher, that is while the home screen shows.
     */
    public static boolean isInHome(Context context) {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(homeIntent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo.packageName.equals(top.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
