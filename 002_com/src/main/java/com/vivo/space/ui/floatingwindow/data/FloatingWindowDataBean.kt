/*
 * Wraps a response of code, msg and an optional DataBean, mapped from JSON by Gson and sent
 * through a Parcel. The write side and the read side share one layout: the code string, the
 * message string, then an int flag. A flag of 0 means there is no data; a 1 means a DataBean
 * follows, which is decoded through DataBean.CREATOR.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FloatingWindowDataBean(
    @SerializedName("code")
    val code: String?,

    @SerializedName("msg")
    val message: String?,

    @SerializedName("data")
    val data: DataBean?
): Parcelable{

    override fun toString(): String {
        return "FloatingWindowDataBean(code=$code, msg=$message, data=$data)"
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

    class FloatingWindowDataBeanCreator : Parcelable.Creator<FloatingWindowDataBean> {
        override fun newArray(size: Int): Array<out FloatingWindowDataBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): FloatingWindowDataBean {
            return FloatingWindowDataBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else DataBean.CREATOR.createFromParcel(parcel)
            )
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FloatingWindowDataBean> = FloatingWindowDataBeanCreator()
    }

}
