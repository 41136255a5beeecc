/*
 * Holds a response with a code, a message and a data payload. Gson fills it through the
 * @SerializedName keys, and it is Parcelable so it can be written to a Parcel. writeToParcel and
 * the private Parcel constructor must handle the fields in the same order (code, msg, data),
 * because the constructor reads them back by position.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServiceCenterRepairDataBean(
        @SerializedName("code")
        private val code: Int?,
        @SerializedName("msg")
        private val msg: String?,
        @SerializedName("data")
        val data: Repair?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each presence-flag readInt runs before
     * the value it guards. A code of 7 arrives as 1 then 7.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) Repair.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present).
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        parcel.writeString(msg)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceCenterRepairDataBean> {
            override fun createFromParcel(parcel: Parcel): ServiceCenterRepairDataBean {
                return ServiceCenterRepairDataBean(parcel)
            }

            override fun newArray(size: Int): Array<ServiceCenterRepairDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
