/*
 * Gathers device, display, window-mode and identifier facts for the app. Most values come from
 * Android system properties, Settings values and hidden framework members read through reflection,
 * and each failure becomes a fixed fallback such as false, "", 0 or "phone". Many answers are
 * cached in static fields the first time they succeed, so the process keeps one view of them for
 * its lifetime. The boot privacy methods form a cycle: getBootSwitchStatus() reads and caches the
 * setup-wizard status, cancelBootPrivacyAgreement() clears it and records in a system setting
 * which key it cleared, and reGrantBootPrivacyAgreement() reads that record to restore exactly
 * those keys. None of the caches are guarded by locks, so concurrent first calls may each run the
 * underlying query.
 */
package app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vivo.ic.BaseLib;
import com.vivo.identifier.IdentifierManager;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.sp.UuidPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;

import app.cashier.ErrorLogUtil;
import app.screen.ScreenSizeUtil;
import security.AesUtils;
import app.stats.VivoDataReportUtils;
import app.theme.TrackParametersCreator;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SystemInfoUtils {
    private static final String TAG = "SystemInfoUtils";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Makes hasSpaceIconFile() report its first failure only once per process; it flips to true at
     * that report and is never set back.
     */
    private static Boolean sErrorReported = false;

    /**
     * Cached result of getUuidIdentifier(); empty means not yet computed, so an empty result is
     * recomputed on the next call.
     */
    private static String sCachedUuid = "";
    /**
     * SystemProperties.getInt is looked up once in the static initializer; if that lookup failed
     * this stays null, and getSystemPropertyInt() then always returns its default.
     */
    private static Method getIntMethod = null;
    /**
     * Cached boot switch status. -2 means never read, -1 a failed read and 0 an unprovisioned
     * device, and getBootSwitchStatus() reads the settings again for these three. It returns 1, 2
     * or 3 straight from the cache, which the cancel and re-grant methods also overwrite.
     */
    private static int mBootOpenStatusValue = -2;
    /**
     * Last result of isBootEwSwitchOpened(); it is rewritten on every call and only logged before
     * that.
     */
    private static boolean mBootEwOpenStatus = false;

    /**
     * Sticky flag: once a market-name fragment matches in isSupportedPhoneType() it stays true for
     * the process, while a miss is not remembered.
     */
    private static boolean sPhoneTypeSupported;

    /**
     * VAID cache shared by getDirectVaid() and getVaidIdentifier(); empty means not fetched yet.
     */
    private static String cachedVaid = "";

    /**
     * Set once in the static initializer from the platform solution property; it is true only when
     * that property reads exactly "MTK".
     */
    protected static boolean isMtk = false;

    /**
     * Market name kept by isIqooDeviceByModelName() after its first lookup; getPhoneMarketName()
     * does not use this field and has a local variable of the same name.
     */
    private static String phoneMarketName;

    /**
     * SettingPreferences key that is set to true when the boot switch is found open, marking that
     * the privacy agreement came from the setup wizard.
     */
    private static final String IS_PRIVACY_AGREEMENT_BY_BOOT = "com.vivo.space.spkey.IS_PRIVACY_AGREEMENT_BY_BOOT";

    /**
     * AAID and OAID caches, each shared by its cached and direct getters; an empty or failed
     * lookup leaves them empty, so the next call asks IdentifierManager again.
     */
    private static String cachedAaid = "";
    private static String cachedOaid = "";
    /**
     * Null until getBootAgreementFlag() first runs; after that it holds "1", "0" or "" for the
     * rest of the process, even if the settings change.
     */
    private static String cachedPrivacyFlag;

    private static Class<?> systemPropertiesClass;


    /**
     * Forgets the device identifiers read so far (VAID, AAID, OAID), so that after the privacy
     * agreement is withdrawn they are read again only once it is given anew.
     */
    public static void reset() {
        cachedVaid = "";
        cachedAaid = "";
        cachedOaid = "";
    }

    /**
     * Compares only the language code of the current configuration locale and ignores the country,
     * so an English locale for any region returns true.
     */
    public static boolean isEnglishLocale(Context context) {
        Locale configLocale = context.getResources().getConfiguration().locale;
        if (configLocale.getLanguage().endsWith("en")) {
            return true;
        }

        return false;
    }

    static {
        // r() does its own reflective lookup, so it can run here before systemPropertiesClass is
        // assigned below.
        String quaType = r("ro.vivo.product.solution", "");
        String apiEventSource = "QCOM";
        apiEventSource.equals(quaType);
        isMtk = "MTK".equals(quaType);

        // On failure both reflective members stay null; only getSystemPropertyInt() depends on
        // them.
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
            getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", String.class, int.class);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "get SystemProperties error = ", e);
        }
    }

    /**
     * Lite mode: the browse-only style the user can choose instead of the full app, stored in
     * LibPreferences.
     */
    public static boolean isLiteMode() {
        return LibPreferences.getInstance().isBrowseStyleEnabled();
    }

    /**
     * Uses the cached device type string, so the reflective lookup in getDeviceType() runs only
     * once per process.
     */
    public static boolean isFoldableDevice() {
        String deviceType = getDeviceType();
        return "foldable".equals(deviceType);
    }

    /**
     * Reads the hidden DisplayInfo of display 0 through reflection and compares its uniqueId with
     * a fixed string. Nothing is cached, and a missing field, class or service makes the result
     * false.
     */
    public static boolean isOnSecondaryDisplay() {
        boolean z = false;
        try {

            Display display = ((DisplayManager) BaseApplication.getInstance().getSystemService("display")).getDisplay(0);
            Field field = Display.class.getDeclaredField("mDisplayInfo");
            field.setAccessible(true);
            Object mDisplayInfo = field.get(display);
            Field uniqueIdField = Class.forName("android.view.DisplayInfo").getDeclaredField("uniqueId");
            uniqueIdField.setAccessible(true);
            String uniqueId = (String) uniqueIdField.get(mDisplayInfo);
            z = "local:secondary".equals(uniqueId);
        } catch (Exception e) {}
        return z;
    }

    /**
     * The property must read exactly "yes"; a missing property falls back to "no" through r(), so
     * the answer is false.
     */
    public static boolean isForNetEntry() {
        boolean entry = "yes".equals(r("ro.vivo.net.entry",
                "no"));
        if (entry) {
            LogUtils.debug(TAG, "is ForNetEntry");
        }
        return entry;
    }

    /**
     * Passes two gates. The cached remote switch, which defaults to on, must be enabled, and the
     * operator entry property must equal one of four fixed values. A missing property reads as
     * "no" and returns false.
     */
    public static boolean isForShortListed() {
        boolean configOpen = CachePreferences.getInstance().getBoolean(
                "space_cc_short_listed", true);
        if (!configOpen) {
            LogUtils.debug(TAG, "isForShortListed config false");
            return false;
        }

        String opEntry = r("ro.vivo.op.entry",
                "no");
        LogUtils.debug(TAG, "isForShortListed ro.vivo.op.entry opEntry = " + opEntry);
        if (TextUtils.equals("CMCC_RWA", opEntry)
                || TextUtils.equals("CMCC_RWC", opEntry)
                || TextUtils.equals("FULL_UNICOM_RWA", opEntry)
                || TextUtils.equals("CTCC_RWC", opEntry)) {
            LogUtils.debug(TAG, "isForShortListed ro.vivo.op.entry opEntry return");
            return true;
        }

        return false;
    }

    /**
     * Uses the real pixel width from ScreenSizeUtil with a strict bound: a width of 1600 gives
     * true and a width of 1500 gives false.
     */
    public static boolean isLargeScreen(Context context) {
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        boolean current = screenWidth > 1500;
        return current;
    }

    /**
     * Reads the market name once and keeps it in phoneMarketName, then looks for the series
     * keyword in its lowercase form, so the match ignores case. Any exception, such as one from a
     * null name, yields false.
     */
    public static boolean isIqooDeviceByModelName() {
        try {
            String model;
            if (!TextUtils.isEmpty(phoneMarketName)) {
                LogUtils.debug(TAG, "isIQOODeviceByModelName and mPhoneMarketName is not null");
                model = phoneMarketName;
            } else {
                LogUtils.debug(TAG, "isIQOODeviceByModelName and get mPhoneMarketName is null");
                phoneMarketName = getPhoneMarketName();
                model = phoneMarketName;
            }
            if (model.toLowerCase().contains("iqoo")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "isIQOODeviceByModelName = ",
                    ex);
            return false;
        }
    }

    /**
     * Goes by the product series property as bucketed by getVivoSeries(), whereas isIqoo() goes by
     * the market name.
     */
    public static boolean isIqooSeries() {
        return TextUtils.equals("IQOO", getVivoSeries());
    }

    /**
     * Alias of isInSplitScreenMode(), so it is false on any device that is not foldable and on any
     * release below Android 15.
     */
    public static boolean isSplitScreenMode(Context context) {
        return isInSplitScreenMode(context);
    }

    public static boolean isIqoo() {
        return isIqooDeviceByModelName();
    }

    /**
     * Public entry to r(): the default comes back when the property is unset, empty or unreadable.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        return r(key, defaultValue);
    }

    /**
     * Only the device type and the display identity decide the result; the context is checked for
     * null and not read otherwise.
     */
    public static boolean isFoldableMainScreen(@NonNull Context context) {
        if (!isFoldableDevice()) {
            return false;
        }
        if (context == null) {
            return false;
        }
        return !isOnSecondaryDisplay();
    }

    /**
     * A non-null configuration is not inspected; the answer then comes from
     * isOnSecondaryDisplay(), just as in isFoldableMainScreen().
     */
    public static boolean isFoldableMainScreenByConfig(@NonNull Configuration configuration) {
        if (!isFoldableDevice()) {
            return false;
        }
        if (configuration == null) {
            return isFoldableMainScreen(BaseApplication.getInstance());
        }
        return !isOnSecondaryDisplay();
    }

    public static boolean isMtkPlatform() {
        return isMtk;
    }

    /**
     * True only when ScreenSizeUtil reports screen type 1 and the foldable is on its main display;
     * a null context gives false before any lookup.
     */
    public static boolean isFoldableFullScreenMode(Context context) {
        boolean foldableFullScreenMode = false;
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (ScreenSizeUtil.getScreenType(context) == 1
                && isFoldableMainScreenByConfig(configuration)) {
            foldableFullScreenMode = true;
        }
        return foldableFullScreenMode;
    }

    /**
     * Applies only to foldables. It searches the configuration's toString() text for a marker, so
     * it depends on how the platform prints the configuration, and it also requires ScreenSizeUtil
     * screen type 1.
     */
    public static boolean isMultiWindowActive(Context context) {
        boolean multiWindowActive = false;
        if (context == null) {
            return false;
        }
        if(isFoldableDevice()) {
            boolean isMultiWindows = false;
            try {
                String configurationInfo;
                if (context != null) {
                    configurationInfo = context.getResources().getConfiguration().toString();
                } else {
                    configurationInfo = BaseApplication.getInstance().getResources().getConfiguration().toString();
                }
                isMultiWindows = configurationInfo.contains("multi-landscape");
                LogUtils.debug(TAG, "isMultiWindows : " + isMultiWindows);
            } catch (Exception ex) {
                ErrorLogUtil.logError(ex, new StringBuilder("isMultiWindowsStatus isMultiWindows : ex = "), TAG);
                isMultiWindows = false;
            }
            if (ScreenSizeUtil.getScreenType(context) == 1
                    && isMultiWindows) {
                multiWindowActive = true;
            }
        }
        return multiWindowActive;
    }

    /**
     * Works in two reflective steps: ActivityManager's hidden static getService() yields the
     * activity manager service, then a method found by name on its class returns a map from
     * package name to Boolean. The entry for this app's package decides the result, and a missing
     * service, method, map or entry gives false.
     */
    public static boolean isInMultiLandscapeApps() {
        Method method;
        Map map = null;
        Object iam = null;
        try {
            method = ActivityManager.class.getDeclaredMethod("getService", null);
            method.setAccessible(true);
            iam = method.invoke(null, null);
        } catch (Exception e) {
            LogUtils.error(TAG, "getService error.");
        }
        // If the first step failed, iam is null, so the method lookup is skipped and map stays
        // null.
        if (iam == null) {
            LogUtils.error(TAG, "mIam is null , return null.");
        } else {
            try {
                method = null;
                for (Method m : iam.getClass().getDeclaredMethods()) {
                    if ("getMultiLandsApps".equals(m.getName())) {
                        method = m;
                        break;
                    }
                }
                if (method != null) {
                    map = (Map) method.invoke(iam, null);
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SystemInfoUtils",
                        "getMultiLandsApps-e = ", e);
            }
        }
        if (map != null) {
            boolean ret = false;
            // Stops at this app's own package; a null value stored for it counts as false.
            for (String pkgName : (Set<String>) map.keySet()) {
                if (TextUtils.equals(pkgName, BaseApplication.getInstance().getPackageName())) {
                    Boolean freeform = (Boolean) map.get(pkgName);
                    ret = freeform != null && freeform;
                    return ret;
                }
            }
        }
        return false;
    }

    /**
     * Checks the icon files only when AppInfoUtils identifies the device as the maker's phone;
     * elsewhere it returns false without touching the file system.
     */
    public static boolean hasSpaceIconTheme() {
        if (AppInfoUtils.isVivoPhone()) {
            return hasSpaceIconFile();
        }
        return false;
    }

    /**
     * An Activity counts as split only when it is in multi-window mode and not in free form. Below
     * Android 13, free form comes from the top task's windowing mode. From 13 on, the
     * configuration text must carry the multi-window marker and the system setting must read 1.
     */
    @Deprecated
    public static boolean isInSplitWindowMode(Context context) {
        try {
            if (!(context instanceof Activity)) {
                return false;
            }

            if (!((Activity) context).isInMultiWindowMode()) {
                LogUtils.debug(TAG, "isOnMultiWindowMode is not InMultiWindowMode");
                return false;
            }

            boolean isInSplit = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                isInSplit = !isInFreeFormByTaskInfo(context);
                LogUtils.debug(TAG, "isOnMultiWindowMode and below android13, isInSplit = " + isInSplit);
            } else {
                Configuration configuration = context.getResources().getConfiguration();
                boolean inMultiWindowByNew = configuration.toString().contains("multi-window");
                isInSplit = inMultiWindowByNew
                        && Settings.System.getInt(context.getContentResolver(), "in_multi_window") == 1;
                LogUtils.debug(TAG, "isOnMultiWindowMode and above android13, isInSplit = " + isInSplit);
            }

            return isInSplit;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "isOnMultiWindowMode error, ", e);
            return false;
        }
    }

    /**
     * Foldables and tablets resize their windows (folding, free form), where a keyboard inset
     * change may not bring a layout pass of its own: the caller asks for one.
     */
    public static boolean needRelayout() {
        return isFoldableDevice() || isTabletDevice();
    }

    /**
     * Uses the same cached device type as isFoldableDevice(); if the framework class is missing,
     * every device counts as a phone here.
     */
    public static boolean isTabletDevice() {
        String deviceType = getDeviceType();
        return "tablet".equals(deviceType);
    }

    /**
     * Compares the market name against fragments stored in LibPreferences. For example, the list
     * "A1;B2" matches the market name "B2 Pro" because the name contains "B2". Splitting keeps
     * inner empty pieces, and an empty piece is contained in any name.
     */
    public static boolean isSupportedPhoneType() {
        if (sPhoneTypeSupported) {
            return true;
        }
        String marketName = getPhoneMarketName();
        if (!TextUtils.isEmpty(marketName)) {
            // semicolon-separated list of market name fragments
            String supportTypes = LibPreferences.getInstance().getString("vivo_phone_type_support", "");
            if (!TextUtils.isEmpty(supportTypes)) {
                String[] types = supportTypes.split(";");
                if (types != null && types.length > 0) {
                    for (String type : types) {
                        if (marketName.contains(type)) {
                            sPhoneTypeSupported = true;
                            break;
                        }
                    }
                }
            }
        }
        return sPhoneTypeSupported;
    }

    /**
     * Needs a foldable device, a context and Android 15 or later. It then reads the hidden
     * windowConfiguration field of the context's configuration and calls its inSplitScreenMode();
     * a reflection failure is logged and reads as false.
     */
    public static boolean isInSplitScreenMode(Context context) {
        boolean isFoldable = isFoldableDevice();
        if (!isFoldable) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return false;
        }
        boolean inSplitScreenMode = false;
        try {
            Configuration configuration = context.getResources().getConfiguration();
            Field windowConfiguration = configuration.getClass().getField("windowConfiguration");
            windowConfiguration.setAccessible(true);
            Object windowConfigurationObj = windowConfiguration.get(configuration);
            Method inSplitScreenModel = windowConfigurationObj.getClass().getDeclaredMethod("inSplitScreenMode", null);
            inSplitScreenMode = (boolean) inSplitScreenModel.invoke(windowConfigurationObj, null);
        } catch (Exception e) {
            TrackParametersCreator.logException("inSplitScreenModeByNew - Reflect failed, ", TAG, e);
        }
        return inSplitScreenMode;
    }

    /**
     * Reads an integer from the permission controller package's metadata, and only the value 1
     * gives true. A missing package, null metadata or any other exception gives false, and a
     * missing key reads as 0.
     */
    public static boolean hasPermissionReason(Context context) {
        boolean supportskey = false;
        try {
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo("com.android.permissioncontroller", PackageManager.GET_META_DATA);
            int supports = appinfo.metaData.getInt("vivo.support.show.permission.reason");
            supportskey = supports == 1;
        } catch (Exception e) {
        }
        return supportskey;
    }

    /**
     * The first path is checked first and the second only when the first is absent, so either file
     * alone makes the result true.
     */
    public static boolean hasSpaceIconFile() {
        boolean z;
        try {
            File rFileOne = new File("/oem/etc/theme/icons/com.iqoo.space.png");
            File rFileThree = new File("/system/etc/theme/style/1/icons/com.iqoo.space.png");
            z = true;
            if (!rFileOne.exists()) {
                z = rFileThree.exists();
            }
            return z;
        } catch (Exception | Error e) {
            if (Boolean.FALSE.equals(sErrorReported)) {
                sErrorReported = true;
                HashMap<String, String> map = new HashMap<>();
                map.put("error_msg", e.getMessage());
                VivoDataReportUtils.reportImmediateEvent("00109|077", map);
            }
            z = false;
        }
        return z;
    }

    /**
     * Works only for an Activity on Android 11 or later. It takes the first entry of
     * getRunningTasks(1), reads the task's hidden configuration and window configuration fields,
     * then compares the windowing mode per release. An empty task list or a reflection failure is
     * caught and gives false.
     */
    public static boolean isInFreeFormByTaskInfo(Context context) {

        try {
            if (!(context instanceof Activity)) {
                return false;
            }
            int windowingMode = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                ActivityManager am = (ActivityManager) context.getSystemService("activity");
                ActivityManager.RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
                Field configurationField = taskInfo.getClass().getField("configuration");
                configurationField.setAccessible(true);
                Configuration taskConfiguration = (Configuration) configurationField.get(taskInfo);
                Field windowConfigurationField = taskConfiguration.getClass().getField("windowConfiguration");
                windowConfigurationField.setAccessible(true);
                Object windowConfiguration = windowConfigurationField.get(taskConfiguration);
                Method getWindowingMode = windowConfiguration.getClass().getMethod("getWindowingMode", null);
                windowingMode = (int) getWindowingMode.invoke(windowConfiguration, null);
                LogUtils.debug(TAG, "isWindowInFreeFormByTaskInfo, windowingMode: " + windowingMode);
                // the freeform windowing mode value differs from Android 15 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    return windowingMode == 106;
                } else {
                    return windowingMode ==  5;
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "Reflect failed, ", e);
        }

        return false;
    }

    /**
     * Undoes cancelBootPrivacyAgreement() using the marker it left in the test-state system
     * setting. A marker of 4 restores both the new and old boot status keys to 1, and 3 restores
     * only the old key; any other value returns without writing. After a restore it sets the
     * marker to 2 and caches status 1.
     */
    public static void reGrantBootPrivacyAgreement() {
        try {
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            int branotroRegister;
            try {
                branotroRegister = Settings.System.getInt(resolver, "com.vivo.branotro.TEST_STATE", 0);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SystemInfoUtils",
                        "reGrantBootPrivacyAgreement get BRANOTRO_REGISTER error", e);
                return;
            }
            LogUtils.debug(TAG, "reGrantBootPrivacyAgreement BRANOTRO_REGISTER: " + branotroRegister);
            // Only the two markers written by cancelBootPrivacyAgreement() are acted on, so a
            // second call after a successful re-grant finds 2 and does nothing.
            boolean isBootSpaceDeleted = (branotroRegister == 4);
            boolean isBootEwDeleted = (branotroRegister == 3);
            if (!isBootSpaceDeleted && !isBootEwDeleted) {
                LogUtils.debug(TAG, "reGrantBootPrivacyAgreement: value ("
                        + branotroRegister + ") is not a valid boot agreement deleted flag, skip re-grant");
                return;
            }
            if (isBootSpaceDeleted) {
                try {
                    Settings.Global.putInt(resolver, "setupwizard_vivo_space_new_status", 1);
                    Settings.Global.putInt(resolver, "setupwizard_vivo_space_status", 1);
                    Settings.System.putInt(resolver, "com.vivo.branotro.TEST_STATE", 2);
                    // The cached status changes only after all three writes succeed; a
                    // SecurityException from missing write permission leaves the cache as it was.
                    mBootOpenStatusValue = 1;
                    LogUtils.debug(TAG, "reGrantBootPrivacyAgreement: re-grant BOOT_SPACE_STR");
                } catch (SecurityException e) {
                    try {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement SecurityException", e);
                    } catch (Exception exx) {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement error", exx);
                    }
                } catch (Exception e) {
                    try {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement error when re-granting BOOT_SPACE_STR", e);
                    } catch (Exception exx) {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement error", exx);
                    }
                }
            } else {
                try {
                    Settings.Global.putInt(resolver, "setupwizard_vivo_space_status", 1);
                    Settings.System.putInt(resolver, "com.vivo.branotro.TEST_STATE", 2);
                    mBootOpenStatusValue = 1;
                    LogUtils.debug(TAG, "reGrantBootPrivacyAgreement: re-grant BOOT_EW_STR");
                } catch (SecurityException e) {
                    try {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement SecurityException", e);
                    } catch (Exception exx) {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement error", exx);
                    }
                } catch (Exception e) {
                    try {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement error when re-granting BOOT_EW_STR", e);
                    } catch (Exception exx) {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "reGrantBootPrivacyAgreement error", exx);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "reGrantBootPrivacyAgreement error", e);
        }
    }

    /**
     * Acts only when getBootSwitchStatus() reports 1, then clears whichever boot status key is
     * open. The new key is preferred: both keys go to 0 and the marker becomes 4; otherwise an
     * open old key goes to 0 and the marker becomes 3. Status 2 is cached so getBootSwitchStatus()
     * answers closed without rereading. With any other status it only resets the marker to 0, so a
     * later re-grant does nothing.
     */
    public static void cancelBootPrivacyAgreement() {
        try {
            int bootStatus = getBootSwitchStatus();
            LogUtils.debug(TAG, "cancelBootPrivacyAgreement bootSwitchStatus: " + bootStatus);
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            if (bootStatus == 1) {
                LogUtils.debug(TAG, "cancelBootPrivacyAgreement: cancel boot privacy agreement");
                try {
                    int newBoot = Settings.Global.getInt(resolver, "setupwizard_vivo_space_new_status", 3);
                    // The new key is read with default 3, so an absent key falls through to the
                    // old key. If neither key reads 1, nothing is written even though the status
                    // was 1.
                    if (newBoot == 1) {
                        Settings.Global.putInt(resolver, "setupwizard_vivo_space_new_status", 0);
                        Settings.Global.putInt(resolver, "setupwizard_vivo_space_status", 0);
                        // Here the cache is set before the marker write, so the cache already says
                        // closed even if the marker write that follows throws.
                        mBootOpenStatusValue = 2;
                        LogUtils.debug(TAG, "cancelBootPrivacyAgreement: try to set BOOT_SPACE_STR to CLOSE_STATUS");
                        Settings.System.putInt(resolver, "com.vivo.branotro.TEST_STATE", 4);
                    } else {
                        int oldBoot = Settings.Global.getInt(resolver, "setupwizard_vivo_space_status", 3);
                        if (oldBoot == 1) {
                            Settings.Global.putInt(resolver, "setupwizard_vivo_space_status", 0);
                            mBootOpenStatusValue = 2;
                            LogUtils.debug(TAG, "cancelBootPrivacyAgreement: try to set BOOT_EW_STR to CLOSE_STATUS");
                            Settings.System.putInt(resolver, "com.vivo.branotro.TEST_STATE", 3);
                        }
                    }
                } catch (SecurityException e) {
                    try {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "cancelBootPrivacyAgreement SecurityException  ", e);
                    } catch (Exception exx) {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "cancelBootPrivacyAgreement error", exx);
                    }
                } catch (Exception e) {
                    try {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "cancelBootPrivacyAgreement: error when trying to modify Settings.Global",
                                e);
                    } catch (Exception exx) {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "cancelBootPrivacyAgreement error", exx);
                    }
                }
            } else {
                try {
                    Settings.System.putInt(resolver, "com.vivo.branotro.TEST_STATE", 0);
                } catch (Exception e) {
                    try {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "cancelBootPrivacyAgreement boot switch close update settings error ", e);
                    } catch (Exception exx) {
                        LogUtils.errorWithThrowable("SystemInfoUtils",
                                "cancelBootPrivacyAgreement error", exx);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "cancelBootPrivacyAgreement error", e);
        }
    }

    /**
     * Returns "" in lite mode with no remote override, unlike getAaid(). Otherwise it returns the
     * cached AAID or a fresh IdentifierManager lookup, and an empty result is not kept as usable.
     */
    public static String getAaidCached() {
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return "";
        }
        try {
            String accessId = "";
            if (!TextUtils.isEmpty(cachedAaid)) {
                accessId = cachedAaid;
            } else {
                cachedAaid = IdentifierManager.getAAID(BaseLib.getContext());
                if (!TextUtils.isEmpty(cachedAaid)) {
                    accessId = cachedAaid;
                }
            }
            return accessId;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "getDirectAaid error = ", e);
        }
        return "";
    }

    /**
     * Derives 1 (open), 2 (closed) or 3 (any other value) from the setup-wizard settings. For
     * example, a provisioned device with the new key absent and the old key 0 gives state 0, which
     * is cached as 2. An unprovisioned device gives 0 and a read error gives -1, and both are read
     * again on the next call.
     */
    public static int getBootSwitchStatus() {
        LogUtils.debug(TAG, "getBootSwitchStatus");
        // Values 1, 2 and 3 are final for the process unless the cancel or re-grant methods
        // overwrite them.
        if (mBootOpenStatusValue != -2 && mBootOpenStatusValue != -1
                && mBootOpenStatusValue != 0) {
            LogUtils.debug(TAG, "getBootSwitchStatus != -2, mBootOpenStatusValue: " + mBootOpenStatusValue);
            return mBootOpenStatusValue;
        }

        try {
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            int state = 0;
            int provisioned = Settings.Global.getInt(contentResolver, "device_provisioned", 0);
            if (provisioned == 0) {
                LogUtils.debug(TAG, "BootSwitchStatus boot close status 0 ");
                mBootOpenStatusValue = 0;
            } else {
                state = Settings.Global.getInt(contentResolver, "setupwizard_vivo_space_new_status", 3);
                LogUtils.debug(TAG, "BootSwitchStatus status = " + state);
                // A value of 3, the default passed to getInt, covers an absent new key, and only
                // in that case is the older key consulted.
                if (state == 3) {
                    state = Settings.Global.getInt(contentResolver, "setupwizard_vivo_space_status", 3);
                    LogUtils.debug(TAG, "EwSwitchStatus ew status = " + state);
                }

                if (state == 1) {
                    mBootOpenStatusValue = 1;
                } else if (state == 0) {
                    mBootOpenStatusValue = 2;
                } else {
                    mBootOpenStatusValue = 3;
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "getBootSwitchStatus is error", e);
            mBootOpenStatusValue = -1;
        }

        LogUtils.debug(TAG, "getBootSwitchStatus mBootEwOpenStatusValue = " + mBootOpenStatusValue);
        return mBootOpenStatusValue;
    }

    /**
     * Device type cache; getDeviceType() always fills it with a non-empty value, so the reflective
     * lookup runs once.
     */
    private static String deviceType = "";

    /**
     * Calls a framework class's static getDeviceType() through reflection; an empty answer or a
     * missing class both become "phone". Callers compare the result with "foldable" and "tablet".
     */
    public static String getDeviceType() {
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        }

        try {
            Method getDeviceTypeMethod = Class.forName("android.util.FtDeviceInfo").
                    getDeclaredMethod("getDeviceType", null);
            getDeviceTypeMethod.setAccessible(true);
            String deviceInfo = (String) getDeviceTypeMethod.invoke(null, null);
            if (!TextUtils.isEmpty(deviceInfo)) {
                deviceType = deviceInfo;
            } else {
                deviceType = "phone";
            }
        } catch (Exception e) {
            LogUtils.debug(TAG, "getDeviceType is not rom ");
            deviceType = "phone";
        }
        return deviceType;
    }

    /**
     * In lite mode the AAID is returned only when the cached remote switch allows it. Otherwise
     * the cached value or a fresh IdentifierManager lookup is returned, and any exception yields
     * "".
     */
    public static String getAaid() {
        try {
            if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
                boolean allow = CachePreferences.getInstance().getBoolean(
                        "space_cc_open_aaid_oaid", false);
                if (!allow) {
                    return "";
                }
            }
            if (!TextUtils.isEmpty(cachedAaid)) {
                return cachedAaid;
            }

            cachedAaid = IdentifierManager.getAAID(BaseLib.getContext());

            if (TextUtils.isEmpty(cachedAaid)) {
                return "";
            }
            return cachedAaid;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils", "getDirectAaid error = ", e);
        }
        return "";
    }


    /**
     * Same gating and caching as getAaid(), applied to the OAID and its own cache.
     */
    public static String getDirectOaid() {
        try {
            if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
                boolean allow = CachePreferences.getInstance().getBoolean(
                        "space_cc_open_aaid_oaid", false);
                if (!allow) {
                    return "";
                }
            }
            if (!TextUtils.isEmpty(cachedOaid)) {
                return cachedOaid;
            }

            cachedOaid = IdentifierManager.getOAID(BaseLib.getContext());

            if (TextUtils.isEmpty(cachedOaid)) {
                return "";
            }
            return cachedOaid;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils", "getDirectOaid error = ", e);
        }
        return "";
    }


    /**
     * Has no lite-mode check; getVaidIdentifier() adds one. A non-empty VAID stays cached until
     * reset().
     */
    public static String getDirectVaid() {
        if (!TextUtils.isEmpty(cachedVaid)) {
            return cachedVaid;
        }
        try {
            cachedVaid = IdentifierManager.getVAID(BaseLib.getContext());
            if (TextUtils.isEmpty(cachedVaid)) {
                return "";
            }
            return cachedVaid;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils", "getDirectVaid error = ", e);
        }
        return "";
    }

    /**
     * Below Android 10 the id comes from DeviceIdProvider. From Android 10 on it is "" in lite
     * mode and on the maker's own phones, and otherwise it is the locally generated id from
     * getUuidIdentifier().
     */
    public static String getDeviceIdentifier(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return DeviceIdProvider.getDeviceId(context);
        } else {
            if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
                return "";
            }
            if (AppInfoUtils.isVivoPhone()) {
                return "";
            } else {
                return getUuidIdentifier();
            }
        }
    }

    /**
     * Invokes the SystemProperties.getInt found in the static initializer; a non-Integer result, a
     * missing method or an exception all give defVal.
     */
    @SuppressLint("PrivateApi")
    public static int getSystemPropertyInt(String key, int defVal) {
        try {
            if (getIntMethod != null) {
                LogUtils.debug(TAG, "getSystemProperties intMethod and sGetInt is not null");
                Object obj = getIntMethod.invoke(systemPropertiesClass, key, defVal);
                return obj instanceof Integer ? (Integer) obj : defVal;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemProperties",
                    "get(<int>), e = ", e);
        }
        return defVal;
    }

    /**
     * Lite mode always yields "" here, with no remote override; otherwise it does the same lookup
     * as getDirectOaid() and shares the OAID cache.
     */
    public static String getOaidCached() {
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return "";
        }

        try {
            String oaid = "";
            if (!TextUtils.isEmpty(cachedOaid)) {
                oaid = cachedOaid;
            } else {
                cachedOaid = IdentifierManager.getOAID(BaseLib.getContext());
                if (!TextUtils.isEmpty(cachedOaid)) {
                    oaid = cachedOaid;
                }
            }
            return oaid;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "getDirectOaid error = ", e);
        }
        return "";
    }

    public static String getBuildBbkVersion() {
        String sVersion = r("ro.build.version.bbk", "");
        if (TextUtils.isEmpty(sVersion)) {
            return "";
        }
        return sVersion;
    }

    /**
     * The null default passes through r(), so an unset property returns null rather than an empty
     * string.
     */
    public static synchronized String getVendorSerialNo() {
        return r("ro.vendor.vivo.serialno", null);
    }

    /**
     * The market-name property wins unless it is unset or literally "unknown", in which case
     * Build.MODEL is returned.
     */
    public static String getPhoneMarketName() {
        String phoneMarketName = r("ro.vivo.market.name", "unknown");
        if (!"unknown".equals(phoneMarketName)) {
            return phoneMarketName;
        }
        String phoneModelBuild = android.os.Build.MODEL;
        return phoneModelBuild;
    }

    /**
     * The first result stays cached for the process. For example, a new key that is absent (read
     * as 3) and an old key of 0 give "0"; both keys absent or holding other values give "".
     */
    public static String getBootAgreementFlag() {
        if (cachedPrivacyFlag != null) {
            return cachedPrivacyFlag;
        }
        Context context = BaseApplication.getInstance();
        ContentResolver contentResolver = context.getContentResolver();
        // "1" when the new boot setting holds a value, "0" when only the old one does
        int flag = Settings.Global.getInt(contentResolver, "setupwizard_vivo_space_new_status", 3);
        if (flag == 1 || flag == 0) {
            cachedPrivacyFlag = "1";
            return cachedPrivacyFlag;
        }
        flag = Settings.Global.getInt(contentResolver, "setupwizard_vivo_space_status", 3);
        if (flag == 1 || flag == 0) {
            cachedPrivacyFlag = "0";
            return cachedPrivacyFlag;
        }
        cachedPrivacyFlag = "";
        return cachedPrivacyFlag;
    }

    /**
     * Reads the product model property and falls back to a second property. For a fixed set of
     * model codes the result is replaced by the market name with spaces removed, so a market name
     * "Name X1" becomes "NameX1".
     */
    public static String getProductModelForDisplay() {
        String productModel = r("ro.vivo.product.model", "");
        if (TextUtils.isEmpty(productModel)) {
            productModel = r("ro.product.model.bbk", "");
        }
        if ("PD1124".equals(productModel) || "PD1121".equals(productModel) ||
                "PD1007C".equals(productModel) || "PD1007".equals(productModel) ||
                "PD1115".equals(productModel) || "PD1110".equals(productModel) ||
                "PD1203".equals(productModel) || "PD1206".equals(productModel) ||
                "PD1207W".equals(productModel) || "PD1007B".equals(productModel) ||
                "PD1208".equals(productModel) || "PD1209".equals(productModel) ||
                "PD1203T".equals(productModel) || "PD1124T".equals(productModel)) {
            productModel = getPhoneMarketName().replace(" ", "");
        }
        return productModel;
    }

    /**
     * Only an unset or empty property gives "unknown"; otherwise the raw value is returned.
     */
    public static String getProductModel() {
        String productModel = r("ro.product.model", "");
        if (TextUtils.isEmpty(productModel)) {
            productModel = "unknown";
        }
        return productModel;
    }

    /**
     * True on OS 14 and later, the release from which the newer system styles apply.
     */
    public static boolean isNewOsVersion() {
        return getSystemOsVersion2() >= 14.0f;
    }

    /**
     * True when the system carries the maker's OS version property, which only its phones set.
     */
    public static boolean isBrandPhoneByProperty() {
        return !TextUtils.isEmpty(r("ro.vivo.os.version", null));
    }

    /**
     * Parses the OS version property as a float: "14.0" gives 14.0 and "13" gives 13.0. A value
     * with two dots such as "14.0.1" fails to parse and gives 0.0, as does a missing property.
     */
    public static float getSystemOsVersion2() {
        float systemOsVersion = 0.0f;
        String osVersion = r("ro.vivo.os.version", null);
        LogUtils.debug(TAG, "getSystemOsVersion " + osVersion);
        if (TextUtils.isEmpty(osVersion)
                || osVersion.length() <= 0) {
            return systemOsVersion;
        }

        try {
            systemOsVersion = Float.parseFloat(osVersion);
        } catch (NumberFormatException e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "getSystemOsVersion() Exception:", e);
        }
        return systemOsVersion;
    }

    /**
     * Looks up SystemProperties.get(String) by reflection on every call instead of caching it. An
     * exception or a null or empty result returns the caller's default, which may itself be null.
     */
    public static String r(String key, String value) {
        String str = value;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class);
            str = (String) getMethod.invoke(null, key);
        } catch (Exception e) {
            TrackParametersCreator.logException("getSystemProperties() Exception=", TAG, e);
        }

        if (str == null || str.length() == 0) {
            return value;
        } else {
            return str;
        }
    }

    /**
     * Derives a short number from the last two hex digits of the VAID: "…3f" gives 63, returned as
     * "63", and "…0a" gives "10". "…07" gives 7, a single digit, so "" is returned. Below Android
     * 10, in lite mode, with no VAID or with a non-hex tail, the result is also "".
     */
    public static String getTempIdentifier() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String vaid = SystemInfoUtils.getVaidIdentifier();
            if (!TextUtils.isEmpty(vaid)) {
                if (vaid.length() > 1) {
                    String key = vaid.substring(vaid.length() - 2);
                    try {
                        long uid = Long.parseLong(key, 16);
                        if (("" + uid).length() > 1) {
                            return "" + uid;
                        }
                    } catch (NumberFormatException e) {
                        LogUtils.error(TAG, "getTempIdentifier NumberFormatException");
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns an id kept in UuidPreferences and creates one on first use. A new id is a random
     * UUID with dashes removed; it is stored with a fixed marker prefix, encrypted by AesUtils,
     * and returned without the prefix. Later calls decrypt the stored value and strip the marker,
     * and a decrypted value that lacks the marker is replaced by a constant.
     */
    public static String getUuidIdentifier() {
        if (!TextUtils.isEmpty(sCachedUuid)) {
            return sCachedUuid;
        }
        String uuid = "";
        String uuidReplace = "";
        boolean isAesFinish = UuidPreferences.getInstance().getBoolean("UUID_AESCGM_NEW", false);
        uuid = UuidPreferences.getInstance().getString("UUID", "");

        // One-time migration guarded by a preference flag: a value stored with the ECB routine is
        // decrypted and written back with encrypt(). The flag is set first, so the migration is
        // not retried even if a later step throws.
        if (!TextUtils.isEmpty(uuid) && !isAesFinish) {
            UuidPreferences.getInstance().putBoolean("UUID_AESCGM_NEW", true);

            String decrypted = AesUtils.getInstance().decryptEcb(uuid);
            UuidPreferences.getInstance().putString("UUID", AesUtils.getInstance().encrypt(decrypted));

            if (!TextUtils.isEmpty(decrypted)) {
                if (decrypted.contains("vivo")) {
                    uuidReplace = decrypted.replace("vivo", "");
                } else {
                    uuidReplace = "123456789010000";
                }
                sCachedUuid = uuidReplace;
                return sCachedUuid;
            }
        }

        // An empty stored value means no id exists yet. Otherwise decrypt() is used; if it yields
        // an empty string, uuidReplace stays "" and nothing is cached, so the next call tries
        // again.
        if (TextUtils.isEmpty(uuid)) {
            String uuidTemp = UUID.randomUUID().toString();
            if (TextUtils.isEmpty(uuidTemp)) {
                uuidTemp = "100000000000010";
            }
            uuid = uuidTemp.replaceAll("-", "");
            UuidPreferences.getInstance().putString("UUID", AesUtils.getInstance().encrypt("vivo" + uuid));
            uuidReplace = uuid;
        } else {
            uuid = AesUtils.getInstance().decrypt(uuid);
            if (!TextUtils.isEmpty(uuid)) {
                if (uuid.contains("vivo")) {
                    uuidReplace = uuid.replace("vivo", "");
                } else {
                    uuidReplace = "123456789010000";
                }
            }
        }
        sCachedUuid = uuidReplace;
        return sCachedUuid;
    }

    /**
     * A legacy id exists only below Android 10; later releases get "".
     */
    public static String getLegacyIdentifier() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return DeviceIdProvider.getLegacyDeviceId();
        } else {
            return "";
        }
    }

    public static String getVaidIdentifier() {
        if(LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return "";
        } else {
            return getDirectVaid();
        }
    }

    /**
     * Cached series bucket; null until getVivoSeries() first runs.
     */
    private static String vivoSeries = null;

    /**
     * Buckets the product series property by prefix into one of three fixed values. A missing
     * property or one that matches neither prefix falls back to the third value; the match is
     * case-sensitive and the result is cached.
     */
    public static String getVivoSeries() {
        if (TextUtils.isEmpty(vivoSeries)) {
            String series = r("ro.vivo.product.series",
                    "VIVO");

            LogUtils.debug(TAG, "vivoSeries: " + series);
            if (TextUtils.isEmpty(series)) {
                vivoSeries = "VIVO";
                return vivoSeries;
            }
            if (series.startsWith("IQOO")) {
                vivoSeries = "IQOO";
            } else if (series.startsWith("NEX")) {
                vivoSeries = "NEX";
            } else {
                vivoSeries = "VIVO";
            }
        }
        LogUtils.debug(TAG, "vivoSeries = " + vivoSeries);
        return vivoSeries;
    }

    /**
     * Works on Android 15 and later only. It looks for getWindowControllerCallback among the
     * declared methods of the window's superclass and invokes it, then finds a method by name on
     * the returned callback and invokes that for the free-form answer. A missing first method is
     * logged, and any exception gives false.
     */
    public static boolean isWindowFreeformMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return false;
        }
        Object vivoFreeformStatus = null;
        Window window = activity.getWindow();
        try {
            Method registerActivityObserverMethod = null;
            if (window.getClass().getSuperclass() != null) {
                for (Method superMethod : window.getClass().getSuperclass().getDeclaredMethods()) {
                    if (superMethod != null && "getWindowControllerCallback".equals(superMethod.getName())) {
                        registerActivityObserverMethod = superMethod;
                    }
                }
            }
            if (registerActivityObserverMethod != null) {
                vivoFreeformStatus = registerActivityObserverMethod.invoke(window, null);
                if (vivoFreeformStatus != null) {
                    for (Method getClassMethod : vivoFreeformStatus.getClass().getDeclaredMethods()) {
                        if (getClassMethod != null && "isInVivoFreeformMode".equals(getClassMethod.getName())) {
                            registerActivityObserverMethod = getClassMethod;
                        }
                    }
                    Boolean result = (Boolean) registerActivityObserverMethod.invoke(vivoFreeformStatus, null);
                    return result;
                }
            } else {
                LogUtils.error(TAG,
                        "<isWindowModeFreeForm> registerActivityObserver not implement in IActivityManager");
            }

        } catch (Exception e) {
            LogUtils.errorWithThrowable("SystemInfoUtils",
                    "<isWindowModeFreeForm> registerActivityObserver-e = ", e);
        }
        return false;
    }

    /**
     * Refreshes mBootEwOpenStatus from getBootSwitchStatus(); when the status is 1, it records the
     * boot agreement in SettingPreferences and marks privacy as agreed. Separately, a stored
     * background config request time above 0 outside lite mode also marks privacy as agreed, but
     * this does not change the returned value.
     */
    public static boolean isBootEwSwitchOpened() {
        LogUtils.debug(TAG, "isBootEwSwitchOpened start" + " mBootEwOpenStatus = " + mBootEwOpenStatus);
        int bootEwSwitchStatus = SystemInfoUtils.getBootSwitchStatus();
        LogUtils.debug(TAG, "isBootEwSwitchOpened status = " + bootEwSwitchStatus);
        mBootEwOpenStatus = bootEwSwitchStatus == 1;
        if (mBootEwOpenStatus) {
            SettingPreferences.getInstance().putBoolean(IS_PRIVACY_AGREEMENT_BY_BOOT, true);
            LogUtils.debug(TAG, "isBootEwSwitchOpened and set IS_PRIVACY_AGREEMENT = true");
            PrivacyUtils.Companion.setPrivacyAgreed(true);
        }
        long requestTime = SettingPreferences.getInstance().getLong(
                "com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", 0L);
        if (requestTime > 0 && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
            LogUtils.debug(TAG, "already request network and set IS_PRIVACY_AGREEMENT = true");
            PrivacyUtils.Companion.setPrivacyAgreed(true);
        }
        LogUtils.debug(TAG, "isBootEwSwitchOpened after mBootEwOpenStatus = " + mBootEwOpenStatus);
        return mBootEwOpenStatus;
    }

    /**
     * Combines several heuristics and returns true if any one of them holds, so a single match is
     * enough.
     */
    public static boolean isRunningOnEmulator(ContextWrapper contextWrapper) {
        Intent intent = new Intent();
        // If no activity resolves this dial intent, that counts toward the emulator result, so a
        // device with no dialer app is reported as an emulator too.
        intent.setData(Uri.parse("tel:123456"));
        intent.setAction("android.intent.action.DIAL");

        ComponentName componentName = intent.resolveActivity(contextWrapper.getPackageManager());
        boolean dialer = componentName != null;

        boolean carrier = false;
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) contextWrapper.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String operator = telephonyManager.getNetworkOperatorName();
                if (!TextUtils.isEmpty(operator)) {
                    carrier = "android".equals(operator.toLowerCase());
                }
            }
        } catch (Exception e) {}

        // Build fields are matched against fixed prefixes and substrings, some of them
        // case-insensitively after toLowerCase().
        boolean checkBuild = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator");

        boolean checkQEmulator = false;
        // The serial is read only when READ_PHONE_STATE is granted. If getSerial() throws, the
        // serial stays "", which matches neither value.
        if (ContextCompat.checkSelfPermission(contextWrapper, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String serial = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    serial = Build.getSerial();
                } catch (Throwable ignored) {

                }
            } else {
                serial = Build.SERIAL ;
            }
            checkQEmulator = "android".equalsIgnoreCase(serial) || "unknown".equalsIgnoreCase(serial);
        }

        final boolean result = Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || (carrier)
                || (!dialer);

        return result || checkBuild || checkQEmulator;
    }
}
