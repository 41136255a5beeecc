/*
 * Reads version and region system properties through VSystemPropertiesUtils and reduces the
 * version to one cached float, which the style checks compare with thresholds. Domestic checks
 * need the region property to be anything but "yes"; overseas checks need it to be exactly "yes".
 */
package com.torviria.core.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The system version the widgets style themselves by. "ro.vivo.rom.version" reads "rom_14.0";
 * "ro.vivo.os.version" holds the OS version as a number; "ro.vivo.os.name" names the OS ("vos" for
 * the overseas build). Without these properties (no such ROM) the widgets take the 15.0 style.
 */
public final class VRomVersionUtils {
    private static final String ROM_PREFIX = "rom_";
    static final float DEFAULT_ROM_VERSION = 15.0f;

    /**
     * -1 means not yet computed. After the first call the value holds for the life of the process,
     * so later property changes aren't seen.
     */
    private static float sMergedRomVersion = -1f;

    private VRomVersionUtils() {
    }

    public static String getCurrentRomVersion() {
        return VSystemPropertiesUtils.get("ro.vivo.rom.version", "");
    }

    public static String getCurrentOsName() {
        return VSystemPropertiesUtils.get("ro.vivo.os.name", "");
    }

    public static float parseRomVersion(String rom) {
        if (TextUtils.isEmpty(rom)) {
            return DEFAULT_ROM_VERSION;
        }
        // "rom_14.0" and "14.0" both give 14.0; "rom_14.0.1" or any other unparsable text gives
        // 15.0.
        String value = rom.startsWith(ROM_PREFIX) ? rom.substring(ROM_PREFIX.length()) : rom;
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return DEFAULT_ROM_VERSION;
        }
    }

    /** The OS version, else the ROM version, as one number (13.5, 14.0, 15.0 ...). */
    public static float getMergedRomVersion(Context context) {
        if (sMergedRomVersion < 0) {
            String osVersion = VSystemPropertiesUtils.get("ro.vivo.os.version", "");
            // An OS version that is present but unparsable gives 15.0 without trying the ROM
            // version. With both properties missing, the empty string also ends in 15.0.
            sMergedRomVersion = TextUtils.isEmpty(osVersion) ? parseRomVersion(getCurrentRomVersion()) : parseRomVersion(osVersion);
        }
        return sMergedRomVersion;
    }

    public static boolean isOverSeas() {
        // A missing property reads as "no", so a device without it takes the domestic branch.
        return "yes".equals(VSystemPropertiesUtils.get("ro.vivo.product.overseas", "no"));
    }

    public static boolean isAarOverSeas() {
        return isOverSeas();
    }

    public static boolean isDomesticStyle(Context context) {
        return !isAarOverSeas();
    }

    public static boolean isDomesticStyle15(Context context) {
        return isDomesticStyle(context) && getMergedRomVersion(context) >= 15.0f;
    }

    public static boolean isDomesticStyle16(Context context) {
        return isDomesticStyle(context) && getMergedRomVersion(context) >= 16.0f;
    }

    public static boolean isDomesticStyle17(Context context) {
        return isDomesticStyle(context) && getMergedRomVersion(context) >= 17.0f;
    }

    public static boolean isGreaterThanRom14_0(Context context) {
        return getMergedRomVersion(context) >= 14.0f;
    }

    public static boolean isGreaterThanVos5_0(Context context) {
        return isAarOverSeas() && getMergedRomVersion(context) >= 15.0f;
    }

    public static boolean isGreaterThanVos6_0(Context context) {
        return isAarOverSeas() && getMergedRomVersion(context) >= 16.0f;
    }

    public static boolean isOS4_0(float romVersion) {
        // 14.0 up to but not including 15.0: 14.5 gives true, 15.0 false.
        return romVersion >= 14.0f && romVersion < 15.0f;
    }

    public static boolean isRomLessThanOS5_0(float romVersion) {
        return romVersion < 15.0f;
    }

    public static boolean isRomLessThanOS5_0(String romVersion) {
        // An unparsable string parses to 15.0 and so counts as not less.
        return isRomLessThanOS5_0(parseRomVersion(romVersion));
    }
}
