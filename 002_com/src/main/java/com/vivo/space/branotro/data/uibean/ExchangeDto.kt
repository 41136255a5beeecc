/*
 * Holds a time window and two strings from JSON and parcels them. Each nullable Long gets a 0/1
 * flag before its value, the strings go straight through writeString, and CREATOR reads them in
 * the same order.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExchangeDto(
    @SerializedName("beginTime") val beginTime: Long?,
    @SerializedName("endTime") val endTime: Long?,
    @SerializedName("exchangeCode") val exchangeCode: String?,
    @SerializedName("label") val label: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // For a beginTime of 5 the parcel gets int 1 and then long 5. For null it gets only int 0,
        // so the reader skips readLong.
        if (beginTime == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeLong(beginTime)
        }
        if (endTime == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeLong(endTime)
        }
        writeString(exchangeCode)
        writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<ExchangeDto> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Any nonzero flag counts as present.
            ExchangeDto(
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readLong(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ExchangeDto>(size)
    }
}
