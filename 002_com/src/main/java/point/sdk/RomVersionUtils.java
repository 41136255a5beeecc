/*
 * Decides whether the device runs Funtouch OS from the OS version and OS name, caching both in
 * static fields. The static block ends by setting osVersion to -1, so the first isFuntouchOs call
 * does the lookup. Overseas devices get false at once. Otherwise the version comes from
 * android.os.FtBuild on Android Q and later, falling back to the ro.vivo.rom.version property
 * through readRomVersion. Only a version of 13 or more leads on to the name check.
 */
package point.sdk;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class RomVersionUtils {
    private static String osName;
    private static float osVersion;

    static {
        float romValue = 0.0F;
        float parsedRom = 0.0F;
        float versionValue;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                romValue = readRomVersion();
                versionValue = 0.0F;
            } else {
                Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class, String.class);
                method.setAccessible(true);
                String rom = (String) method.invoke(null, "ro.vivo.rom", "@><@");
                String romVersion = (String) method.invoke(null, "ro.vivo.rom.version", "@><@");
                if (TextUtils.isEmpty("rom_")) {
                    versionValue = 0.0F;
                } else {
                    parsedRom = Float.parseFloat(rom.substring(4));
                    romValue = Float.parseFloat(romVersion.substring(4));
                    versionValue = romValue;
                    romValue = parsedRom;
                }
            }
        } catch (Exception e) {
            LogUtils.error("RomVersionUtils", "get SystemProperties ro.vivo.rom/ro.vivo.rom.version failed.");
            versionValue = romValue;
            romValue = parsedRom;
        }
        if (!(romValue >= 3.0F)) {
            int compare = versionValue > 3.0F ? 1 : versionValue == 3.0F ? 0 : -1;
        }
        osVersion = -1.0F;
    }

    /**
     * Returns -1 on any failure: a missing SystemProperties method, a value of four or fewer
     * characters, or text after the first four characters that isn't a number.
     */
    private static float readRomVersion() {
        float aFloat = -1;
        try {
            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class, String.class);
            method.setAccessible(true);
            String osVersion = (String) method.invoke(null, "ro.vivo.rom.version", "@><@");
            aFloat = Float.parseFloat(osVersion.substring(4));
        } catch (Exception e) {
            LogUtils.info("RomVersionUtils", "getOsVersionBelowArdQ error :" + e);
        }
        return aFloat;
    }

    public static boolean isFuntouchOs() {
        if (SystemPropertiesUtils.isOverseas()) {
            return false;
        } else {
            // The lookup repeats on each call until a positive version is stored; once it is
            // cached, the sources are not read again.
            if (!(osVersion > 0)) {
                boolean androidRomVersionGT13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                if (androidRomVersionGT13) {
                    try {
                        Class<?> ftbuild = Class.forName("android.os.FtBuild");
                        osVersion = Float.parseFloat((String) ftbuild.getMethod("getOsVersion").invoke(null));
                    } catch (Exception e) {
                        LogUtils.info("RomVersionUtils", "getOsVersion error :" + e);
                    }
                }
                // Reached when FtBuild is missing or fails, or the SDK is below Q. A version
                // parsed as 0 from FtBuild is kept and skips this fallback.
                if (osVersion < 0) {
                    osVersion = readRomVersion();
                }
            }
            // For example, a version of 12.5 returns false without reading the name, while 13.0
            // goes on to compare the name.
            if (osVersion >= 13.0f) {
                String os = "";
                // osName is cached only once it is non-empty; an empty result leaves both sources
                // to be tried again on the next call.
                if (!TextUtils.isEmpty(osName)) {
                    os = osName;
                } else {
                    boolean androidRomVersionGT13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                    if (androidRomVersionGT13) {
                        try {
                            Class<?> ftbuild = Class.forName("android.os.FtBuild");
                            osName = (String) ftbuild.getMethod("getOsName").invoke(null);
                        } catch (Exception e) {
                            LogUtils.info("RomVersionUtils", "getOsVersion error :" + e);
                        }
                    }
                    if (TextUtils.isEmpty(osName)) {
                        try {
                            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class, String.class);
                            method.setAccessible(true);
                            osName = (String) method.invoke(null, "ro.vivo.os.name", "");
                        } catch (Exception e) {
                            LogUtils.info("RomVersionUtils", "getOsVersionBelowArdQ error :" + e);
                        }
                    }
                    os = osName;
                }
                // The match is exact and case-sensitive; a null or empty name gives false.
                return "Funtouch".equals(os);
            }
            return false;
        }
    }
}
