package com.evmerel.account.base.passport;

import com.torviria.core.utils.VSystemPropertiesUtils;

import java.util.Locale;

/**
 * The region the passport pages and requests are for. country and region come from the device
 * ("ro.product.country.region", else the locale); countryCode is the one the user picked.
 */
public final class RegionConfig {
    public static String sCountry = readCountry();
    public static String country = sCountry;
    public static String region = sCountry;
    public static String countryCode = sCountry;

    private RegionConfig() {
    }

    private static String readCountry() {
        String value = VSystemPropertiesUtils.get("ro.product.country.region", "");
        if (value.isEmpty()) {
            value = Locale.getDefault().getCountry();
        }
        return value.isEmpty() ? "CN" : value.toUpperCase(Locale.ROOT);
    }

    public static boolean isChinaMainland() {
        return "CN".equalsIgnoreCase(region);
    }

    public static boolean isOverseas() {
        return !isChinaMainland();
    }

    /** Region choice is offered overseas only. */
    public static boolean isEnabled() {
        return isOverseas();
    }
}
