/*
 * Holds an appointment entry parsed by Gson, covering button and title colours, images, counts and
 * status, and carries it through a Parcel. recordFlag is a local field marked with @Expose to stay
 * out of JSON, yet it is still parceled. writeToParcel and createFromParcel must keep the same
 * 15-value order, which matches the constructor.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import live.dto.AppointmentItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppointmentBean(
    @SerializedName("name") var name: String?,
    @SerializedName("appointmentNum") var appointmentNum: Long,
    @SerializedName("btnColor") val btnColor: String?,
    @SerializedName("btnTextColor") val btnTextColor: String?,
    @SerializedName("id") val appointmentId: String?,
    @SerializedName("landScapeImg") val landScapeImg: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("randomTime") val randomTime: Int,
    @SerializedName("titleColor") val titleColor: String?,
    @SerializedName("type") val type: Int,
    @SerializedName("verticalImg") val verticalImg: String?,
    @SerializedName("btnTxt") val btnText: String?,
    @SerializedName("btnDoneText") val btnDoneText: String?,
    @Expose(serialize = false, deserialize = false)// 自定义字段不参与序列化及反序列化
    var recordFlag: Int
) : AppointmentItem, Parcelable {
    /**
     * The no-argument constructor uses empty strings and zeros, except status, which defaults to
     * 1.
     */
    constructor() : this("", 0, "", "", "", "", 1, "", 0, "", 0, "", "", "", 0)

    /**
     * Writes in constructor order: name, appointmentNum, the two button colours, appointmentId,
     * landScapeImg, status, title, randomTime, titleColor, type, verticalImg, the two button
     * texts, then recordFlag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name);parcel.writeLong(appointmentNum);parcel.writeString(btnColor);parcel.writeString(btnTextColor)
        ;parcel.writeString(appointmentId);parcel.writeString(landScapeImg);parcel.writeInt(status);parcel.writeString(title)
        ;parcel.writeInt(randomTime);parcel.writeString(titleColor);parcel.writeInt(type);parcel.writeString(verticalImg)
        ;parcel.writeString(btnText);parcel.writeString(btnDoneText);parcel.writeInt(recordFlag)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentBean> {
        /**
         * Strings are nullable here, so a null written by writeToParcel reads back as null without
         * failing. Any change in field order must be mirrored in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AppointmentBean {
            return AppointmentBean(
                parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppointmentBean?> {
            return arrayOfNulls(size)
        }
    }

}
