/*
 * Carries a user's profile data: nickname, model, level with its name and icons, three more Int
 * values and an avatar URL. Gson parses it from JSON through the SerializedName keys, and it is
 * passed on as a Parcelable. Every property is a val, so an instance is fixed once built.
 * writeToParcel and CREATOR.createFromParcel must agree field by field on order. The four nullable
 * Int fields each carry a 0/1 presence flag ahead of their value.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KfInfoVo(

    //昵称
    @SerializedName("nickName")
    val nickName: String?,

    //机型
    @SerializedName("model")
    val model: String?,

    //等级
    @SerializedName("level")
    val level: Int?,

    //等级名称
    @SerializedName("levelName")
    val levelName: String?,

    //等级图标URL
    @SerializedName("iconUrl")
    val iconUrl: String?,

    //等级图标URL(带描述文字)
    @SerializedName("iconWithTextUrl")
    val iconWithTextUrl: String?,

    //是否是高端机型
    @SerializedName("isHighEndModel")
    val isHighEndModel: Int?,

    //是否是游戏会员
    @SerializedName("gameVip")
    val gameVip: Int?,

    @SerializedName("exclusiveTag")
    val exclusiveTag: Int?,

    //用户头像
    @SerializedName("headImageUrl")
    val headImageUrl: String?
) : Parcelable {

    /**
     * Builds an empty instance with the strings null. level, isHighEndModel, gameVip and
     * exclusiveTag are 0 rather than null, so they parcel as flag 1 followed by 0 and read back as
     * 0.
     */
    constructor() : this(null, null, 0, null, null, null,0,0,0,null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickName)
        parcel.writeString(model)
        // Flag 0 stands for null with no value after it, and flag 1 is followed by the int. For
        // example, level 5 writes 1 then 5.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            level?.let { parcel.writeInt(it) }
        }
        parcel.writeString(levelName)
        parcel.writeString(iconUrl)
        parcel.writeString(iconWithTextUrl)
        if (isHighEndModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isHighEndModel?.let { parcel.writeInt(it) }
        }
        if (gameVip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gameVip?.let { parcel.writeInt(it) }
        }
        if (exclusiveTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exclusiveTag?.let { parcel.writeInt(it) }
        }
        parcel.writeString(headImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors the order used in writeToParcel: two strings, level, three strings, three flagged
     * ints, then headImageUrl.
     */
    companion object CREATOR : Parcelable.Creator<KfInfoVo> {
        override fun createFromParcel(parcel: Parcel): KfInfoVo {
            return KfInfoVo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KfInfoVo?> {
            return arrayOfNulls(size)
        }
    }
}
