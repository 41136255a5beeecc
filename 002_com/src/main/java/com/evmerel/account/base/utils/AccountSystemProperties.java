/*
 * Holds one instance, built when the class loads, with the country code taken from
 * RegionConfig.country and the product series read once from a system property.
 */
package com.evmerel.account.base.utils;

import com.evmerel.account.base.passport.RegionConfig;
import com.torviria.core.utils.VSystemPropertiesUtils;

/** Device facts the account requests carry: the product series and the region's country code. */
public final class AccountSystemProperties {
    private static final AccountSystemProperties INSTANCE = new AccountSystemProperties();

    /**
     * Captured at class load, so a later change to RegionConfig.country is not seen here.
     */
    public final String countryCode;
    private final String productSeries;

    private AccountSystemProperties() {
        countryCode = RegionConfig.country;
        // Empty string when the property is unset.
        productSeries = VSystemPropertiesUtils.get("ro.vivo.product.series", "");
    }

    public static AccountSystemProperties getInstance() {
        return INSTANCE;
    }

    public String getProductSeries() {
        return productSeries;
    }
}
