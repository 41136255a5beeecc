/*
 * Holds a lottery win notice for a live room, covering the room, the prize and the user name, and
 * maps it from JSON by the @SerializedName keys. It also flattens the notice into an Android
 * Parcel and rebuilds it from one. writeToParcel and the private Parcel constructor must keep the
 * same field order. Strings go through writeString/readString as they are, while the nullable
 * prizeType gets a 0/1 presence int ahead of its value.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LotteryNoticeDto(
    /**
     * 直播间id
     */
    @SerializedName("roomId")
    val roomId: String?,
    /**
     * 奖品id
     */
    @SerializedName("prizeId")
    private val prizeId: String?,
    /**
     * 奖品图片
     */
    @SerializedName("prizeImg")
    val prizeImg: String?,
    /**
     * 奖品名称
     */
    @SerializedName("prizeName")
    val prizeName: String?,
    /**
     * 奖品类型
     */
    @SerializedName("prizeType")
    val prizeType: Int?,
    /**
     * 用户名
     */
    @SerializedName("userName")
    private val userName: String?
) : Parcelable {
    /**
     * Order is roomId, prizeId, prizeImg, prizeName, prizeType and then userName, matching
     * writeToParcel; only prizeType consumes a flag int before its value.
     */
    private constructor(parcel: Parcel) :
            this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString()
            )

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        with(parcel) {
            writeString(roomId)
            writeString(prizeId)
            writeString(prizeImg)
            writeString(prizeName)
            // A null prizeType writes a single 0, and a value such as 2 writes 1 then 2, so the
            // reader can tell null apart from any real number.
            prizeType.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(userName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LotteryNoticeDto> {
        override fun createFromParcel(parcel: Parcel): LotteryNoticeDto {
            return LotteryNoticeDto(parcel)
        }

        override fun newArray(size: Int): Array<LotteryNoticeDto?> {
            return arrayOfNulls(size)
        }
    }
}
