/*
 * Gson response wrapper holding a code, a message and an AllDeviceBean payload, also Parcelable so
 * it can be passed between components. The write and read sides handle code, data and msg in that
 * fixed order.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vivo.space.component.branotro.AllDeviceBean

data class BranotroAllDeviceBean(
    @SerializedName("code")
    val code: String?,
    @SerializedName("data")
    val data: AllDeviceBean?,
    @SerializedName("msg")
    val msg: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(code)
            // data may be null; writeParcelable records that, and otherwise writes the nested bean
            // along with its class name.
            writeParcelable(data, flags)
            writeString(msg)
        }
    }

    class BranotroAllDeviceBeanCreator : Parcelable.Creator<BranotroAllDeviceBean> {
        override fun createFromParcel(source: Parcel?): BranotroAllDeviceBean {
            return BranotroAllDeviceBean(
                source!!.readString(),
                source.readParcelable(BranotroAllDeviceBean::class.java.classLoader),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<BranotroAllDeviceBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranotroAllDeviceBean> = BranotroAllDeviceBeanCreator()
    }
}
