/*
 * Reads ROM details through reflection on system properties and android.os.FtBuild. The static
 * initializer reads the ROM version properties, sets romFlag to 0 and sets romVersion to -2, the
 * marker for not yet read. getRomVersion replaces that marker on its first call and returns the
 * stored value after that.
 */
package sysutil;

import android.os.Build;
import android.text.TextUtils;

import app.upgrade2.ModelUpgradeLog;

import java.lang.reflect.Method;

public final class VivoRomInfo {
    /**
     * Not a compile-time constant, so reading it, as SystemUtils2.isLowPowerMode does, forces this
     * class's static initializer to run.
     */
    public static final int romFlag;
    /**
     * -2 means not yet read; getRomVersion stores the FtBuild value here, or -1.
     */
    private static float romVersion;

    static {
        romFlag = 0;
        float osVersion = 0.0f;
        float osVersionDouble = 0.0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            osVersion = VivoRomInfo.getOsVersionBelowQ();
        } else {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method setDisplayPowerMode = clazz.getDeclaredMethod("get", String.class, String.class);
                setDisplayPowerMode.setAccessible(true);
                String osName = (String) setDisplayPowerMode.invoke(null, "ro.vivo.rom", "@><@");
                String osVersionString =
                        (String) setDisplayPowerMode.invoke(null, "ro.vivo.rom.version", "@><@");
                if (!TextUtils.isEmpty("rom_")) {
                    osVersion = Float.parseFloat(osName.substring("rom_".length()));
                    osVersionDouble = Float.parseFloat(osVersionString.substring("rom_".length()));
                }
            } catch (Exception e) {
                ModelUpgradeLog.error("d","get SystemProperties ro.vivo.rom/ro.vivo.rom.version failed.");
            }
        }
        if (osVersion >= 3.0f || osVersionDouble >= 3.0f) {
            // romFlag stays 0
        }
        romVersion = -2f;
    }

    private static float getOsVersionBelowQ() {
        float version = -1f;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method setDisplayPowerMode = clazz.getDeclaredMethod("get", String.class, String.class);
            setDisplayPowerMode.setAccessible(true);
            String osVersionString = (String) setDisplayPowerMode
                    .invoke(null, "ro.vivo.rom.version", "@><@");
            // The part after a four-character prefix is parsed as a float, so "rom_3.0" gives 3.0;
            // a missing or malformed value leaves -1.
            version = Float.parseFloat(osVersionString.substring("rom_".length()));
        } catch (Exception e) {
            ModelUpgradeLog.info("d","getOsVersionBelowArdQ error :" + e);
        }
        return version;
    }

    public static float getRomVersion() {
        if (romVersion != -2) {
            return romVersion;
        }
        try {
            Class<?> c = Class.forName("android.os.FtBuild");
            Object o = c.getMethod("getRomVersion").invoke(null);
            // The reflected result is unboxed as a Float; any Throwable stores -1, so the lookup
            // is not repeated.
            romVersion = (float) o;
        } catch (Throwable t) {
            ModelUpgradeLog.errorWithThrowable("d","getRomVersion", t);
            romVersion = -1;
        }
        return romVersion;
    }

}
