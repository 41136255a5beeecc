/*
 * Carries a response whose payload is a Store, mapped from JSON by Gson and made Parcelable.
 * Unlike the repair bean, code is public here. The parcel layout is code's flag and value, then
 * msg, then data's flag and the nested Store fields, and reads must follow that exact order.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServiceCenterStoreDataBean(
        @SerializedName("code")
        val code: Int?,
        @SerializedName("msg")
        private val msg: String?,
        @SerializedName("data")
        val data: Store?
) : Parcelable {
    /**
     * A null data is written as a single 0, so the third argument reads no Store fields at all.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) Store.CREATOR.createFromParcel(parcel) else null) {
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
        val CREATOR = object : Parcelable.Creator<ServiceCenterStoreDataBean> {
            override fun createFromParcel(parcel: Parcel): ServiceCenterStoreDataBean {
                return ServiceCenterStoreDataBean(parcel)
            }

            override fun newArray(size: Int): Array<ServiceCenterStoreDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
