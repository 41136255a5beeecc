/*
 * Carries four trace strings read from JSON and can be passed as either a hand-written Parcelable
 * or a Serializable.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TraceDto(
    @SerializedName("requestId")
    val requestId: String? = "",
    @SerializedName("abId")
    val abId: String? = "",
    @SerializedName("aiScore")
    val aiScore: String? = "",
    @SerializedName("algoInfo")
    val algoInfo: String? = "",
) : Parcelable, Serializable {
    /**
     * Reads the strings in the same order writeToParcel writes them, so swapping either order puts
     * values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(abId)
        dest.writeString(aiScore)
        dest.writeString(algoInfo)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static creator field it needs to unparcel.
     */
    companion object CREATOR : Parcelable.Creator<TraceDto> {
        override fun createFromParcel(parcel: Parcel): TraceDto {
            return TraceDto(parcel)
        }

        override fun newArray(size: Int): Array<TraceDto?> {
            return arrayOfNulls(size)
        }
    }

}
