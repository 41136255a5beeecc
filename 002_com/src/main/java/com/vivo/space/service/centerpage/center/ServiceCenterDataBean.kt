/*
 * Wraps a response with an Int code, a CenterData payload and a msg string, which Gson parses, and
 * makes it Parcelable. The code and data are each written behind a flag, and the CenterData fields
 * are nested inline. For this reason createFromParcel must read code, data and msg in that order.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceCenterDataBean(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val data: CenterData?,
    @SerializedName("msg")
    val msg: String?
):Parcelable {

    // Nullable values are written behind a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceCenterDataBean> {
            override fun createFromParcel(parcel: Parcel): ServiceCenterDataBean {
                // Arguments are evaluated left to right, so the reads follow the write order. A
                // code flag of 0 reads no value, which leaves the next Int to serve as data's
                // flag.
                return ServiceCenterDataBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) CenterData.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ServiceCenterDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
