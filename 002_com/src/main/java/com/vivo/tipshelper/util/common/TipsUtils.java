/*
 * Answers whether the tips app on the device supports two features, help guides and tips
 * gathering. Each public support check can first confirm that the WebView and Gson classes load.
 * It then reads a boolean flag from the installed app's manifest metadata. Finally it compares the
 * versionCode of the APK file at a fixed system path against a threshold. tipsExist and
 * getTipsVersionCode give plain presence and version answers, and CommonUtils' tablet check
 * decides which flag or threshold applies.
 */
package com.vivo.tipshelper.util.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.tipshelper.annotation.NonNull;
import com.vivo.tipshelper.util.CommonUtils;

public final class TipsUtils {
    private static final String TAG = "TipsUtils";
    /**
     * Metadata keys read from the installed tips app; on tablets the pad key replaces the phone
     * key.
     */
    private static final String META_TIPS_SUPPORT = "tips_help_guide_sdk_support";
    private static final String META_TIPS_SUPPORT_PAD = "tips_help_guide_sdk_support_pad";
    private static final String META_TIPS_GATHERING_SUPPORT = "tips_help_guide_tips_gathering_sdk_support";

    /**
     * 是否安装小贴士 并且支持小贴士引导
     */
    public static boolean helpGuideSupport(Context context, boolean checkJar, int minVersion) {
        // A successful jar check short-circuits the rest. When checkJar is false or the classes
        // are absent, the installed metadata is tried, then the APK file.
        if (checkJar) {
            boolean jarCheck = jarCheck();
            if (jarCheck) {
                return true;
            }
        }
        if (tipsHelpGuideSupport(context)) {
            return true;
        }
        return tipsHelpGuideSupportInstall(context);
    }

    /**
     * 是否安装小贴士 并且支持小贴士引导
     */
    public static boolean helpGuideSupportTipsGather(Context context, boolean checkJar, int minVersion) {
        if (checkJar) {
            boolean jarCheck = jarCheck();
            if (jarCheck) {
                return true;
            }
        }
        // Same chain as helpGuideSupport, but using the gathering flag and the gathering version
        // threshold.
        if (tipsGatheringsSupport(context)) {
            return true;
        }
        return tipsGatheringsSupportInstall(context);
    }

    public static boolean isOverseas() {
        // Only the exact value "yes" counts; a null or any other value is treated as not overseas.
        return "yes".equals(ReflectUtil.getSystemProperties("ro.vivo.product.overseas"));
    }

    private static boolean jarCheck() {
        try {
            if (false) {
                throw new ClassNotFoundException();
            }
            // Touching these fields requires the WebView and Gson classes to be present
            int ver1 = CommonWebView.VERSION_CODE;
            Class<Gson> gsonClass = Gson.class;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            SLog.i(TAG, "CommonWebView or Gson not found.");
            return false;
        }
    }

    public static boolean tipsExist(@NonNull Context context) {
        // Overseas devices report the app as absent without any package lookup.
        if (isOverseas()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo("com.vivo.Tips", 0);
            // getApplicationInfo throws when the package is missing; the exception is caught and
            // logged, giving false.
            return info != null;
        } catch (Exception e) {
            SLog.e(TAG, e);
        }
        return false;
    }

    public static boolean tipsHelpGuideSupport(Context context) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA);
            // A package without metadata, or without the flag, is unsupported. A missing package
            // gives false through the catch.
            if (applicationInfo.metaData == null) {
                return false;
            }
            boolean support = CommonUtils.isPadDevice()
                    ? applicationInfo.metaData.getBoolean(META_TIPS_SUPPORT_PAD, false)
                    : applicationInfo.metaData.getBoolean(META_TIPS_SUPPORT, false);
            return support;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean tipsGatheringsSupport(Context context) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA);
            if (applicationInfo.metaData == null) {
                return false;
            }
            boolean support = applicationInfo.metaData.getBoolean(META_TIPS_GATHERING_SUPPORT, false);
            return support;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getTipsVersionCode(@NonNull Context context) {
        PackageInfo pi;
        final PackageManager packageManager = context.getPackageManager();
        try {
            pi = packageManager.getPackageInfo("com.vivo.Tips", 256);
            // -1 marks any lookup failure, including a missing package.
            return pi.versionCode;
        } catch (Exception e) {
        }
        return -1;
    }

    public static boolean tipsHelpGuideSupportInstall(Context context) {
        final String tipsApkPath = "/system/custom/app/VivoTips/VivoTips.apk";
        try {
            final PackageManager packageManager = context.getPackageManager();
            // If the archive info is null, the exception that follows is caught and gives false.
            // Tablets need versionCode 2100000 or more; phones need 11700 or more.
            PackageInfo pi = packageManager.getPackageArchiveInfo(tipsApkPath, 1);
            if (CommonUtils.isPadDevice()) {
                if (pi.versionCode < 2100000) {
                    return false;
                }
                return true;
            }
            if (pi.versionCode < 11700) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean tipsGatheringsSupportInstall(Context context) {
        final String tipsApkPath = "/system/custom/app/VivoTips/VivoTips.apk";
        try {
            final PackageManager packageManager = context.getPackageManager();
            PackageInfo pi = packageManager.getPackageArchiveInfo(tipsApkPath, 1);
            if (CommonUtils.isPadDevice()) {
                // Tablets never pass this archive check. Phones need versionCode 11810 or more.
                return false;
            }
            if (pi.versionCode < 11810) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
