/*
 * Holds global registration settings as static fields: service endpoints built from a base host
 * chosen by device country, an enabled flag, three status numbers and a window bounded by
 * quietStart and quietEnd. The two window setters keep quietStart strictly below quietEnd. Each
 * rejects any value that would break that order and returns whether the value was accepted.
 */
package com.vivo.branotro;

public class WarrantyConfig {
    public static boolean enabled;
    public static int quietEnd;
    public static int quietStart;
    public static int STATUS_ACTIVE;
    public static int STATUS_DONE;
    public static int STATUS_IDLE;
    public static String baseUrl;
    public static final String agreementUrl;
    public static final String queryUrl;
    public static final String registerUrl;
    public static final String submitUrl;

    static {
        baseUrl = "http://warranty.vivoglobal.com";
        // Devices reporting country code RU get a regional base host instead of the default one.
        if ("RU".equals(DeviceUtils.getCountryCode())) {
            baseUrl = "http://ru-warranty.vivoglobal.com";
        }
        // The four endpoints are final and are built once, at class load, so a later assignment to
        // baseUrl does not change them.
        registerUrl = WarrantyConfig.baseUrl+"/warranty/v3/register";
        queryUrl = WarrantyConfig.baseUrl+"/warranty/v3/register/query";
        agreementUrl = WarrantyConfig.baseUrl+"/warranty/v3/agreement/query";
        submitUrl = WarrantyConfig.baseUrl+"/warranty/v3/userinfo/submit";
        WarrantyConfig.enabled = false;
        WarrantyConfig.quietStart = 34200;
        WarrantyConfig.quietEnd = 79200;
        WarrantyConfig.STATUS_IDLE = 0;
        WarrantyConfig.STATUS_ACTIVE = 1;
        WarrantyConfig.STATUS_DONE = 2;
    }

    public WarrantyConfig() {
        super();
    }

    /**
     * For example, with quietEnd at 79200, setQuietStart(80000) returns false and leaves
     * quietStart unchanged.
     */
    public static boolean setQuietStart(int startTime) {
        boolean b = startTime < WarrantyConfig.quietEnd;
        if (b) {
            WarrantyConfig.quietStart = startTime;
        }

        return b;
    }

    /**
     * Mirrors setQuietStart: the new end is accepted only if it is strictly greater than the
     * current start.
     */
    public static boolean setQuietEnd(int endTime) {
        boolean b = WarrantyConfig.quietStart < endTime;
        if (b) {
            WarrantyConfig.quietEnd = endTime;
        }

        return b;
    }

    public static void setEnabled(boolean enabled) {
        WarrantyConfig.enabled = enabled;
    }
}
