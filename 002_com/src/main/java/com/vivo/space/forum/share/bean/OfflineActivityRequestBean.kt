/*
 * Request body for submitting an offline activity, serialized by Gson under @SerializedName keys
 * equal to the property names. It is also Parcelable. Its Parcel constructor reads eight values in
 * the order writeToParcel writes them, turning a null string into "".
 */
package com.vivo.space.forum.share.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * When built by toRequestBean, activityDate and signUpDeadline hold the editor's dates divided by
 * 1000, and contactOpenId holds the selected contact's userId.
 */
data class OfflineActivityRequestBean(
    @SerializedName("theme")
    var theme: String = "",
    @SerializedName("province")
    var province: String = "",
    @SerializedName("city")
    var city: String = "",
    @SerializedName("activityDate")
    var activityDate: Long = 0,
    @SerializedName("signUpDeadline")
    var signUpDeadline: Long = 0,
    @SerializedName("bannerImageId")
    var bannerImageId: String = "",
    @SerializedName("text")
    var text: String = "",
    @SerializedName("contactOpenId")
    var contactOpenId: String = ""
) : Parcelable {
    /**
     * Order must match writeToParcel exactly: three strings, two longs, then three strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )


    /**
     * Every property is written, so no presence flags are needed here, unlike the editor bean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(theme)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeLong(activityDate)
        parcel.writeLong(signUpDeadline)
        parcel.writeString(bannerImageId)
        parcel.writeString(text)
        parcel.writeString(contactOpenId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfflineActivityRequestBean> {
        override fun createFromParcel(parcel: Parcel): OfflineActivityRequestBean {
            return OfflineActivityRequestBean(parcel)
        }

        override fun newArray(size: Int): Array<OfflineActivityRequestBean?> {
            return arrayOfNulls(size)
        }
    }
}
