/*
 * Describes one member entry by code, name, icon URL and target URL. Gson reads it from JSON by
 * the serialized names, and it passes through a Parcel as four strings.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 会员入口项
 */
data class MemberEntryBean(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("targetUrl") val targetUrl: String?
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the strings in this same order, so reordering either side silently
     * shifts values between fields. writeString keeps nulls as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        parcel.writeString(targetUrl)
    }

    class MemberEntryBeanCreator : Parcelable.Creator<MemberEntryBean> {
        override fun createFromParcel(parcel: Parcel): MemberEntryBean {
            return MemberEntryBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MemberEntryBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * MemberWidgetBean uses this CREATOR to read its three nested entries.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MemberEntryBean> = MemberEntryBeanCreator()
    }
}
