package com.vivo.tipshelper.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

/** The app facts the tips pages are sent: name, package, version, and the meta-data of the manifest. */
public final class AppInfoUtil {
    private static volatile boolean initialized;

    private AppInfoUtil() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The app's package, label and version as JSON text; "{}" when the package can't be read. */
    public static String getAppInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkg = pm.getPackageInfo(context.getPackageName(), 0);
            info.put("packageName", pkg.packageName);
            info.put("versionName", pkg.versionName);
            info.put("versionCode", pkg.getLongVersionCode());
            info.put("appName", String.valueOf(pm.getApplicationLabel(context.getApplicationInfo())));
        } catch (Exception e) {
            return "{}";
        }
        return info.toString();
    }

    /** The manifest meta-data of the app as JSON text; "{}" when there is none. */
    public static String getMetaDataInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = app.metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    info.put(key, String.valueOf(meta.get(key)));
                }
            }
        } catch (Exception e) {
            return "{}";
        }
        return info.toString();
    }
}
