/*
 * Carries a product's skuId and spuId and passes them between Android components as a Parcelable.
 * writeToParcel writes the two strings, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CommodityBean() : Parcelable {
    @SerializedName("skuId")
    private var skuId: String? = ""

    @SerializedName("spuId")
    private var spuId: String? = ""
    override fun toString(): String {
        return "CommodityBean(skuId=$skuId, spuId=$spuId)"
    }

    constructor(parcel: Parcel) : this() {
        // Must read in the order writeToParcel writes, skuId then spuId; swapping either side
        // would swap the two ids. A null that was written comes back as null and replaces the ""
        // default.
        skuId = parcel.readString()
        spuId = parcel.readString()
    }

    constructor(skuId: String?, spuId: String?) : this() {
        this.skuId = skuId
        this.spuId = spuId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommodityBean) return false
        if (skuId != other.skuId) return false
        if (spuId != other.spuId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = skuId?.hashCode() ?: 0
        result = 31 * result + (spuId?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(spuId)
    }

    /**
     * A companion named CREATOR gives the class the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CommodityBean> {
        override fun createFromParcel(parcel: Parcel): CommodityBean {
            return CommodityBean(parcel)
        }

        override fun newArray(size: Int): Array<CommodityBean?> {
            return arrayOfNulls(size)
        }
    }
}
