package com.vivo.space.fenlalin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.vivo.space.lib.utils.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The "go clear" of the check results: ends the background processes of the other apps the
 * launcher shows. Looking the apps up is slow, so callers on the main thread hand it to a pool.
 */
public final class MemoryCleaner {
    private static final String TAG = "MemoryCleaner";

    private MemoryCleaner() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(launcherIntent, PackageManager.MATCH_ALL);
            Set<String> packages = new HashSet<>();
            for (ResolveInfo info : apps) {
                if (info.activityInfo != null && !context.getPackageName().equals(info.activityInfo.packageName)) {
                    packages.add(info.activityInfo.packageName);
                }
            }
            for (String packageName : packages) {
                activityManager.killBackgroundProcesses(packageName);
            }
            LogUtils.debug(TAG, "clear packages = " + packages.size());
        } catch (Exception e) {
            LogUtils.error(TAG, "clear error: " + e.getMessage());
        }
    }
}
