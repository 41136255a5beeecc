/*
 * Describes a tab that may hold nested child tabs of the same type. Gson fills it from JSON, and
 * it moves between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same order: three strings, the pool sort list, a presence flag, a count, and then
 * each child written in full. Both sides recurse once per level of nesting.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SecondaryTabVo (
    @SerializedName("specialTabId")
    val specialTabId: String?,
    @SerializedName("specialTabName")
    val specialTabName: String?,
    @SerializedName("poolId")
    private val poolId: String?,
    @SerializedName("poolSort")
    private val poolSort: List<String>?,
    @SerializedName("secondTabDto")
    val secondTabDto: List<SecondaryTabVo>?,
): Parcelable {

    /**
     * The no-argument form fills every field with an empty string or an empty list instead of
     * null.
     */
    constructor(): this("","", "", listOf(), listOf())

    override fun toString(): String {
        return "SecondaryTabVo(specialTabId=$specialTabId, specialTabName=$specialTabName, poolId=$poolId, poolSort=$poolSort, secondTabDto=$secondTabDto)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(specialTabId)
        parcel.writeString(specialTabName)
        parcel.writeString(poolId)
        parcel.writeStringList(poolSort)
        // 写入标记位和数量后逐个写入子项
        if (secondTabDto == null) {
            // A 0 flag restores null rather than an empty list. A 1 flag is followed by the size,
            // so an empty list survives as empty.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secondTabDto.size)
            for (tab in secondTabDto) {
                tab.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecondaryTabVo> {
        override fun createFromParcel(parcel: Parcel): SecondaryTabVo {
            val specialTabId = parcel.readString()
            val specialTabName = parcel.readString()
            val poolId = parcel.readString()
            val poolSort = parcel.createStringArrayList()
            val secondTabDto: ArrayList<SecondaryTabVo>?
            if (parcel.readInt() == 0) {
                secondTabDto = null
            } else {
                val size = parcel.readInt()
                secondTabDto = ArrayList(size)
                repeat(size) {
                    // Each child is read by this same method and uses up exactly what its
                    // writeToParcel wrote. For example, two leaf children with null lists read as
                    // flag 1, size 2, then two entries that each end in flag 0.
                    secondTabDto.add(CREATOR.createFromParcel(parcel))
                }
            }

            return SecondaryTabVo(specialTabId, specialTabName,
                poolId, poolSort, secondTabDto)
        }

        override fun newArray(size: Int): Array<SecondaryTabVo?> {
            return arrayOfNulls(size)
        }
    }
}
