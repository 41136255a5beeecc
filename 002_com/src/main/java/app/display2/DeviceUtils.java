/*
 * Lazily builds one shared instance that reads device feature attributes and a system property
 * once, in its constructor, and exposes the space level. A separate static check decides whether
 * system effects are on from the ROM version and a debug property. Each read in the constructor
 * has its own try block, so a failure leaves that value at its default and the later reads still
 * run.
 */
package app.display2;

import android.os.FtBuild;
import android.os.SystemProperties;
import android.util.FtFeature;

import log.util.FreLog;

/**
 * 设备基本信息工具类
 */
public final class DeviceUtils {
    /**
     * Runs once, under the lock in getInstance; systemEffectType and deviceType are static, but
     * this is the only place that assigns them.
     */
    private DeviceUtils() {
        try {
            if (FtFeature.isFeatureSupport("vivo.software.systemeffect")) {
                systemEffectType = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.software.systemeffect",
                        "system_effect_type", "0"));
                FreLog.logInfo(TAG, "system effect type = " + systemEffectType);
            }
        } catch (Exception e) {
            FreLog.logError(TAG, "system effect type error = " + e.getMessage());
        }
        try {
            deviceType = (String) ReflectUtils2.invokeSystemProperty(DEVICE_TYPE, "phone");
            FreLog.logInfo(TAG, "deviceType = " + deviceType);
        } catch (Exception e) {
            FreLog.logError(TAG, "deviceType e : " + e.getMessage());
        }
        try {
            if (FtFeature.isFeatureSupport("vivo.software.spacesystem")) {
                // Stays -1 when the feature is absent or its attribute does not parse as an int.
                spaceLevel = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.software.spacesystem", "level", "-1"));
            }
        } catch (Exception e) {
            FreLog.logError(TAG, "system space type error = " + e.getMessage());
        }
    }

    private static final int VERSION_OSE_NORMAL = 16;
    private static final int VERSION_OSE_INTL = 7;
    private static final String TAG = "DeviceUtils";
    private static final String DEVICE_TYPE = "ro.vivo.device.type";
    private static String deviceType = "phone";
    private int spaceLevel = -1;

    /**
     * 单例模式，双重检查加锁
     */
    private static volatile DeviceUtils instance;

    /**
     * 获取系统特效类型
     */
    private static int systemEffectType;

    /**
     * Static and independent of the singleton: with ROM version 12 on a non-overseas build the
     * threshold is 16, so it returns false whatever the property says; the property counts as true
     * when unset.
     */
    public static boolean isSystemEffectSwitchOn() {
        //系统特效在指定ROM版本以上 默认开启
        if (FtBuild.getRomVersion() >= (FtBuild.isOverSeas() ? VERSION_OSE_INTL : VERSION_OSE_NORMAL) &&
                SystemProperties.getBoolean("persist.debug.systemeffect.switch", true)) {
            return true;
        }
        return false;
    }

    public final int getSpaceLevel() {
        return spaceLevel;
    }

    public static DeviceUtils getInstance() {
        if (instance == null) {
            synchronized (DeviceUtils.class) {
                if (instance == null) {
                    instance = new DeviceUtils();
                }
            }
        }
        return instance;
    }
}
