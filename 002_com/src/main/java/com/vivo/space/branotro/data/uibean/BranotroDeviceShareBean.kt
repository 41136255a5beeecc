/*
 * Holds the device-share data that Gson fills from JSON keys usedDays, deviceSpec, modelPic, text
 * and bgImage, and lets it travel through a Parcel. writeToParcel and CREATOR must use the same
 * field order. That order is not the constructor order, so createFromParcel reads the fields into
 * locals and then rearranges them for the constructor. The two secondary constructors give a
 * zero-day instance with every string null.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 设备分享信息
 *
 * @param mDeviceSpec 机型名称
 * @param mModelPic 机型图片
 * @param mUsedDays 已使用天数
 * @param mText 文案
 * @param mBgImage 背景
 * @constructor 构造设备分享信息
 */
data class BranotroDeviceShareBean(
    @SerializedName("usedDays")
    val mUsedDays: Int,
    @SerializedName("deviceSpec")
    var mDeviceSpec: String?,
    @SerializedName("modelPic")
    val mModelPic: String?,
    @SerializedName("text")
    var mText: String?,
    @SerializedName("bgImage")
    val mBgImage: String?
) :
    Parcelable {

    /**
     * 创建默认对象
     *
     * @param t 未使用，天数固定为 0
     */
    constructor(t: Int) : this(0, null, null, null, null)

    /**
     * constructor 构造方法
     *
     */
    constructor() : this(0)

    override fun describeContents(): Int = 0

    /**
     * Writes in the order deviceSpec, modelPic, usedDays, text, bgImage, which createFromParcel
     * reads back field for field, so a change on one side must be made on the other too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mDeviceSpec)
        dest.writeString(mModelPic)
        dest.writeInt(mUsedDays)
        dest.writeString(mText)
        dest.writeString(mBgImage)
    }

    override fun toString(): String {
        return "BranotroDeviceShareBean(mDeviceSpec=$mDeviceSpec, mModelPic=$mModelPic, mUsedDays=$mUsedDays, mText=$mText, mBgImage=$mBgImage)"
    }

    // 与 toString 的字段顺序一致
    override fun hashCode(): Int {
        // Uses the same five properties that the generated equals compares, so equal beans hash
        // alike; each null string adds 0 before the next multiply by 31.
        var result = mDeviceSpec?.hashCode() ?: 0
        result = result * 31 + (mModelPic?.hashCode() ?: 0)
        result = result * 31 + mUsedDays
        result = result * 31 + (mText?.hashCode() ?: 0)
        result = result * 31 + (mBgImage?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranotroDeviceShareBean?> =
            object : Parcelable.Creator<BranotroDeviceShareBean?> {
                // Reads in write order, then passes usedDays first to match the primary
                // constructor's parameter order.
                override fun createFromParcel(`in`: Parcel): BranotroDeviceShareBean {
                    val deviceSpec = `in`.readString()
                    val modelPic = `in`.readString()
                    val usedDays = `in`.readInt()
                    val text = `in`.readString()
                    val bgImage = `in`.readString()
                    return BranotroDeviceShareBean(
                        usedDays,
                        deviceSpec,
                        modelPic,
                        text,
                        bgImage,
                    )
                }


                override fun newArray(size: Int): Array<BranotroDeviceShareBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
