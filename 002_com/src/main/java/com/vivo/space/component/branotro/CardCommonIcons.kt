/*
 * Describes one common card icon: a name, three icon variants named by theme and active state, and
 * a link type and URL. Gson fills it from JSON, and it travels through parcels in the field order
 * fixed by writeToParcel.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardCommonIcons(
    @SerializedName("iconName")
    val iconName: String?,

    @SerializedName("iconDarkNoActive")
    val iconDarkNoActive: String?,

    @SerializedName("iconLightNoActive")
    val iconLightNoActive: String?,

    @SerializedName("iconLightActive")
    val iconLightActive: String?,

    @SerializedName("linkType")
    val linkType: Int?,

    @SerializedName("linkUrl")
    val linkUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconName)
        parcel.writeString(iconDarkNoActive)
        parcel.writeString(iconLightNoActive)
        parcel.writeString(iconLightActive)
        // linkType is a nullable Int, so a 1/0 marker precedes it. For example, linkType 5 writes
        // 1 then 5, while null writes just 0.
        if (linkType != null) {
            parcel.writeInt(1)
            parcel.writeInt(linkType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardCommonIcons> {
        override fun createFromParcel(parcel: Parcel): CardCommonIcons {
            // The reads mirror writeToParcel: four strings, the marker-guarded linkType, then
            // linkUrl. Reordering either side shifts every later field.
            return CardCommonIcons(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardCommonIcons?> {
            return arrayOfNulls(size)
        }
    }
}
