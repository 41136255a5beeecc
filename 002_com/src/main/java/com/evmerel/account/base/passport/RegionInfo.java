/*
 * Gson model for one region entry, filled by reflection since it has getters only.
 */
package com.evmerel.account.base.passport;

import com.google.gson.annotations.SerializedName;

public class RegionInfo {
    @SerializedName(value = "regionCode")
    private String regionCode;
    @SerializedName(value = "regionPhoneCode")
    private String regionPhoneCode;
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "regionName")
    private String regionName;

    /**
     * Returns 0 when the JSON has no code key.
     */
    public final int getCode() {
        return code;
    }

    public final String getRegionCode() {
        return regionCode;
    }

    public final String getRegionName() {
        return regionName;
    }

    public final String getRegionPhoneCode() {
        return regionPhoneCode;
    }
}
