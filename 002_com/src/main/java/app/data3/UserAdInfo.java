/*
 * Gson-mapped holder whose two fields are written to the JSON keys "openid" and "adSpace". It has
 * setters only.
 */
package app.data3;

import com.google.gson.annotations.SerializedName;

public final class UserAdInfo {
    @SerializedName("openid")
    private String openId;

    @SerializedName("adSpace")
    private String adSpace;

    public final void setAdSpace(String str) {
        this.adSpace = str;
    }

    public final void setOpenId(String str) {
        this.openId = str;
    }
}
