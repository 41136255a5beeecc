/*
 * Holds one activity entry, filled by Gson through the @SerializedName keys, and flattens it to an
 * Android Parcel so it can travel inside BranotroBannerBean. A Parcel stores no field names, so
 * writeToParcel and CREATOR.createFromParcel must visit all thirteen fields in the same order.
 * Nullable Long and Int fields get an int presence flag before the value, while strings and the
 * tag list carry null on their own.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Activity entry of [BranotroBannerBean]: 活动信息实体类
 *
 */
data class ActivityBean(
    @SerializedName("activityStatus")
    val activityStatus: String?,
    @SerializedName("beginTime")
    val beginTime: String?,
    @SerializedName("beginTimeDiff")
    val beginTimeDiff: Long?,
    @SerializedName("cardActivityName")
    val cardActivityName: String?,
    @SerializedName("cardActivityType")
    val cardActivityType: Int?,
    @SerializedName("cardTag")
    val cardTag: List<String>?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("endTimeDiff")
    val endTimeDiff: Long?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("urlType")
    val urlType: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ActivityBean> {
        /**
         * Reads fields by position in constructor-argument order, which matches writeToParcel.
         * Kotlin evaluates the arguments left to right, so each flag is read before its value.
         */
        override fun createFromParcel(parcel: Parcel): ActivityBean = ActivityBean(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.createStringArrayList(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ActivityBean?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(activityStatus)
        parcel.writeString(beginTime)
        // Example: a beginTimeDiff of 5000 writes 1 and then 5000L, while null writes only 0. On a
        // 0 the reader skips readLong, which keeps the later fields aligned.
        if (beginTimeDiff == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(beginTimeDiff)
        }
        parcel.writeString(cardActivityName)
        if (cardActivityType == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(cardActivityType)
        }
        // No presence flag is needed here, because Parcel records a null list itself and
        // createStringArrayList gives null back for it.
        parcel.writeStringList(cardTag)
        parcel.writeString(endTime)
        if (endTimeDiff == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(endTimeDiff)
        }
        if (id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(urlType)
    }

    override fun describeContents(): Int = 0
}
