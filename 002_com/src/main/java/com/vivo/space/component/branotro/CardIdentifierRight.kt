/*
 * Describes one rights entry shown on a card: name, icon, description and its link, a showLink
 * value, link text, and a link type and URL. Gson fills it from JSON, and it is parceled as an
 * element of CardIdentifierDto's list. Nullable Ints carry presence markers, while strings do not.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardIdentifierRight(
    @SerializedName("rightsName")
    val rightsName: String?,

    @SerializedName("rightsIcon")
    val rightsIcon: String?,

    @SerializedName("rightsDesc")
    val rightsDesc: String?,

    @SerializedName("rightsDescLink")
    val rightsDescLink: String?,

    @SerializedName("showLink")
    val showLink: Int?,

    @SerializedName("linkText")
    val linkText: String?,

    @SerializedName("linkType")
    val linkType: Int?,

    @SerializedName("linkUrl")
    val linkUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rightsName)
        parcel.writeString(rightsIcon)
        parcel.writeString(rightsDesc)
        parcel.writeString(rightsDescLink)
        // showLink is written as marker plus value. For example, 1 becomes ints 1,1 and null
        // becomes a single 0, keeping a missing value distinct from 0.
        if (showLink != null) {
            parcel.writeInt(1)
            parcel.writeInt(showLink)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(linkText)
        // linkType uses the same marker scheme. It sits after linkText, so the reader must consume
        // linkText before this marker.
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

    companion object CREATOR : Parcelable.Creator<CardIdentifierRight> {
        override fun createFromParcel(parcel: Parcel): CardIdentifierRight {
            // The eight reads follow the write order exactly: four strings, marker and showLink,
            // linkText, marker and linkType, then linkUrl.
            return CardIdentifierRight(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardIdentifierRight?> {
            return arrayOfNulls(size)
        }
    }
}
