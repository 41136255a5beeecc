/*
 * Holds a phone number and a verification code, mapped to JSON keys for Gson. It makes them
 * Parcelable by writing and reading the two strings in the same order.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtherOrderRequestDto(
    @SerializedName("userPhone")
    private val userPhone: String?,
    @SerializedName("verificationCode")
    private val verificationCode: String?
) :Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(userPhone)
        p0.writeString(verificationCode)
    }

    companion object{
        @JvmField
        val CREATOR = OtherOrderRequestDtoCreator()
    }

    class OtherOrderRequestDtoCreator :Parcelable.Creator<OtherOrderRequestDto>{
        /**
         * Reads userPhone and then verificationCode, matching writeToParcel. Changing the order on
         * either side would swap the two values.
         */
        override fun createFromParcel(p0: Parcel): OtherOrderRequestDto {
            return OtherOrderRequestDto(
                p0.readString(),
                p0.readString()
            )
        }

        override fun newArray(p0: Int): Array<OtherOrderRequestDto?> {
            return arrayOfNulls(p0)
        }

    }
}
