/*
 * Holds one location fix as a mutable data class: its coordinates, accuracy, address parts, time
 * and a cache flag. It can be passed between components as a Parcelable or a Serializable. A
 * parcel carries values only by position, so writeToParcel and VLocationCreator.createFromParcel
 * must handle the fields in the same order. existsAddressInfo reports whether the main address
 * parts are filled in.
 */
package com.vivo.space.component.vlocation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 *
 * desc: 统一的Location对象
 */
data class VLocation(
    /** 纬度 */
    var latitude: Double = 0.0,
    /** 经度 */
    var longitude: Double = 0.0,
    /** 精度 */
    var accuracy: Float = 0f,
    /** 地址 */
    var address: String? = null,
    /** 国家编码 */
    var countryCode: String? = null,
    /** 国家 */
    var country: String? = null,
    /** 地区/省 */
    var province: String? = null,
    /** 城市 */
    var city: String? = null,
    /** 区县 */
    var county: String? = null,
    /** 街道 */
    var street: String? = null,
    /** 定位时间 */
    var time: Long = 0L,
    /** 是否获取到缓存定位信息 */
    var fromCache: Boolean = false
) : Parcelable, Serializable {

    /**
     * 检查address是否包含国家、省、市、区等信息
     */
    fun existsAddressInfo(): Boolean {
        // Returns true only when country, province, city and county are all non-empty. Street,
        // address and countryCode are not checked, so a fix whose city is null returns false even
        // when its street is set.
        if (country.isNullOrEmpty()) {
            return false
        }
        if (province.isNullOrEmpty()) {
            return false
        }
        if (city.isNullOrEmpty()) {
            return false
        }
        if (county.isNullOrEmpty()) {
            return false
        }
        return true
    }

    override fun describeContents(): Int = 0

    /**
     * Values are written in constructor parameter order. Adding or moving a field needs the same
     * change in createFromParcel, or later values are read into the wrong fields.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeDouble(latitude)
        p.writeDouble(longitude)
        p.writeFloat(accuracy)
        p.writeString(address)
        p.writeString(countryCode)
        p.writeString(country)
        p.writeString(province)
        p.writeString(city)
        p.writeString(county)
        p.writeString(street)
        p.writeLong(time)
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any non-zero int as true.
        p.writeInt(if (fromCache) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VLocation> = VLocationCreator()
    }

    class VLocationCreator : Parcelable.Creator<VLocation> {

        override fun createFromParcel(source: Parcel): VLocation {
            // The reads are positional and follow writeToParcel one field at a time, passing each
            // value to the matching constructor parameter. A string that was written as null is
            // read back as null.
            return VLocation(
                source.readDouble(),
                source.readDouble(),
                source.readFloat(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<VLocation?> {
            return arrayOfNulls(size)
        }

    }
}
