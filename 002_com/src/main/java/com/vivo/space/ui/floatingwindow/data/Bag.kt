/*
 * Describes a bag entry (status, link and image URLs, promotion code) decoded from JSON and made
 * Parcelable. Its Parcel constructor reads the fields in the same order writeToParcel writes them.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The defaults of -1 and empty strings apply only when a Kotlin caller omits arguments. The Parcel
 * constructor passes every value, so a parceled null stays null. promotionCode is private but is
 * still parceled.
 */
data class Bag(
    @SerializedName("bagStatus")
    val bagStatus: Int? = -1,
    @SerializedName("bagUrl")
    val bagUrl: String? = "",
    @SerializedName("floatImgUrl")
    val floatImgUrl: String? = "",
    @SerializedName("layerImgUrl")
    val layerImgUrl: String? = "",
    @SerializedName("promotionCode")
    private val promotionCode: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // bagStatus is written as a presence flag plus value so that null survives the round trip,
        // whereas the strings carry null directly through writeString.
        if (bagStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bagStatus)
        }
        parcel.writeString(bagUrl)
        parcel.writeString(floatImgUrl)
        parcel.writeString(layerImgUrl)
        parcel.writeString(promotionCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Bag> {
            override fun createFromParcel(parcel: Parcel): Bag {
                return Bag(parcel)
            }

            override fun newArray(size: Int): Array<Bag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
