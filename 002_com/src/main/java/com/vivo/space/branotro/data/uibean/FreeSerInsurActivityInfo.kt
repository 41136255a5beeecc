/*
 * Holds one activity's pricing, period and SKU fields from JSON and parcels all thirteen in
 * declaration order. Seven nullable numbers carry a 0/1 flag before writeInt, writeFloat or
 * writeLong. activityDto and exchangeDto carry a flag before their own writeToParcel, and the four
 * strings rely on writeString's null handling. CREATOR reads the same sequence, so the two methods
 * must change together.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FreeSerInsurActivityInfo(
    @SerializedName("acceptPeriod")
    val acceptPeriod: Int?,
    @SerializedName("acceptPeriodUnit")
    val acceptPeriodUnit: String?,
    @SerializedName("activityDto")
    val activityDto: ActivityDto?,
    @SerializedName("activityType")
    val activityType: String?,
    @SerializedName("exchangeDto")
    val exchangeDto: ExchangeDto?,
    @SerializedName("marketPrice")
    val marketPrice: Float?,
    @SerializedName("salePrice")
    val salePrice: Float?,
    @SerializedName("serviceDueTime")
    val serviceDueTime: Long?,
    @SerializedName("servicePeriod")
    val servicePeriod: Int?,
    @SerializedName("servicePeriodUnit")
    val servicePeriodUnit: String?,
    @SerializedName("skuCode")
    val skuCode: String?,
    @SerializedName("skuId")
    val skuId: Int?,
    @SerializedName("state")
    val state: Int?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Example: acceptPeriod 12 with acceptPeriodUnit null gives int 1, int 12, then a null string.
     * A null acceptPeriod gives only int 0 before the string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        if (acceptPeriod == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeInt(acceptPeriod)
        }
        writeString(acceptPeriodUnit)
        if (activityDto == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            // The nested object writes its own fields inline here. Its length in the parcel
            // varies, so every later field depends on it reading back exactly what it wrote.
            activityDto.writeToParcel(dest, flags)
        }
        writeString(activityType)
        if (exchangeDto == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            exchangeDto.writeToParcel(dest, flags)
        }
        // marketPrice and salePrice are written with writeFloat, so the reader must call readFloat
        // for both at these positions.
        if (marketPrice == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeFloat(marketPrice)
        }
        if (salePrice == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeFloat(salePrice)
        }
        // serviceDueTime is the only Long field, and CREATOR reads it with readLong at the
        // matching position.
        if (serviceDueTime == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeLong(serviceDueTime)
        }
        if (servicePeriod == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeInt(servicePeriod)
        }
        writeString(servicePeriodUnit)
        writeString(skuCode)
        if (skuId == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeInt(skuId)
        }
        if (state == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            writeInt(state)
        }
    }

    companion object CREATOR : Parcelable.Creator<FreeSerInsurActivityInfo> {
        override fun createFromParcel(source: Parcel) = source.run {
            // These thirteen arguments are evaluated left to right. Each readInt flag check runs
            // just before the value it guards, which keeps the reads aligned with writeToParcel.
            FreeSerInsurActivityInfo(
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else ActivityDto.CREATOR.createFromParcel(source),
                readString(),
                if (readInt() == 0) null else ExchangeDto.CREATOR.createFromParcel(source),
                if (readInt() == 0) null else readFloat(),
                if (readInt() == 0) null else readFloat(),
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readInt(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FreeSerInsurActivityInfo>(size)
    }
}
