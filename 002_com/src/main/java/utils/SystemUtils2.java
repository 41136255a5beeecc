/*
 * Gathers device helpers: a random device id, a check whether the foreground app is a launcher,
 * and an IMEI check-digit test. isInHome compares the launcher packages that resolve a HOME intent
 * against the foreground package. It finds that package from usage statistics above API 29 and
 * from the running task list otherwise.
 */
package utils;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;

import alias.AliasUtils;

import logging.MessageLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 系统工具
 */
public final class SystemUtils2 extends SystemInfoUtils {
    // luhn验证算法
    private static final int[] LUHN_DOUBLE_TABLE = new int[]{0, 2, 4, 6, 8, 1, 3, 5, 7, 9};
    public static final int NONE = 0;
    /**
     * Launchers listed here never count as home, so isInHome returns false for them.
     */
    private static final ArrayList<String> HOME_WHITELIST = new ArrayList(Arrays.asList("com.vivo.childrenmode", "com.android.settings"));

    /**
     * 生成设备id
     */
    public static String generateDeviceId() {
        // 获取字符串
        String uuidStr = UUID.randomUUID().toString();
        // 校验uuid
        if (TextUtils.isEmpty(uuidStr)) {
            uuidStr = "100000000000010";
        }
        // 去掉-
        uuidStr = uuidStr.replaceAll("-", "");
        return AliasUtils.buildAlias("vivo", uuidStr);
    }

    /**
     * 判断是否在主页
     */
    public static boolean isInHome(Context context) {
        // Collects every package that can handle the HOME intent, not only the default launcher.
        ArrayList pkgNameList = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Iterator<ResolveInfo> iterator = resolves.iterator();
        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            String pkgname = resolveInfo.activityInfo.packageName;
            pkgNameList.add(pkgname);
        }
        StringBuilder stringBuilder = new StringBuilder("Build.VERSION.SDK_INT = ");
        int sdkInt = Build.VERSION.SDK_INT;
        android.support.v4.media.a_2.b(stringBuilder, sdkInt, "SystemUtils");
        String pkgName = "";
        boolean ret;
        if (sdkInt > 29) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
            if (usageStatsManager != null) {
                long ts = System.currentTimeMillis();
                // Looks back five minutes (300,000 ms). Without usage-access permission the list
                // comes back empty, leaving pkgName empty and the result false.
                List<UsageStats> usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - (long) (1000 * 60 * 5),
                        ts);
                if (usageStats != null && !usageStats.isEmpty()) {
                    int i;
                    LogUtils.debug("SystemUtils", "getTopApp app packagename: " + usageStats.size());
                    int position = 0;
                    for (i = 0; i < usageStats.size(); ++i) {
                        // Strict greater-than keeps the earliest entry when several share the
                        // latest last-used time.
                        if ((usageStats.get(i)).getLastTimeUsed() > usageStats.get(position).getLastTimeUsed()) {
                            position = i;
                        }
                    }
                    i = position;
                    if (usageStats.get(i) != null) {
                        pkgName = usageStats.get(i).getPackageName();
                    }
                }
            }
            MessageLogger.logMessage("getTopApp app packagename: ", pkgName, "SystemUtils");
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // Only the top task is requested, and the package of its top activity is taken as the
            // foreground app.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if ((runningTasks != null)
                    && !runningTasks.isEmpty() && runningTasks.get(0) != null
                    && runningTasks.get(0).topActivity != null) {
                pkgName = runningTasks.get(0).topActivity.getPackageName();
                MessageLogger.logMessage("getTopPkgName = ", pkgName, "SystemUtils");
            }
        }
        LogUtils.debug("SystemUtils", "isInHome pkgName= " + pkgName);
        // An empty pkgName matches no launcher, so an unknown foreground app yields false.
        boolean result = pkgNameList.contains(pkgName);
        if (result && !HOME_WHITELIST.contains(pkgName)) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Validates a 15-digit IMEI with the Luhn check over its first 14 digits.
     */
    public static boolean isValidImei(String imei) {
        if (TextUtils.isEmpty(imei)) {
            return false;
        } else if (!Pattern.compile("[0-9]{14,15}").matcher(imei).matches()) {
            return false;
        } else if (imei.length() != 15) {
            return false;
        } else {
            String body = imei.substring(0, 14);
            // With 14 digits j is 0, so the odd indices 1, 3, … 13 are doubled, including the
            // rightmost body digit.
            int j = body.length() % 2;
            int i = body.length() - 1;

            int sum;
            for (sum = 0; i >= 0; --i) {
                int digit = Character.digit(body.charAt(i), 10);
                if (i % 2 != j) {
                    // The table gives the digit sum of twice the digit: 7 doubles to 14, and 1 + 4
                    // is 5.
                    digit = LUHN_DOUBLE_TABLE[digit];
                }

                sum += digit;
            }

            i = sum % 10;
            // The check digit brings the total to a multiple of ten: a sum of 52 gives 10 - 2 = 8,
            // and a sum of 50 gives 0.
            int checkDigit = i == 0 ? 0 : 10 - i;
            return checkDigit == Character.digit(imei.charAt(14), 10);
        }
    }
}
