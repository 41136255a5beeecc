/*
 * Describes one step in a repair order's status history, read from JSON by Gson and passed between
 * components as a Parcelable. isLastOne has no SerializedName key. In this class it is turned on
 * only through markLastOne, and it is kept across parceling as a 1/0 int. writeToParcel and
 * createFromParcel walk the fields in the same order, starting with the flagged nullable Boolean.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderRepairDetailStatus(
    @SerializedName("canceled")
    private val canceled: Boolean?,
    @SerializedName("expressNo")
    private val expressNo: String?,
    @SerializedName("ext")
    private val ext: String?,
    // 状态
    @SerializedName("status")
    val status: String?,
    @SerializedName("statusCode")
    private val statusCode: String?,
    // 状态描述
    @SerializedName("statusName")
    val statusName: String?,
    // 时间
    @SerializedName("time")
    private val time: String?,
    @SerializedName("type")
    private val type: String?,
    private var isLastOne: Boolean
) : Parcelable {

    fun isLastOne(): Boolean {
        return isLastOne
    }

    /**
     * This is a one-way switch: nothing in this class sets the flag back to false.
     */
    fun markLastOne() {
        isLastOne = true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        // A 0 flag stands for null. Otherwise a second int follows, holding 1 for true and 0 for
        // false, so canceled = true writes 1, 1.
        if (canceled == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(if (canceled) 1 else 0)
        }
        p0.writeString(expressNo)
        p0.writeString(ext)
        p0.writeString(status)
        p0.writeString(statusCode)
        p0.writeString(statusName)
        p0.writeString(time)
        p0.writeString(type)
        // Written last, so it must also be read last. A plain int is enough because this field
        // cannot be null.
        p0.writeInt(if (isLastOne) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = OrderRepairDetailStatusCreator()
    }

    class OrderRepairDetailStatusCreator : Parcelable.Creator<OrderRepairDetailStatus> {
        override fun createFromParcel(p0: Parcel): OrderRepairDetailStatus {
            return OrderRepairDetailStatus(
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
                p0.readInt() != 0
            )
        }

        override fun newArray(p0: Int): Array<OrderRepairDetailStatus?> {
            return arrayOfNulls(p0)
        }
    }
}
