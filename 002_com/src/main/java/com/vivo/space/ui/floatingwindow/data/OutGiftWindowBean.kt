/*
 * Wraps a response code, msg and an optional OutData body, mapped from JSON by Gson and passed
 * through a Parcel. The writer puts the two strings first, then an int flag, and when the flag is
 * 1, OutData's own flagged fields. createFromParcel follows that order and hands the body to
 * OutData.CREATOR.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OutGiftWindowBean(
    @SerializedName("code")
    val code: String?,

    @SerializedName("msg")
    val message: String?,

    @SerializedName("data")
    val data: OutData?
): Parcelable{

    override fun toString(): String {
        return "OutGiftWindowBean(code=$code, msg=$message, data=$data)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(message)
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    class OutGiftWindowBeanCreator : Parcelable.Creator<OutGiftWindowBean> {
        override fun newArray(size: Int): Array<out OutGiftWindowBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OutGiftWindowBean {
            return OutGiftWindowBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else OutData.CREATOR.createFromParcel(parcel)
            )
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OutGiftWindowBean> = OutGiftWindowBeanCreator()
    }
}
