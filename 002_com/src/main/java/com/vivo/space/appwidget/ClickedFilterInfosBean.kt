/*
 * Holds a content id and type pair, both defaulting to 0 and mapped by Gson names, and parcels
 * them as two plain ints with no null handling.
 */
package com.vivo.space.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClickedFilterInfosBean(
    @SerializedName("contentId")
    var contentId: Int = 0,
    @SerializedName("contentType")
    var contentType: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        // 描述序列化时可能包含的特殊特性，通常返回 0
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 将对象实例写入 Parcel
        parcel.writeInt(contentId)
        parcel.writeInt(contentType)
    }

    class ClickedFilterInfosBeanCreator : Parcelable.Creator<ClickedFilterInfosBean> {
        // 从 Parcel 中读取出对象
        override fun createFromParcel(`in`: Parcel): ClickedFilterInfosBean {
            // Reads contentId then contentType, matching the order writeToParcel uses; swapping
            // either side would swap the two values.
            return ClickedFilterInfosBean(
                `in`.readInt(),
                `in`.readInt()
            )
        }

        // 创建指定长度的原始对象数组
        override fun newArray(size: Int): Array<ClickedFilterInfosBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field for the Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClickedFilterInfosBean> = ClickedFilterInfosBeanCreator()
    }
}
