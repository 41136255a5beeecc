/*
 * Holds a child task's name, description, permission flag and start or end timestamp. It parcels
 * them in an order that differs from the constructor's.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable

class LiveChildTaskStatus(
    var name: String, // 任务名称
    var desc: String, // 任务描述
    var enabled: Boolean, // 任务权限
    var timestamp: Long // 任务开启或结束时的对应的时间戳。
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is name, timestamp, enabled as 1 or 0, then desc. createFromParcel reads in
     * this order and then rearranges the values into constructor order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(timestamp)
        parcel.writeInt(if (enabled) 0x01 else 0x00)
        parcel.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<LiveChildTaskStatus> {
        override fun createFromParcel(parcel: Parcel): LiveChildTaskStatus {
            val name = parcel.readString()!!
            val timestamp = parcel.readLong()
            // Any nonzero int reads back as enabled.
            val enable = parcel.readInt() != 0
            val desc = parcel.readString()!!
            return LiveChildTaskStatus(name, desc, enable, timestamp)
        }

        override fun newArray(size: Int): Array<LiveChildTaskStatus?> {
            return arrayOfNulls(size)
        }
    }
}
