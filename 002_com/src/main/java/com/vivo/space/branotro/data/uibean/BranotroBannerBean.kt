/*
 * Wraps the activity list and parcels it as a presence flag, then a count, then each ActivityBean
 * written inline in order. createFromParcel mirrors that layout and hands each element to
 * ActivityBean.CREATOR, so both sides must change together.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Branotro banner：活动列表数据
 *
 */
data class BranotroBannerBean(
    @SerializedName("activities")
    val activities: List<ActivityBean>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BranotroBannerBean> {
        override fun createFromParcel(parcel: Parcel): BranotroBannerBean =
            BranotroBannerBean(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<ActivityBean>(size).apply {
                        for (i in 0 until size) {
                            add(ActivityBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            )

        override fun newArray(size: Int): Array<BranotroBannerBean?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (activities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Elements are written back to back with no marker between them, so the count is what
            // tells the reader how many ActivityBean records to consume. An empty list writes 1
            // then 0 and reads back as an empty list, not as null.
            parcel.writeInt(activities.size)
            for (e in activities) {
                e.writeToParcel(parcel, i)
            }
        }
    }

    override fun describeContents(): Int = 0
}
