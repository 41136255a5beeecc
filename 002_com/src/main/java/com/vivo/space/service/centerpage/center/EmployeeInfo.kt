/*
 * Holds an employee's binding state and contact details. Kotlin callers may leave out any field
 * and get the declared defaults. For the Parcel, the nullable isBind is written as a flag plus a
 * 0/1 value, followed by five strings in declaration order. The Parcel constructor reads them back
 * the same way.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmployeeInfo(
    @SerializedName("isBind")
    val isBind: Boolean? = false,  // 是否绑定
    @SerializedName("employeeBizId")
    val employeeBizId: String? = null, // 员工bizId
    @SerializedName("employeeName")
    val employeeName: String? = null,// 员工姓名
    @SerializedName("mobile")
    val mobile: String? = null, // 手机号码
    @SerializedName("employeeAvatar")
    val employeeAvatar: String? = null, // 员工头像
    @SerializedName("connectMeCodeUrl")
    val connectMeCodeUrl: String? = null
) : Parcelable {

    /**
     * isBind has three states (null, false, true), so two ints are needed to carry it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isBind == null) {
            parcel.writeInt(0) // null 作为参数，写0表示为null
        } else {
            parcel.writeInt(1) // 非null 作为参数，写1表示非null
            // For example, false is written as 1 then 0, true as 1 then 1, and null as a single 0.
            parcel.writeInt(if (isBind) 1 else 0)
        }

        // These five strings must stay in the same order as the constructor's readString calls, or
        // their values swap.
        parcel.writeString(employeeBizId)
        parcel.writeString(employeeName)
        parcel.writeString(mobile)
        parcel.writeString(employeeAvatar)
        parcel.writeString(connectMeCodeUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmployeeInfo> {
            override fun createFromParcel(source: Parcel): EmployeeInfo = EmployeeInfo(source)

            override fun newArray(size: Int): Array<EmployeeInfo?> = arrayOfNulls(size)
        }
    }
}
