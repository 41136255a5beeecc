/*
 * Holds a free-order add-on that Gson fills from the name, day, desc and spuIds keys, and that can
 * be written to and rebuilt from an Android Parcel. writeToParcel and FreeOrderAdditionCreator
 * must use the same field order: name, day, desc, then a presence flag and, when the list is
 * present, its size and each id. equals and hashCode compare all four fields by value.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal class FreeOrderAddition : Parcelable {
    /**
     * 名称
     */
    @SerializedName("name")
    val name: String?

    /**
     * 天数
     */
    @SerializedName("day")
    val day: Int

    /**
     * 说明文本
     */
    @SerializedName("desc")
    val desc: String?

    /**
     * spuId列表
     */
    @SerializedName("spuIds")
    private val spuIds: List<Long>?

    constructor(day: Int, name: String?, spuIds: List<Long>?, desc: String?) {
        this.spuIds = spuIds
        this.name = name
        this.day = day
        this.desc = desc
    }

    /**
     * The no-argument constructor gives empty strings, zero days and no id list.
     */
    constructor() : this(name = "", day = 0, desc = "", spuIds = null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(day)
        parcel.writeString(desc)
        // A 0 flag marks a null list and 1 marks a present one, so null and empty lists stay
        // distinct after a round trip. Example: [7, 9] is written as 1, 2, 7, 9.
        if (spuIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(spuIds.size)
            for (spuId in spuIds) {
                parcel.writeLong(spuId)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Combines the fields with multiplier 31 and counts null fields as 0, so it matches equals.
     */
    override fun hashCode(): Int {
        var result: Int = if (name != null) name.hashCode() else 0
        result = 31 * result + day
        result = 31 * result + if (desc != null) desc.hashCode() else 0
        result = 31 * result + if (spuIds != null) spuIds.hashCode() else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeOrderAddition) return false

        if (name != other.name) return false
        if (day != other.day) return false
        if (desc != other.desc) return false
        if (spuIds != other.spuIds) return false

        return true
    }

    override fun toString(): String {
        return "FreeOrderAddition(name=" + name + ", day=" + day + ", desc=" + desc + ", spuIds=" + spuIds + ")"
    }

    internal class FreeOrderAdditionCreator : Parcelable.Creator<FreeOrderAddition> {
        override fun createFromParcel(parcel: Parcel): FreeOrderAddition {
            val name: String? = parcel.readString()
            val day: Int = parcel.readInt()
            val desc: String? = parcel.readString()
            var spuIds: MutableList<Long>? = null
            if (parcel.readInt() != 0) {
                val size: Int = parcel.readInt()
                // Sizes the list from the written count, then reads exactly that many longs.
                spuIds = ArrayList(size)
                for (i in 0 until size) {
                    spuIds.add(parcel.readLong())
                }
            }
            return FreeOrderAddition(name = name, day = day, desc = desc, spuIds = spuIds)
        }

        override fun newArray(size: Int): Array<FreeOrderAddition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeOrderAddition> = FreeOrderAdditionCreator()
    }
}
