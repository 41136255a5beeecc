/*
 * Carries the content of a device-share card, filled from JSON by Gson through the SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel and
 * EwDeviceShareDataCreator must write and read the same sixteen values in the same order, because
 * a Parcel holds no field names. The Creator rebuilds the object positionally through the primary
 * constructor.
 */
package com.vivo.space.component.share.deviceshare

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EwDeviceShareData
@JvmOverloads
constructor(
    // 设备规格
    @SerializedName("deviceSpec")
    var mDeviceSpec: String? = null,
    // 机型图片
    @SerializedName("modelPic")
    val mModelPic: String? = null,
    // 使用时长
    @SerializedName("usedDays")
    val mUsedDays: Int = 0,
    // 推荐语
    @SerializedName("text")
    var mText: String? = null,
    // 背景图
    @SerializedName("bgImage")
    val mBgImage: String? = null,
    // 手机名称
    @SerializedName("mDeviceName")
    var mDeviceName: String? = null,
    // 是否是本设备，默认是
    @SerializedName("isLocalDevice")
    var isLocalDevice: Boolean = true,
    // 非本设备时的设备类型
    @SerializedName("nonLocalDeviceType")
    var nonLocalDeviceType: String? = null,
    // 勋章图标
    @SerializedName("medalIconUrl")
    var medalIconUrl: String? = null,
    // 会员等级图标
    @SerializedName("memberLevelIconUrl")
    var iconWithTextUrl: String? = null,
    // 用户小头像
    @SerializedName("userAvatarUrl")
    var smallAvatar: String? = null,
    // 用户昵称
    @SerializedName("nickName")
    var nickName: String? = null,
    // 图片来源，默认1
    @SerializedName("imgOrigin")
    var imgOrigin: Int = 1,
    // 是否是耳机/手表，默认否
    var isEarOrWatchType: Boolean = false,
    // 业务标识
    @SerializedName("bizType")
    var bizType: String? = null,
    // 业务数据
    @SerializedName("bizData")
    var bizData: String? = null,
) : Parcelable {

    // Zero flags, since no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Write order mirrors the constructor parameter order, and adding a field means adding it at
    // the same position in createFromParcel, or every later read shifts.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.mDeviceSpec)
        dest.writeString(this.mModelPic)
        dest.writeInt(this.mUsedDays)
        dest.writeString(this.mText)
        dest.writeString(this.mBgImage)
        dest.writeString(this.mDeviceName)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (this.isLocalDevice) 1 else 0)
        dest.writeString(this.nonLocalDeviceType)
        dest.writeString(this.medalIconUrl)
        dest.writeString(this.iconWithTextUrl)
        dest.writeString(this.smallAvatar)
        dest.writeString(this.nickName)
        dest.writeInt(this.imgOrigin)
        dest.writeInt(if (this.isEarOrWatchType) 1 else 0)
        dest.writeString(this.bizType)
        dest.writeString(this.bizData)
    }

    class EwDeviceShareDataCreator : Parcelable.Creator<EwDeviceShareData> {
        override fun createFromParcel(source: Parcel): EwDeviceShareData {
            // Arguments are positional, so the nth read fills the nth constructor parameter. For
            // example, the third read is an int and becomes mUsedDays.
            return EwDeviceShareData(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<EwDeviceShareData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EwDeviceShareData> = EwDeviceShareDataCreator()
    }
}
