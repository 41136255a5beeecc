package com.torviria.core.utils;

/** Features the system build declares. */
public final class VFeatureUtils {
    private VFeatureUtils() {
    }

    /** The office (pad desktop) layouts of the 6.0 feature set, on the tablet builds that declare it. */
    public static boolean isFeatureOffice6_0() {
        return VDeviceUtils.isPad() && VSystemPropertiesUtils.get("ro.vivo.office.version", 0) >= 6;
    }
}
