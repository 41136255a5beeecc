/*
 * Holds a code and msg pair parsed by Gson and sends it through a Parcel as two strings, code
 * first and then message. createFromParcel reads them back in that same order, and readString
 * returns null wherever null was written.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OutGiftGetBean(
    @SerializedName("code")
    val code: String?,

    @SerializedName("msg")
    val message: String?
): Parcelable{

    override fun toString(): String {
        return "OutGiftGetBean(code=$code, msg=$message)"
    }

    override fun describeContents() = 0

    /**
     * Swapping these two writes without changing the creator would swap code and message on the
     * receiving side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(message)
    }

    class OutGiftGetBeanCreator : Parcelable.Creator<OutGiftGetBean> {
        override fun newArray(size: Int): Array<out OutGiftGetBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OutGiftGetBean {
            return OutGiftGetBean(
                parcel.readString(),
                parcel.readString()
            )
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OutGiftGetBean> = OutGiftGetBeanCreator()
    }

}
