/*
 * Describes a link as a type code and a URL; Gson reads it, and it can be sent through a Parcel or
 * through Java serialization.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The defaults of 0 and an empty string give a usable no-argument instance, but linkUrl can still
 * be null when it comes from JSON or a Parcel.
 */
data class LinkTypeDto(
    @SerializedName("linkType") val linkType: Int = 0,
    @SerializedName("linkUrl") val linkUrl: String? = ""
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkTypeDto) return false

        if (linkType != other.linkType) return false
        if (linkUrl != other.linkUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = linkType.hashCode()
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkTypeDto(linkType=$linkType, linkUrl=$linkUrl)"
    }

    /**
     * Writes linkType, then linkUrl; createFromParcel reads them in the same order, so both
     * methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(linkType)
        dest.writeString(linkUrl)
    }

    companion object CREATOR : Parcelable.Creator<LinkTypeDto> {
        override fun createFromParcel(parcel: Parcel): LinkTypeDto {
            return LinkTypeDto(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LinkTypeDto?> {
            return arrayOfNulls(size)
        }
    }

}
