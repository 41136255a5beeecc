/*
 * Static helpers that read device, package and display facts for the app, most caching their first
 * usable answer in static fields so later calls skip system lookups. The result of isBrandPhone
 * drives getTopOffset and PrivacyUtils.syncIsNew, and getAppPackageInfo feeds getTargetSdkVersion.
 * Status bar height is shared between init, which pre-fills it, and getStatusBarHeight, which
 * caches it only outside PC desk mode. Preference flags such as the IMEI dialog agreement and the
 * pending registration report are written here or by PrivacyUtils and read back by the matching
 * check.
 */
package com.vivo.space.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.ic.BaseLib;
import com.vivo.ic.SystemUtils;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

import app.device.SystemInfoUtils;
import app.util7.FeatureSwitch;
import app.stats.VivoDataReportUtils;
import vivo.util.VLog;

public class AppInfoUtils {

    private BaseApplication application;
    /**
     * Cached pixel height; zero means not read yet, so getStatusBarHeight reads again until a
     * positive value is stored.
     */
    private static int statusBarHeight;
    /**
     * Only a true answer is kept; false is re-checked on every isBrandPhone call.
     */
    private static boolean isSystemBrandPhone = false;
    private static PackageInfo packageInfo;
    private static String appStoreKey = "";
    private static String versionName = "";
    private static int versionCode;
    private static int targetSdkVersion;
    private static float osVersion;
    /**
     * Holds the first digest made by encryptWithMd5; empty means none yet.
     */
    private static String md5Cache = "";

    public AppInfoUtils() {
    }

    /**
     * Sets the flag that isImeiDialogAgreed reads on Android 10 and later; nothing in this class
     * clears it.
     */
    public static void saveImeiDialogAgree() {
        CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.IMEI_SHOW_DIALOG_AGREE", true);
    }

    /**
     * Looks up UserHandle.myUserId by reflection, public first and then declared, and counts user
     * 0, the device's primary user, as the owner. If neither lookup finds it, invoke is called on
     * a null method, the exception is logged and userid stays 0, so the result is true.
     */
    public static boolean isCurrentUserOwner() {
        Method method = null;
        try {
            method = UserHandle.class.getMethod("myUserId");
        } catch (NoSuchMethodException e) {
            try {
                method = UserHandle.class.getDeclaredMethod("myUserId");
            } catch (NoSuchMethodException e2) {
                method = null;
            }
        }
        int userid = 0;
        try {
            userid = ((Integer) method.invoke(null, new Object[0])).intValue();
            LogUtils.d("AppInfoUtils", "userId is " + userid);
        } catch (Exception e3) {
            LogUtils.e("AppInfoUtils", e3.toString());
        }
        androidx.constraintlayout.widget.b_2.b(userid, "current user is ", "AppInfoUtils");
        return userid == 0;
    }

    /**
     * 对URL进行编码
     */
    public static String urlEncode(String url) {
        // Null or empty input returns "" without encoding; if encoding throws, the raw url is
        // returned unchanged, while normally "a b" becomes "a+b".
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            result = url;
            try {
                result = java.net.URLEncoder.encode(url, "UTF-8");
            } catch (Exception ex) {
                LogUtils.e("AppInfoUtils", "ex", ex);
            }
        }
        return result;
    }

    /**
     * MD5加密
     */
    public static String encryptWithMd5(String source) {
        // The first successful digest is cached and returned on every later call without hashing
        // source again; a null source throws inside the try and yields "".
        try {
            // If has a cache, return it first.
            if (!TextUtils.isEmpty(md5Cache)) {
                return md5Cache;
            }
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(source.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger number = new BigInteger(1, messageDigest);
            // BigInteger drops leading zeros, so a digest whose first byte is 0x0f prints as 31
            // hex digits and the loop inserts one "0" to reach 32.
            StringBuilder hexString = new StringBuilder(number.toString(16));

            // Add preceding 0s to make it 32 characters long
            while (hexString.length() < 32) {
                hexString.insert(0, "0");
            }
            // Save the MD5 string to cache.
            md5Cache = hexString.toString();
            return md5Cache;
        } catch (Exception ex) {
            LogUtils.e("AppInfoUtils", "encryptStringWithMD5 error: ", ex);
        }
        return "";
    }

    /**
     * 获取距离顶部的偏移量
     */
    public static int getTopOffset() {
        // Brand phones get 0 even if the manufacturer or brand string also matches, because
        // isBrandPhone is checked first; devices matching none of the three checks also get 0.
        int topOffset = 0;
        if (isBrandPhone()) {
            topOffset = 0;
        } else if ("XIAOMI".equalsIgnoreCase(android.os.Build.MANUFACTURER) || ("XIAOMI".equalsIgnoreCase(android.os.Build.BRAND))) {
            topOffset = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp30);
        } else if (isHonor()) {
            topOffset = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp15);
        }
        return topOffset;
    }

    /**
     * Reads this package's KEY_STORE_CHANNEL meta-data, falls back to SystemUtils.getSystemModel
     * when it is missing or empty, and caches the result; if both are empty the cache stays empty
     * and the lookup repeats on the next call.
     */
    public static String getAppStoreKey() {
        ApplicationInfo appInfo = null;
        if (!TextUtils.isEmpty(appStoreKey)) {
            return appStoreKey;
        } else {
            LogUtils.d("AppInfoUtils", "getAppStoreKey");
            Context ctx = BaseApplication.getInstance();
            try {
                appInfo = ctx.getPackageManager().
                        getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e("AppInfoUtils", "getAppStoreKey error ", e);
            }
            String keyStore = "";
            if (appInfo != null) {
                BaseBundle bundle = appInfo.metaData;
                if (bundle != null) {
                    Object obj = bundle.get("KEY_STORE_CHANNEL");
                    if (obj != null) {
                        keyStore = obj.toString();
                    }
                }
            }
            if (TextUtils.isEmpty(keyStore)) {
                keyStore = SystemUtils.getSystemModel();
            }
            com.google.android.exoplayer2.k1_2.c("getAppStoreKey() keyStore = ", keyStore, "AppInfoUtils");
            appStoreKey = keyStore;
            return keyStore;
        }
    }
    public static int getVersionCode() {
        return versionCode;
    }
    public static String getVersionName() {
        return versionName;
    }
    /**
     * Reads ro.vivo.os.version and caches it once it parses to a positive float, e.g. "3.0" gives
     * 3.0f. Version "2.5" with a display id ending in "2.5.1" returns 2.51f without caching, so
     * both properties are read again on each call; a missing or unparseable value leaves 0 and is
     * also retried.
     */
    public static float getOsVersion() {
        if (osVersion > 0) {
            return osVersion;
        }

        String os = SystemInfoUtils.getSystemProperty("ro.vivo.os.version", null);
        String osDisplay = SystemInfoUtils.getSystemProperty("ro.vivo.os.build.display.id", null);

        if (!TextUtils.isEmpty(os)) {
            if ("2.5".equals(os)) {
                if (!TextUtils.isEmpty(osDisplay) && osDisplay.endsWith("2.5.1")) {
                    return 2.51f;
                }
            }
            try {
                osVersion = Float.parseFloat(os);
            } catch (Exception e) {
                LogUtils.d("AppInfoUtils", "NumberFormatException: " + e);
            }
        }
        return osVersion;
    }

    /**
     * 获取屏幕方向
     */
    public static int getOrientation() {
        return BaseApplication.getInstance().getResources().getConfiguration().orientation;
    }

    /**
     * Returns the current display density, or 3.0 when reading the display metrics throws.
     */
    public static float getDensity() {
        float density = 3.0f;
        Resources resources = BaseLib.getContext().getResources();
        try {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
        } catch (Exception e) {
            LogUtils.e("AppInfoUtils", "get Resource is null or getDisplaymetrics is null");
        }
        return density;
    }

    /**
     * 获取status bar的高度
     */
    public static int getStatusBarHeight(Context context) {
        // When PC desk mode is supported the height is read fresh on every call and nothing is
        // cached; it is 0 while the context is shown in desk mode.
        if (PcModeUtils.isPcDeskModeSupported()) {
            boolean isRunPcMode = PcModeUtils.isDeskModeDisplay(context);
            int statusBarHeight = isRunPcMode ? 0 : getStatusBarHeightNow(context);
            androidx.multidex.b_2.a(statusBarHeight, "getStatusBarHeight statusBarHeight = ", " isRunPcMode = ", "AppInfoUtils", isRunPcMode);
            return statusBarHeight;
        }
        // Fills the static cache shared with init on first use, or again after an earlier read of
        // 0.
        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightNow(context);
        }
        LogUtils.d("AppInfoUtils", "getStatusBarHeight mStatusBarHeight = " + statusBarHeight + " isSupportDescMode = " + false + " isRunPcMode = " + false);
        return statusBarHeight;
    }

    /**
     * 获取status bar 的高度
     */
    @SuppressLint("PrivateApi")
    private static int getStatusBarHeightNow(Context context) {
        // A null context falls back to the application's resources.
        Resources resources = context != null ? context.getResources() : BaseApplication.getInstance().getResources();
        int height = 0;
        try {
            // Reads the framework's internal status_bar_height dimension id by reflection; if any
            // step throws, the app's own default_status_bar_height dimension is used instead.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Field statusBarHeightField = dimenClass.getField("status_bar_height");
            int size = resources.getDimensionPixelSize((Integer) statusBarHeightField.get(dimenClass));
            height = size;
        } catch (Exception e) {
            height = resources.getDimensionPixelOffset(R.dimen.default_status_bar_height);
            LogUtils.errorWithThrowable("AppInfoUtils", "getStatusBarHeightNow e = ", e);
        }
        return height;
    }

    /**
     * 获取设备标识
     * 1为演示机，0非演示机,获取“ro.device.demo”
     */
    public static String getDeviceDemoFlag() {
        // Calls the hidden SystemProperties.get through reflection with default "0", so a missing
        // property and any reflection failure both give "0".
        String state = "0";
        try {
            Method getPropertyMethod;
            Class<?> spClass = Class.forName("android.os.SystemProperties");
            getPropertyMethod = spClass.getMethod("get", String.class, String.class);
            state = (String) getPropertyMethod.invoke(spClass, "ro.device.demo", "0");
        } catch (Exception e) {
            LogUtils.d("AppInfoUtils", "getSystemProperties error ", e);
        }
        return state;
    }

    /**
     * 获取sdk版本 缓存 方式
     */
    public static int getTargetSdkVersion() {
        // Cached once positive; when the package info cannot be read, 29 is returned without
        // caching, so the next call tries again.
        if (targetSdkVersion > 0) {
            return targetSdkVersion;
        } else {
            try {
                // getAppPackageInfo returns null after a failed lookup, in which case this line
                // throws and lands in the catch.
                targetSdkVersion = getAppPackageInfo().applicationInfo.targetSdkVersion;
            } catch (Exception e) {
                LogUtils.e("AppInfoUtils", "getTargetSdkVersion error :", e);
                return 29;
            }
        }
        return targetSdkVersion;
    }

    /**
     * 通过PackageInfo来获取应用版本名称和内部版本号等信息
     */
    public static PackageInfo getPackageInfo2() {
        return getAppPackageInfo();
    }

    /**
     * Synchronized so only one thread fills the static at a time; a failed lookup leaves null and
     * is retried on the next call.
     */
    public static synchronized PackageInfo getAppPackageInfo() {
        if (packageInfo == null) {
            try {
                Context context = BaseApplication.getInstance();
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                LogUtils.e("AppInfoUtils", "getVivoSpacePackageInfo() Exception=", e);
            }
        }
        return packageInfo;
    }

    /**
     * Returns false for a null context or a package that is not installed, and true when
     * minAppCode is empty. Otherwise the parsed minAppCode is compared with the installed version
     * code, e.g. "100" against 120 gives true; a non-numeric minAppCode gives false.
     */
    public static boolean isAppInstalled(Context context, String pkgName, String minAppCode) {
        if (context == null) return false;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(pkgName, 0);
            if (pi == null) return false;
            if (TextUtils.isEmpty(minAppCode)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        try {
            int minVersion = Integer.parseInt(minAppCode);
            if (pi.versionCode >= minVersion) {
                return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * 是否为展机 返回是否为"1"的结果
     */
    public static boolean isDemo() {
        return "1".equals(getDeviceDemoFlag());
    }

    /**
     * Whether a toast of this app reaches the screen: the system drops them while the app's
     * notifications are switched off.
     */
    public static boolean isToastAllowed() {
        return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
    }

    /**
     * Whether the switchable features are on: the flag FeatureSwitch holds, set at start from
     * the SPACE_BASELINE_APK meta-data.
     */
    public static boolean isFeatureEnabled() {
        return FeatureSwitch.getInstance().isEnabled();
    }

    /**
     * 判断设备的制造厂商或品牌是否为HONOR
     */
    public static boolean isHonor() {
        if (("HONOR".equalsIgnoreCase(android.os.Build.MANUFACTURER)) || ("HONOR".equalsIgnoreCase(android.os.Build.BRAND)))
            return true;
        else
            return false;
    }

    /**
     * 判断shared preferences中当前key存储的值
     */
    public static boolean isImeiDialogAgreed() {
        // Below Android 10 the agreement counts as given; from Android 10 on it is the flag
        // saveImeiDialogAgree writes, false until then.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IMEI_SHOW_DIALOG_AGREE", false);
    }

    /**
     * 判断meta-data中KEY_STORE的值是否为new
     */
    public static boolean isNewKeyStore() {
        // Only the exact meta-data value "new" gives true; missing package info, a missing bundle
        // or a missing KEY_STORE entry all count as "old".
        String ks = "";
        ApplicationInfo appInfo = null;
        Context ctx = BaseApplication.getInstance();
        try {
            appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppInfoUtils", "get key store error!");
        }
        if (appInfo != null) {
            BaseBundle bundle = appInfo.metaData;
            if (bundle != null) {
                Object obj = bundle.get("KEY_STORE");
                if (obj != null) {
                    ks = obj.toString();
                }
            }
        }
        if (TextUtils.isEmpty(ks)) {
            ks = "old";
        }

        LogUtils.d("AppInfoUtils", "keyStore = " + ks);

        if ("new".equals(ks)) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是系统品牌手机，结果为true时缓存
     */
    public static boolean isBrandPhone() {
        if (isSystemBrandPhone) {
            return true;
        }
        LogUtils.d("AppInfoUtils", "isVivoPhone and mIsSystemVivoPhone = false");
        // SystemInfoUtils.isBrandPhoneByProperty runs only when this check is false; a true answer
        // from either ends all later checks through the cached field.
        isSystemBrandPhone = SystemUtils.isVivoPhone();
        if (isSystemBrandPhone) {
            LogUtils.d("AppInfoUtils", "isSVP = true already");
            return true;
        }
        isSystemBrandPhone = SystemInfoUtils.isBrandPhoneByProperty();
        VLog.d("AppInfoUtils", "isPVP = " + isSystemBrandPhone);
        return isSystemBrandPhone;
    }

    /**
     * Same answer and same cache as isBrandPhone.
     */
    public static boolean isVivoPhone() {
        return isBrandPhone();
    }

    /**
     * 获取手机的型号信息
     */
    public static String getPhoneModel() {
        // Removes "vivo", trims, and drops a trailing single-letter word A or a. For example,
        // "vivo X90 a" becomes "X90 a", splits into "X90" and "a", and ends as "X90". A null or
        // empty market name is returned unchanged.
        String phoneMarketname = SystemInfoUtils.getPhoneMarketName();
        if (!(TextUtils.isEmpty(phoneMarketname))) {
            phoneMarketname.contains("vivo");
            phoneMarketname = phoneMarketname.replace("vivo", "").trim();
            String[] array = phoneMarketname.split(" ");
            if (array != null) {
                if (array.length > 1) {
                    String noodleEdition = array[array.length - 1];
                    if (!TextUtils.isEmpty(noodleEdition) && noodleEdition.length() == 1) {
                        if (noodleEdition.endsWith("A") || noodleEdition.endsWith("a")) {
                            phoneMarketname = phoneMarketname.substring(0, phoneMarketname.length() - 1).trim();
                        }
                    }
                } else if (array.length == 1) {
                    if (array[0].endsWith("A") || array[0].endsWith("a")) {
                        phoneMarketname = androidx.core.content.a_2.a(1, 0, array[0]);
                    }
                }
            }
        }
        return phoneMarketname;
    }

    /**
     * True only when the feature switch is on, browse style is off and PrivacyUtils.isMainUser is
     * true, which holds while the privacy agreement is not yet accepted.
     */
    public static boolean shouldShowGuide() {
        return FeatureSwitch.getInstance().isEnabled()
                && PrivacyUtils.isMainUser()
                && !LibPreferences.getInstance().isBrowseStyleEnabled();
    }

    /**
     * 按需上报注册同步事件
     */
    public static void reportRegSyncIfNeeded() {
        // PrivacyUtils.syncIsNew raises this flag; clearing it after the report keeps later calls
        // from sending the event again until the flag is raised anew.
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.SYNC_REG_NEED_REPORT", false)) {
            LogUtils.d("AppInfoUtils", "reportRegSync()");
            VivoDataReportUtils.reportImmediateEvent("00613|077", null);
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.SYNC_REG_NEED_REPORT", false);
        }
    }

    /**
     * Fixed values; getVersionName and getVersionCode return "" and 0 until this has run.
     */
    public static void initVersion() {
        versionName = "12.8.0.1";
        versionCode = 12801;
    }

    /**
     * Only the first call on an instance does work. The status bar height is pre-filled into the
     * shared static only when PC desk mode is not supported, because getStatusBarHeight ignores
     * that cache in the other case.
     */
    public void init() {
        if (this.application == null) {
            this.application = BaseApplication.getInstance();
            if (PcModeUtils.isPcDeskModeSupported()) {
                LogUtils.d("AppInfoUtils", "init fail reason:not support pc desk mode");
            } else {
                statusBarHeight = getStatusBarHeightNow(application);
            }
        }
    }
}
