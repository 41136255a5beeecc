/*
 * Carries the code and message of a verification-code response that Gson reads from JSON, and
 * makes them Parcelable.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderRepairVerifyCodeBean(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    private val msg: String?
) : Parcelable {
    override fun writeToParcel(p0: Parcel, p1: Int) {
        // The nullable Int is written as a 0/1 presence flag followed by the value. So code = 5
        // writes 1, 5, and null writes just 0.
        if (code == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(code)
        }
        p0.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = OrderRepairVerifyCodeBeanCreator()
    }

    class OrderRepairVerifyCodeBeanCreator : Parcelable.Creator<OrderRepairVerifyCodeBean> {
        override fun createFromParcel(p0: Parcel): OrderRepairVerifyCodeBean {
            return OrderRepairVerifyCodeBean(
                if (p0.readInt() == 0) {
                    null
                } else {
                    p0.readInt()
                },
                p0.readString()
            )
        }

        override fun newArray(p0: Int): Array<OrderRepairVerifyCodeBean?> {
            return arrayOfNulls(p0)
        }
    }
}
