/*
 * One store entry filled by Gson from the JSON keys detailAddress, distance, link, name and phone,
 * with a getter for every field except the phone.
 */
package app.fenlalin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Store门店信息
 */
public final class ServiceCenterStore {
    @SerializedName("detailAddress")
    private String mDetailAddress;
    /**
     * Stored as text, not a number, so it is shown as received with no parsing.
     */
    @SerializedName("distance")
    private String mDistance;
    @SerializedName("link")
    private String mLink;
    @SerializedName("name")
    private String mName;
    /**
     * The phone number is parsed but reaches only toString, because no getter exposes it.
     */
    @SerializedName("phone")
    private String mPhone;

    public final String getDetailAddress() {
        return mDetailAddress;
    }

    public final String getDistance() {
        return mDistance;
    }

    public final String getLink() {
        return mLink;
    }

    public final String getName() {
        return mName;
    }

    @Override
    public final String toString() {
        return "ServiceCenterStoreData{" + "mDetailAddress='" + mDetailAddress + '\'' + ", mDistance='" + mDistance
                + '\'' + ", mLink='" + mLink + '\'' + ", mName='" + mName + '\'' + ", mPhone='" + mPhone + '\'' + '}';
    }
}
