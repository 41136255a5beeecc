/*
 * Holds one repair order as Gson reads it from JSON through the SerializedName keys, and lets the
 * order pass between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order. OrderRepairDataCreator.createFromParcel reads them back in that same order
 * and rebuilds the object through the constructor, so the two lists must always change together.
 * The nullable Boolean and Status fields get a leading 0/1 presence flag so that null survives the
 * round trip.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderRepairData(
    // 上门地址
    @SerializedName("address")
    val address: String?,
    @SerializedName("cancel")
    private val cancel: Boolean?,
    @SerializedName("createdOn")
    private val createdOn: String?,
    // 创建时间
    @SerializedName("createOnStr")
    val createOnStr: String?,
    @SerializedName("faultDesc")
    private val faultDesc: String?,
    // 机型信息
    @SerializedName("model")
    val model: String?,
    @SerializedName("optionDesc")
    private val optionDesc: String?,
    // 订单号
    @SerializedName("orderCode")
    val orderCode: String?,
    @SerializedName("originalStatus")
    private val originalStatus: String?,
    @SerializedName("problem")
    private val problem: String?,
    @SerializedName("remark")
    private val remark: String?,
    @SerializedName("siteAddress")
    private val siteAddress: String?,
    @SerializedName("siteCode")
    private val siteCode: String?,
    @SerializedName("siteName")
    private val siteName: String?,
    // 订单详细状态
    @SerializedName("status")
    val status: Status?,
    @SerializedName("type")
    val type: String?,
    // 预约人
    @SerializedName("userName")
    private val userName: String?,
    // 预约手机
    @SerializedName("userPhone")
    private val userPhone: String?,
    @SerializedName("appointTime")
    val appointTime: String?
) : Parcelable {

    /**
     * Strings go through writeString, which carries null by itself, so only cancel and status need
     * an extra presence flag.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(address)
        // Flag 0 means null. Flag 1 is followed by the value as 1 or 0, so cancel = false writes 1
        // then 0.
        if (cancel == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(if (cancel) 1 else 0)
        }
        p0.writeString(createdOn)
        p0.writeString(createOnStr)
        p0.writeString(faultDesc)
        p0.writeString(model)
        p0.writeString(optionDesc)
        p0.writeString(orderCode)
        p0.writeString(originalStatus)
        p0.writeString(problem)
        p0.writeString(remark)
        p0.writeString(siteAddress)
        p0.writeString(siteCode)
        p0.writeString(siteName)
        // Status writes its own data into this parcel right after the flag, so that data sits
        // between siteName and type. The reader must hand the parcel to Status.CREATOR at the same
        // point.
        if (status == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            status.writeToParcel(p0, p1)
        }
        p0.writeString(type)
        p0.writeString(userName)
        p0.writeString(userPhone)
        p0.writeString(appointTime)
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = OrderRepairDataCreator()
    }


    class OrderRepairDataCreator : Parcelable.Creator<OrderRepairData> {
        /**
         * Kotlin evaluates arguments left to right, so the reads follow the constructor parameter
         * order, which matches the write order in writeToParcel.
         */
        override fun createFromParcel(p0: Parcel): OrderRepairData {
            return OrderRepairData(
                p0.readString(),
                if (p0.readInt() == 0) {
                    null
                } else {
                    p0.readInt() != 0
                },
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                if (p0.readInt() == 0) null else Status.CREATOR.createFromParcel(p0),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
            )
        }

        /**
         * Returns a null-filled array of the requested size for typed-array unparceling.
         */
        override fun newArray(p0: Int): Array<OrderRepairData?> {
            return arrayOfNulls(p0)
        }

    }
}
