/*
 * Holds an OAID and openId that Gson writes as the JSON fields "oaid" and "openId"; it has only
 * setters.
 */
package com.vivo.space.lib.utils;

import com.google.gson.annotations.SerializedName;

public final class DeviceIdInfo {
    @SerializedName("oaid")
    private String oaid;

    @SerializedName("openId")
    private String openId;

    public final void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }
}
