/*
 * Holds a robot section with an item list, a single robot Item and a KfInfoVo, which Gson parses
 * from the keys shown, and makes it Parcelable. Both methods walk the six fields in the same
 * order: items, robot, sort, title, type and kfInfoVo. The Parcel stores no field names, so any
 * mismatch would shift every later read.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Robot(
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("robot")
    val robot: Item?,
    @SerializedName("sort")
    val sort: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("kfInfoVo")
    val kfInfoVo: KfInfoVo?
) : Parcelable {

    // Nullable values are written behind a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // A single nested object gets one presence flag, and its own fields then follow inline in
        // this stream.
        if (robot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            robot.writeToParcel(parcel, flags)
        }
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        parcel.writeString(title)
        parcel.writeString(type)
        // kfInfoVo is written last, so its data comes after every other field of this object.
        if (kfInfoVo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kfInfoVo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Robot> {
            override fun createFromParcel(parcel: Parcel): Robot {
                val items = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) }
                val robot = if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel)
                val sort = if (parcel.readInt() == 0) null else parcel.readInt()
                val title = parcel.readString()
                val type = parcel.readString()
                // Reads the flag, then hands the rest of this object's data to KfInfoVo.CREATOR.
                val kfInfoVo = if (parcel.readInt() == 0) null else KfInfoVo.CREATOR.createFromParcel(parcel)
                return Robot(items, robot, sort, title, type, kfInfoVo)
            }

            override fun newArray(size: Int): Array<Robot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
