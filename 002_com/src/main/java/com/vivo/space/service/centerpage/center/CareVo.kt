/*
 * Holds one care product offer, with its code, name, purchase permission, icon, tip text and
 * button label, as mapped by Gson. It is Parcelable for passing through Bundles. Fields are
 * written and read in declaration order, and the nullable buyAuth is framed by a presence int.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CareVo(
    @SerializedName(value = "productCode")
    var productCode: String?,
    @SerializedName(value = "productName")
    var productName: String?,
    @SerializedName(value = "buyAuth")
    var buyAuth: Int?,
    @SerializedName(value = "productIconUrl")
    var productIconUrl: String?,
    @SerializedName(value = "tip")
    var tip: String?,
    @SerializedName(value = "tipSuffix")
    var tipSuffix: String?,
    @SerializedName(value = "buttonText")
    var buttonText: String?,
) : Parcelable {
    /**
     * buyAuth comes third here, matching its position in writeToParcel. Its flag int is read
     * first, and 0 means null. Example: buyAuth 1 is written as 1, 1 and read back as 1.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        // buyAuth is a var, so it cannot be smart-cast and needs !! after the null check.
        if (buyAuth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buyAuth!!)
        }
        parcel.writeString(productIconUrl)
        parcel.writeString(tip)
        parcel.writeString(tipSuffix)
        parcel.writeString(buttonText)
    }

    companion object CREATOR : Parcelable.Creator<CareVo> {
        /**
         * Declared to return a nullable CareVo, but the constructor call always yields an
         * instance.
         */
        override fun createFromParcel(parcel: Parcel): CareVo? {
            return CareVo(parcel)
        }

        override fun newArray(size: Int): Array<CareVo?> {
            return arrayOfNulls(size)
        }
    }
}
