/*
 * Gson-mapped response holding code, msg and a nested Data. It is Parcelable: code is written
 * first, then Data's fields inline, then msg, and reading has to follow that same order.
 */
package com.vivo.space.component.notify

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ABTestBean(
    @SerializedName("code") private val code: String,
    @SerializedName("data") private val data: Data,
    @SerializedName("msg") private val msg: String
) : Parcelable {

    fun getData(): Data {
        return data
    }

    companion object CREATOR : Parcelable.Creator<ABTestBean> {
        override fun createFromParcel(parcel: Parcel): ABTestBean {
            // Reads values in the order writeToParcel wrote them, so Data consumes the three
            // middle values. A null string here makes !! throw.
            return ABTestBean(
                parcel.readString()!!,
                Data.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ABTestBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // Data is written inline rather than as a nested Parcelable, which is why createFromParcel
        // calls Data.createFromParcel directly.
        data.writeToParcel(dest, flags)
        dest.writeString(msg)
    }
}
