/*
 * Pairs a model label and a member label with an optional list of CardIdentifierRight entries.
 * Gson fills it from JSON, and it is nested inside AllDeviceBean's parcel.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardIdentifierDto(
    @SerializedName("modelLabel")
    val modelLabel: String?,
    @SerializedName("memberLabel")
    val memberLabel: String?,
    @SerializedName("cardIdentifierRights")
    val cardIdentifierRights: List<CardIdentifierRight?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelLabel)
        parcel.writeString(memberLabel)
        // The list is guarded by a 1/0 marker, so a null list stays null and an empty list comes
        // back empty.
        if (cardIdentifierRights != null) {
            parcel.writeInt(1)
            parcel.writeTypedList(cardIdentifierRights)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardIdentifierDto> {
        override fun createFromParcel(parcel: Parcel): CardIdentifierDto {
            // The two labels are read first, then the marker decides whether createTypedArrayList
            // runs with CardIdentifierRight.CREATOR.
            return CardIdentifierDto(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.createTypedArrayList(CardIdentifierRight.CREATOR) else null
            )
        }

        override fun newArray(size: Int): Array<CardIdentifierDto?> {
            return arrayOfNulls(size)
        }
    }
}
