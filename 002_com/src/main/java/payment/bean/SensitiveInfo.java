/*
 * Holds the name, ID number and phone parsed from the reply; the class declares no accessors.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;

public final class SensitiveInfo {
    @SerializedName("name")
    private String mName;
    @SerializedName("idNo")
    private String mIdNo;
    @SerializedName("phone")
    private String mPhone;
}
