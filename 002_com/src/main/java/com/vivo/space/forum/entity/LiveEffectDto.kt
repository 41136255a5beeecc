/*
 * Holds a live effect's md5, name and url as nullable strings, filled from JSON by SerializedName
 * keys and sent between components as a Parcelable; equals, hashCode and the Parcel format all use
 * the three fields in the same order.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveEffectDto(
    @SerializedName("liveEffectMd5")
    var liveEffectMd5: String?,
    @SerializedName("liveEffectName")
    var liveEffectName: String?,
    @SerializedName("liveEffectUrl")
    var liveEffectUrl: String?,
) : Parcelable {

    override fun toString(): String {
        return "LiveEffectDto(liveEffectMd5=$liveEffectMd5, liveEffectName=$liveEffectName, liveEffectUrl=$liveEffectUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveEffectDto) return false
        if (this.liveEffectMd5 != other.liveEffectMd5) return false
        if (this.liveEffectName != other.liveEffectName) return false
        if (this.liveEffectUrl != other.liveEffectUrl) return false
        return true
    }

    /**
     * A null field adds 0, so an instance whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = liveEffectMd5?.hashCode() ?: 0
        result = 31 * result + (liveEffectName?.hashCode() ?: 0)
        result = 31 * result + (liveEffectUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes the three strings in declaration order; createFromParcel passes its three reads
     * positionally to the constructor, so both orders must stay aligned or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(liveEffectMd5)
        parcel.writeString(liveEffectName)
        parcel.writeString(liveEffectUrl)
    }

    companion object CREATOR : Parcelable.Creator<LiveEffectDto> {
        override fun createFromParcel(parcel: Parcel): LiveEffectDto {
            return LiveEffectDto(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveEffectDto?> {
            return arrayOfNulls(size)
        }
    }
}
