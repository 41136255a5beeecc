/*
 * An address record mapped by Gson, where each @SerializedName gives a field's JSON key; for
 * example, JSON "id" fills addressId. There are setters but no getters, so the values are read out
 * through serialization.
 */
package app.report2;

import com.google.gson.annotations.SerializedName;

public final class AddressBean {

    @SerializedName("id")
    private long addressId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("receiverName")
    private String receiverName;

    @SerializedName("mobilePhone")
    private String mobilePhone;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("area")
    private String area;

    @SerializedName("detailAddress")
    private String detailAddress;

    /**
     * Kept as a string, just as the JSON carries it, not as a boolean.
     */
    @SerializedName("hasDefault")
    private String hasDefault;

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setHasDefault(String hasDefault) {
        this.hasDefault = hasDefault;
    }

    public void setMobilePhone(String mobilePhone){
        this.mobilePhone=mobilePhone;
    }


    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
