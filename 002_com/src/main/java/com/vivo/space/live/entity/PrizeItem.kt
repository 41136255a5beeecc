/*
 * Describes one prize of a lottery and maps it from JSON by the @SerializedName keys. It can be
 * written into an Android Parcel and rebuilt from one, and Lottery nests it in its own parcel this
 * way. The nullable num carries a 0/1 presence int, the three strings are written as they are, and
 * currentPrize is stored as an int.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrizeItem(
    /**
     * 奖品序号
     */
    @SerializedName("num")
    val num: Int? = null,
    /**
     * 奖品图
     */
    @SerializedName("prizeImg")
    val prizeImg: String? = null,
    /**
     * 奖品名称
     */
    @SerializedName("prizeName")
    val prizeName: String? = null,
    /**
     * 奖品描述
     */
    @SerializedName("desc")
    val desc: String? = null,
    /**
     * 是否是当前抽奖奖品
     */
    @SerializedName("currentPrize")
    val currentPrize: Boolean
) : Parcelable {
    /**
     * Reads num's flag and value, the three strings, and then currentPrize, where any nonzero int
     * becomes true; the order must match writeToParcel.
     */
    private constructor(parcel: Parcel) :
            this(
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        with(parcel) {
            num.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(prizeImg)
            writeString(prizeName)
            writeString(desc)
            // The Boolean is stored as 1 for true and 0 for false, since the reader turns it back
            // with != 0.
            writeInt(if (currentPrize) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrizeItem> {
        override fun createFromParcel(parcel: Parcel): PrizeItem {
            return PrizeItem(parcel)
        }

        override fun newArray(size: Int): Array<PrizeItem?> {
            return arrayOfNulls(size)
        }
    }
}
