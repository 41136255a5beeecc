/*
 * Holds a JSON response that Gson maps through the @SerializedName keys, and lets it cross Parcel
 * boundaries. writeToParcel writes code, then a 0/1 presence flag with the nested Data, then msg,
 * and CREATOR reads them back in that same order.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 接口返回总数据
 */
data class BranotroMainInfoBean(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("msg")
    val msg: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(code)
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            data.writeToParcel(dest, flags)
        }
        writeString(msg)
    }

    companion object CREATOR : Parcelable.Creator<BranotroMainInfoBean> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Kotlin evaluates these arguments left to right, so the reads use the parcel in the
            // order writeToParcel wrote it.
            BranotroMainInfoBean(
                readInt(),
                if (readInt() == 0) null else Data.CREATOR.createFromParcel(source),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BranotroMainInfoBean>(size)
    }
}
