/*
 * Gson-mapped home loading status holding the response code, an empty-data flag, an optional
 * remedy time and whether the service is registered, and it can be copied through a Parcel. The
 * no-arg constructor gives a placeholder: code -1, empty data, remedy time -1 and not registered.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BranotroHomeLoadBean(
    @SerializedName("code")
    val code: String?,
    @SerializedName("dataNull")
    val dataNull: Boolean,
    @SerializedName("remedyTime")
    val remedyTime: Long?,
    @SerializedName("isRegister") //是否绑定了服务
    val isRegister: Boolean,
) : Parcelable {
    constructor() : this("-1", true, -1, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(code)
            writeInt(if (dataNull) 1 else 0)
            // The nullable Long gets a presence int first, so null writes only 0, while 500 writes
            // 1 then 500.
            if (remedyTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(remedyTime)
            }
            writeInt(if (isRegister) 1 else 0)
        }
    }

    class BranotroHomeLoadBeanCreator : Parcelable.Creator<BranotroHomeLoadBean> {
        override fun createFromParcel(source: Parcel?): BranotroHomeLoadBean {
            return BranotroHomeLoadBean(
                source!!.readString(),
                source.readInt() != 0,
                remedyTime = if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                },
                source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BranotroHomeLoadBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranotroHomeLoadBean> = BranotroHomeLoadBeanCreator()
    }
}
