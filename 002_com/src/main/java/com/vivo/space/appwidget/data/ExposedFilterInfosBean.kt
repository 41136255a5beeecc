/*
 * Holds one card item's content ids, position and exposure state. Gson reads it from JSON by the
 * serialized names, and it travels between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the six fields in the same order.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 各个卡片推荐内容位置信息
 *
 * [contentId] 页面内的指定卡片数据id
 * [contentType] 数据类型 -1无类型
 * [positionNum] 当前曝光列表或网格，点击内容的位置下标
 * [overExpose] 是否已上报过曝光
 * [fixedPositionNo] 结构位置信息
 */
data class ExposedFilterInfosBean(
    @SerializedName("contentId")
    var contentId: Int,
    @SerializedName("realId")
    var realId: String?,
    @SerializedName("contentType")
    var contentType: Int,
    @SerializedName("positionNum")
    var positionNum: Int,
    @SerializedName("overExpose")
    var overExpose: Boolean,
    @SerializedName("fixedPositionNo")
    var fixedPositionNo: Int,
): Parcelable {
    /**
     * The no-argument constructor fills in defaults: contentId 0, an empty realId, contentType -1
     * (no type), positionNum 0, overExpose false and fixedPositionNo -1.
     */
    constructor(): this(
        0, "", -1, 0, false, -1
    )


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout that createFromParcel reads back. Adding or
     * reordering a field needs the same change in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contentId)
        // realId may be null, and writeString/readString carry null through unchanged.
        parcel.writeString(realId)
        parcel.writeInt(contentType)
        parcel.writeInt(positionNum)
        // The Boolean is stored as an int, 1 for true and 0 for false. Reading treats any nonzero
        // value as true.
        parcel.writeInt(if (overExpose) 1 else 0)
        parcel.writeInt(fixedPositionNo)
    }

    companion object CREATOR : Parcelable.Creator<ExposedFilterInfosBean> {
        override fun createFromParcel(parcel: Parcel): ExposedFilterInfosBean {
            return ExposedFilterInfosBean(
                contentId = parcel.readInt(),
                realId = parcel.readString(),
                contentType = parcel.readInt(),
                positionNum = parcel.readInt(),
                overExpose = parcel.readInt() != 0,
                fixedPositionNo = parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ExposedFilterInfosBean?> {
            return arrayOfNulls(size)
        }
    }
}
