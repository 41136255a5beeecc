/*
 * Holds one device-card payload that Gson fills from the JSON keys in the annotations, and carries
 * it between Android components as a Parcelable. Each nullable nested object or list is written
 * behind an int marker, 1 for present and 0 for null. createFromParcel reads the same fields in
 * the same order. writeToParcel and createFromParcel must change together, or every later field is
 * read from the wrong position.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AllDeviceBean(
    @SerializedName("deviceInfoDto")
    val deviceInfoDto: DeviceInfoDto?,
    @SerializedName("careTitle")
    val careTitle: String?,
    @SerializedName("bannerInfo")
    val bannerInfo: String?,
    @SerializedName("rightsCategories")
    val rightsCategories: List<RightsCategoriesDto?>?,
    @SerializedName("cardIdentifierDto")
    val cardIdentifierDto: CardIdentifierDto?,
    @SerializedName("cardCommonIcons")
    val cardCommonIcons: List<CardCommonIcons?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null deviceInfoDto writes only 0. On reading, that 0 makes the reader skip
        // DeviceInfoDto.CREATOR and pass null, so no bytes of a nested object are expected.
        if (deviceInfoDto != null) {
            parcel.writeInt(1)
            deviceInfoDto.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no marker: Parcel.writeString records null itself and readString returns
        // it.
        parcel.writeString(careTitle)
        parcel.writeString(bannerInfo)
        if (rightsCategories != null) {
            parcel.writeInt(1)
            // writeTypedList writes a count and then each element, with its own null flag per
            // element. This matches createTypedArrayList on the read side.
            parcel.writeTypedList(rightsCategories)
        } else {
            parcel.writeInt(0)
        }
        if (cardIdentifierDto != null) {
            parcel.writeInt(1)
            cardIdentifierDto.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (cardCommonIcons != null) {
            parcel.writeInt(1)
            parcel.writeTypedList(cardCommonIcons)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<AllDeviceBean> {
        override fun createFromParcel(parcel: Parcel): AllDeviceBean {
            // Kotlin evaluates arguments left to right, so this reads in write order. Each readInt
            // consumes a presence marker before the nested read it guards.
            return AllDeviceBean(
                if (parcel.readInt() != 0) DeviceInfoDto.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.createTypedArrayList(RightsCategoriesDto.CREATOR) else null,
                if (parcel.readInt() != 0) CardIdentifierDto.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.createTypedArrayList(CardCommonIcons.CREATOR) else null
            )
        }

        override fun newArray(size: Int): Array<AllDeviceBean?> {
            return arrayOfNulls(size)
        }
    }
}
