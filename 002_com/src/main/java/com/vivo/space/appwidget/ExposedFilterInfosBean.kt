/*
 * Holds an exposed content's id, type, slot position and overExpose flag, mapped by Gson names,
 * and parcels them as four ints in declaration order, which createFromParcel reads back in the
 * same order.
 */
package com.vivo.space.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExposedFilterInfosBean(
    @SerializedName("contentId")
    var contentId: Int = 0,
    @SerializedName("contentType")
    var contentType: Int = 0,
    @SerializedName("positionNum")
    var positionNum: Int = 0,//装配位
    @SerializedName("overExpose")
    var overExpose: Boolean = false
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.writeInt(contentId)
        parcel.writeInt(contentType)
        parcel.writeInt(positionNum)
        // The flag is written as 1 or 0; on reading, any nonzero int becomes true.
        parcel.writeInt(if (overExpose) 1 else 0)
    }

    /**
     * Naming the companion CREATOR makes the companion instance itself the class's static CREATOR
     * that Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<ExposedFilterInfosBean> {
        override fun createFromParcel(parcel: Parcel): ExposedFilterInfosBean {
            return ExposedFilterInfosBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExposedFilterInfosBean?>? {
            return arrayOfNulls(size)
        }
    }
}
