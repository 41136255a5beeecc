/*
 * Device and ROM queries built on reflection. getProperty reads system properties with a fallback.
 * isLowPowerMode chooses between PowerManager and a settings value, based on the OS name that
 * android.os.FtBuild reports. getDeviceType caches a type from android.util.FtDeviceInfo, with
 * "phone" as the default. The static initializer computes isMtk and, below Android Q, a multi-SIM
 * flag, then logs both.
 */
package sysutil;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;

import java.lang.reflect.Method;

public final class SystemUtils2 {
    /**
     * Cache for getDeviceType; empty until the first call, then the ROM value or "phone".
     */
    private static String deviceType;
    /**
     * Set once at class load from the product-solution property.
     */
    private static boolean isMtk;

    static {
        getProperty("ro.vivo.op.entry", "no").contains("CTCC");
        ModelUpgradeManager.getInstance().getReporter();
        String performanceBoard = getProperty("ro.vivo.product.solution", "");
        "QCOM".equals(performanceBoard);
        isMtk = "MTK".equals(performanceBoard);
        boolean isMulSimCard = false;
        try {
            // The multi-SIM lookup runs only below Android Q; on later versions, or after any
            // reflection failure, the flag stays false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Class<?> telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
                Method methodTelephonyManagerGetDefault = telephonyManagerClass.getMethod("getDefault");
                Object telephonyManagerGetDefault = null;
                if (null != methodTelephonyManagerGetDefault) {
                    telephonyManagerGetDefault = methodTelephonyManagerGetDefault.invoke(null);
                    Method methodIsMultiSim = telephonyManagerClass.getMethod("isMultiSimEnabled");
                    if (methodIsMultiSim != null) {
                        isMulSimCard = (boolean) methodIsMultiSim.invoke(telephonyManagerGetDefault);
                    }
                }
            }
        } catch (Exception e) {
        }
        ModelUpgradeLog.debug("SystemUtils","isMtk " + isMtk + " isMulSimCard " + isMulSimCard);
    }

    public static String getProperty(String key, String def) {
        String value = def;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getString = cls.getMethod("get", String.class);
            value = (String) getString.invoke(null, key);
        } catch (Exception e) {
            ModelUpgradeLog.errorWithThrowable("SystemUtils","Exception:" + e, e);
        }
        // The one-argument get has no default, so def is applied here: a null or empty property,
        // or a reflection failure, returns def.
        return value == null || value.length() == 0 ? def : value;
    }

    public static boolean isLowPowerMode(Context context) {
        if (context == null) {
            return false;
        }
        // reading the flag initializes VivoRomInfo
        int romFlag = VivoRomInfo.romFlag;
        boolean isVos = false;
        try {
            isVos = "vos".equals((String) Class.forName("android.os.FtBuild").getMethod("getOsName").invoke(null));
        } catch (Exception e) {
            ModelUpgradeLog.info("d","isVos() Exception:" + e);
        }
        // When FtBuild reports the matching OS name, PowerManager decides; otherwise the
        // power_save_type setting does.
        if (isVos) {
            PowerManager pw = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pw != null) {
                return pw.isPowerSaveMode();
            }
            return false;
        }
        // A missing setting reads as 1, which is not low power, and a read failure falls through
        // to false.
        try {
            // power_save_type 2 counts as low power mode
            return Settings.System.getInt(context.getContentResolver(), "power_save_type", 1) == 2;
        } catch (Exception e) {
            ModelUpgradeLog.error("SystemUtils","checkLowPowerMode : Exception:" + e);
        }
        return false;
    }

    public static String getDeviceType() {
        // Only a non-empty cached value short-circuits; after a failed lookup the cache holds
        // "phone", so reflection is not tried again.
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        }
        try {
            Class<?> cls = Class.forName("android.util.FtDeviceInfo");
            Method method = cls.getDeclaredMethod("getDeviceType");
            method.setAccessible(true);
            deviceType = (String) method.invoke(null);
        } catch (Exception e0) {
            ModelUpgradeLog.debug("SystemUtils","getDeviceType is not rom ");
        }
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "phone";
        }
        return deviceType;
    }


}
