/*
 * Holds one process-wide country setting in static state, COUNTRY_CN until setCountry replaces it;
 * getCountry, isOverSea and getRegionCode all read that same field.
 */
package com.evmerel.account.base.utils;

public class CountryConfigManager {

    public static final String TAG = "Device";
    //默认代码都是国内版
    public static CountryConfig sCountryConfig = CountryConfig.COUNTRY_CN;
    public static boolean sIsOverSea;

    public static CountryConfig getCountry() {
        VALog.i(TAG, "sCountry=" + sCountryConfig);
        return sCountryConfig;
    }

    public static boolean isOverSea() {
        // Recomputed on every call, so it follows the latest setCountry; any value other than
        // COUNTRY_CN counts as overseas.
        sIsOverSea = sCountryConfig != CountryConfig.COUNTRY_CN;
        VALog.i(TAG, "sIsOverSea=" + sIsOverSea);
        return sIsOverSea;
    }

    public static String getRegionCode() {
        String  regionCode;
        // 按枚举序号映射地区码，其余序号均按国内处理
        switch (sCountryConfig.ordinal()) {
            case 1:
                regionCode = "IN";
                break;
            case 2:
                regionCode = "SG";
                break;
            default:
                regionCode = "CN";
        }
        return regionCode;
    }

    public static void setCountry(CountryConfig country) {
        CountryConfigManager.sCountryConfig = country;
    }
}
