/*
 * Holds an anchor's profile fields, which Gson fills by their serialized names, and passes them
 * between Android components as a Parcelable. writeToParcel writes all thirteen fields in
 * declaration order. CREATOR.createFromParcel reads them back in that same order through the
 * positional constructor, so the constructor and both methods must stay in step.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Strings
 * default to empty and ints to zero, but the nullable strings still accept an explicit null.
 */
data class AnchorInfoVO(
    @SerializedName("avatar")
    val avatar: String?="",
    @SerializedName("designationIcon")
    val designationIcon: Int = 0,
    @SerializedName("designationName")
    val designationName: String? ="",
    @SerializedName("fansNum")
    val fansNum: String? = "",
    @SerializedName("followsNum")
    val followsNum: String? = "",
    @SerializedName("interRelated")
    val interRelated: Int = 0,
    @SerializedName("liveAnchorOpenId")
    val liveAnchorOpenId: String? = "",
    @SerializedName("liveConfigOpenId")
    val liveConfigOpenId: String? = "",
    @SerializedName("liveTimes")
    val liveTimes: String?="",
    @SerializedName("nickName")
    val nickName: String?="",
    @SerializedName("officialSign")
    val officialSign: String?="",
    @SerializedName("related")
    val related: Int = 0,
    @SerializedName("signature")
    val signature: String?="",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AnchorInfoVO> {
        /**
         * Reads by position: the three ints sit in slots 2, 6 and 12, and the rest are strings.
         * Adding a field to only one of the two methods shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): AnchorInfoVO {
            return AnchorInfoVO(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
            )
        }

        /**
         * Parcel uses this when it unmarshals arrays of this type; each slot starts as null.
         */
        override fun newArray(size: Int): Array<AnchorInfoVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string is written as null, so it reads back as null rather than the empty default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(designationIcon)
        parcel.writeString(designationName)
        parcel.writeString(fansNum)
        parcel.writeString(followsNum)
        parcel.writeInt(interRelated)
        parcel.writeString(liveAnchorOpenId)
        parcel.writeString(liveConfigOpenId)
        parcel.writeString(liveTimes)
        parcel.writeString(nickName)
        parcel.writeString(officialSign)
        parcel.writeInt(related)
        parcel.writeString(signature)
    }

    /**
     * Returns zero because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
