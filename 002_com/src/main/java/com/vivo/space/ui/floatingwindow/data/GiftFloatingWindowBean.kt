/*
 * Carries a response of data, message, a result Boolean and retcode, which Gson fills and which is
 * parcelled in a fixed order. Here the nullable data object comes first: its flag and optional
 * Data payload, then message, result as an int and retcode. createFromParcel reads them in exactly
 * that order.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftFloatingWindowBean(
    @SerializedName("data")
    val data: Data?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("result")
    val result: Boolean,

    @SerializedName("retcode")
    val retcode: String?
): Parcelable {
    override fun toString(): String {
        return "GiftFloatingWindowBean(data=$data, message=$message, result=$result, retcode=$retcode)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        out.writeString(message)
        // result is stored as an int, 1 for true and 0 for false. The creator turns any nonzero
        // int back into true, so these two places must change together.
        out.writeInt(if (result) 1 else 0)
        out.writeString(retcode)
    }

    class GiftFloatingWindowBeanCreator : Parcelable.Creator<GiftFloatingWindowBean> {
        override fun newArray(size: Int): Array<out GiftFloatingWindowBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): GiftFloatingWindowBean {
            return GiftFloatingWindowBean(
                if (parcel.readInt() == 0) {
                    null
                } else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GiftFloatingWindowBean> = GiftFloatingWindowBeanCreator()
    }
}
