/*
 * Holds one element of a business card, such as its code, name, light and dark icon URLs and
 * display order, as mapped by Gson. It is Parcelable, and its write and read sides must stay in
 * the same field order. The nullable showOrder is written behind a presence int.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BizCardElement(
    @SerializedName(value = "elementCode")
    val elementCode: String? = null,
    @SerializedName(value = "elementName")
    val elementName: String? = null,
    @SerializedName(value = "elementLightIcon")
    val elementLightIcon: String? = null,
    @SerializedName(value = "elementDarkIcon")
    val elementDarkIcon: String? = null,
    @SerializedName(value = "showOrder")
    val showOrder: Int? = 0,
) : Parcelable {
    /**
     * The read order mirrors writeToParcel. The presence flag for showOrder comes first, and a 0
     * flag restores null rather than the constructor default of 0.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementCode)
        parcel.writeString(elementName)
        parcel.writeString(elementLightIcon)
        parcel.writeString(elementDarkIcon)
        if (showOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // showOrder is a val, so the null check above smart-casts it and no !! is needed,
            // unlike the var fields in the sibling classes.
            parcel.writeInt(showOrder)
        }
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<BizCardElement> {
        override fun createFromParcel(parcel: Parcel): BizCardElement {
            return BizCardElement(parcel)
        }

        override fun newArray(size: Int): Array<BizCardElement?> {
            return arrayOfNulls(size)
        }
    }
}
