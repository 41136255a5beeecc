/*
 * Holds an activity's id and name, read by Gson and moved through a Parcel as a flagged Int
 * followed by a string, in an order that writeToParcel and CREATOR must keep identical.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServInsurCareActivityDto(
    @SerializedName("id")
    private val id: Int?,
    @SerializedName("name")
    private val name: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServInsurCareActivityDto> = object : Parcelable.Creator<ServInsurCareActivityDto> {
            override fun createFromParcel(parcel: Parcel): ServInsurCareActivityDto {
                // The flag is read before the value: a written null id leaves only 0 in the
                // parcel, so the second readInt is skipped and name is read next.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val name = parcel.readString()
                return ServInsurCareActivityDto(id, name)
            }

            override fun newArray(size: Int): Array<ServInsurCareActivityDto?> = arrayOfNulls(size)
        }
    }
}
