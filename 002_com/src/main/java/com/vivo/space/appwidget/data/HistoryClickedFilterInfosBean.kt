/*
 * Holds one card item that was clicked before, with its ids and position. Gson reads it from JSON,
 * and it is passed as a Parcelable. writeToParcel and CREATOR.createFromParcel handle its five
 * fields in one shared order.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 页面内各个卡片历史点击过的内容位置信息
 *
 * [contentId] 页面内的指定卡片数据id
 * [contentType] 数据类型 -1无类型
 * [positionNum] 当前曝光列表或网格，点击内容的位置下标
 * [fixedPositionNo] 结构位置信息
 */
data class HistoryClickedFilterInfosBean(
    @SerializedName("contentId")
    var contentId: Int,
    @SerializedName("realId")
    var realId: String?,
    @SerializedName("contentType")
    var contentType: Int,
    @SerializedName("positionNum")
    var positionNum: Int,
    @SerializedName("fixedPositionNo")
    var fixedPositionNo: Int,
): Parcelable {
    /**
     * The default instance has contentId 0, an empty realId, contentType -1 (no type), positionNum
     * 0 and fixedPositionNo -1.
     */
    constructor(): this(
        0, "", -1, 0, -1
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads fields in exactly this order, so any change here must be mirrored
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contentId)
        parcel.writeString(realId)
        parcel.writeInt(contentType)
        parcel.writeInt(positionNum)
        parcel.writeInt(fixedPositionNo)
    }

    companion object CREATOR : Parcelable.Creator<HistoryClickedFilterInfosBean> {
        /**
         * The named arguments follow the write order, and realId stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): HistoryClickedFilterInfosBean {
            return HistoryClickedFilterInfosBean(
                contentId = parcel.readInt(),
                realId = parcel.readString(),
                contentType = parcel.readInt(),
                positionNum = parcel.readInt(),
                fixedPositionNo = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HistoryClickedFilterInfosBean?> {
            return arrayOfNulls(size)
        }
    }


}
