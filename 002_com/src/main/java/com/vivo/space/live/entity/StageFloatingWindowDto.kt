/*
 * Holds a stage floating window entry from JSON, either a coupon or a points countdown chosen by
 * type, and flattens it into an Android Parcel and back. Every field is written unconditionally,
 * with no presence flags, in the order writeToParcel uses and the private Parcel constructor
 * reads. Because the two non-null strings are always written, reading them back with non-null
 * assertions relies on that order staying matched.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an object can be built from only the fields at hand; sort is
 * private and only leaves the object through the parcel.
 */
data class StageFloatingWindowDto(
    /**
     * 优惠券图片地址
     */
    @SerializedName("imageUrl")
    var imageUrl: String? = "",
    /**
     * 积分任务编号
     */
    @SerializedName("integralUuid")
    val integralUuid: String = "",
    /**
     * 积分浮窗倒计时 分钟
     */
    @SerializedName("minute")
    val minute: Int = 0,
    /**
     * 积分浮窗倒计时 秒
     */
    @SerializedName("second")
    val second: Int = 0,
    /**
     * 排序
     */
    @SerializedName("sort")
    private var sort: Int = 0,
    /**
     * -1 错误类型 1 优惠券 2积分
     */
    @SerializedName("type")
    var type: Int = 0,
    /**
     * 优惠券名称
     */
    @SerializedName("stageFloatingWindowName")
    val prizeName: String = "",
    /**
     * id
     */
    @SerializedName("id")
    var id: Long = 0L,
    /**
     * 状态 0 未领取 1已领取
     */
    @SerializedName("receiveStatus")
    var receiveStatus: Int = 0
) : Parcelable {

    /**
     * The order is imageUrl, integralUuid, minute, second, sort, type, prizeName, id,
     * receiveStatus; only imageUrl may come back null, while integralUuid and prizeName are
     * asserted non-null.
     */
    private constructor(parcel: Parcel) :
            this(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )

    /**
     * Writes plain values with no null flags: the nullable imageUrl relies on writeString's own
     * null handling, and every other property is non-null.
     */
    override fun writeToParcel(parcel: Parcel, dstClass: Int) {
        with(parcel) {
            writeString(imageUrl)
            writeString(integralUuid)
            writeInt(minute)
            writeInt(second)
            writeInt(sort)
            writeInt(type)
            writeString(prizeName)
            writeLong(id)
            writeInt(receiveStatus)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StageFloatingWindowDto> {
        override fun createFromParcel(parcel: Parcel): StageFloatingWindowDto {
            return StageFloatingWindowDto(parcel)
        }

        override fun newArray(size: Int): Array<StageFloatingWindowDto?> {
            return arrayOfNulls(size)
        }
    }
}
