/*
 * Gson target for one store in a nearest-store list, holding its address, distance, link, name and
 * phone as strings.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

/**
 * 最近门店的实体类
 */
public final class NearestStoreBean {
    @SerializedName("detailAddress")
    private String mDetailAddress;
    /**
     * Kept as the string the server sends; no numeric parsing happens here.
     */
    @SerializedName("distance")
    private String mDistance;
    @SerializedName("link")
    private String mLink;
    @SerializedName("name")
    private String mName;
    /**
     * Has no getter and is readable only through toString.
     */
    @SerializedName("phone")
    private String mPhone;

    public final String getDetailAddress() {
        return this.mDetailAddress;
    }

    public final String getDistance() {
        return this.mDistance;
    }

    public final String getLink() {
        return this.mLink;
    }

    public final String getName() {
        return this.mName;
    }

    @Override
    public final String toString() {
        // The builder holds every field up to the opening quote of mPhone; it is passed with
        // mPhone and the closing "'}" to d_2.a, whose result is returned.
        return android.support.v4.media.d_2.a(new StringBuilder("NearestStoreBean{mDetailAddress='").append(this.mDetailAddress)
                .append("', mDistance='").append(this.mDistance).append("', mLink='").append(this.mLink)
                .append("', mName='").append(this.mName)
                .append("', mPhone='"), this.mPhone, "'}");
    }
}
