/*
 * Holds the backend response, a nullable result flag plus the banner payload. Both fields are
 * parcelled behind int presence flags, so BranotroBannerBean can be embedded inline.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Branotro recommend banner：后台响应数据
 *
 */
data class BranotroRecommendBannerBean(
    @SerializedName("result")
    val result: Boolean?,
    @SerializedName("value")
    val value: BranotroBannerBean?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BranotroRecommendBannerBean> {
        override fun createFromParcel(parcel: Parcel): BranotroRecommendBannerBean =
            BranotroRecommendBannerBean(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() != 0) {
                    // No class name is stored in the parcel, so the nested type is fixed here and
                    // must stay BranotroBannerBean.CREATOR.
                    BranotroBannerBean.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )

        override fun newArray(size: Int): Array<BranotroRecommendBannerBean?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (result) 1 else 0)
        }
        // value is nested inline after result with its own presence flag. Reading must finish
        // result before handing the parcel to BranotroBannerBean.CREATOR.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, i)
        }
    }

    override fun describeContents(): Int = 0
}
