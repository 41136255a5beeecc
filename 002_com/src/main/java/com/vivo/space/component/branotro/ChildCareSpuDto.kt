/*
 * Holds the two image links and the name of one child entry of a care product, and parcels them as
 * three strings in field order; CareSpuInfoDto embeds that encoding inside its own list format.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChildCareSpuDto(
    @SerializedName("darkImg")
    val darkImg: String?,
    @SerializedName("lightImg")
    val lightImg: String?,
    @SerializedName("spuName")
    val spuName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed because writeString encodes null, but the order darkImg,
     * lightImg, spuName must match the reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(darkImg)
        parcel.writeString(lightImg)
        parcel.writeString(spuName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildCareSpuDto> = ChildCareSpuDtoCreator()
    }

    class ChildCareSpuDtoCreator : Parcelable.Creator<ChildCareSpuDto> {
        override fun createFromParcel(parcel: Parcel): ChildCareSpuDto {
            // The three reads run left to right, so they land in the same order as they were
            // written.
            return ChildCareSpuDto(
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChildCareSpuDto?> {
            return arrayOfNulls(size)
        }

    }

}
