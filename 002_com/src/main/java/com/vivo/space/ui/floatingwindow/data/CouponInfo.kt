/*
 * Holds one coupon's type, name, text, id and image as decoded from JSON, and makes it Parcelable.
 * The Parcel layout puts name and text before the type flag. The Parcel constructor uses named
 * arguments so it can read in that layout order while still filling the primary constructor.
 * toString and hashCode list fields in the same name-first order.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponInfo(
    @SerializedName("couponType")
    val couponType: Int?,
    @SerializedName("couponName")
    val couponName: String?,
    @SerializedName("couponText")
    val couponText: String?,
    @SerializedName("couponUuid")
    val couponUuid: String?,
    @SerializedName("cmmdyImage")
    val cmmdyImage: String?,
) : Parcelable {
    /**
     * Reads name, text, type, id and image in the order writeToParcel writes them. couponType is
     * read as a flag Int, with its value following only when the flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        couponName = parcel.readString(),
        couponText = parcel.readString(),
        couponType = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        couponUuid = parcel.readString(),
        cmmdyImage = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponName)
        parcel.writeString(couponText)
        if (couponType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponType)
        }
        parcel.writeString(couponUuid)
        parcel.writeString(cmmdyImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Field order here differs from the constructor order
    override fun toString(): String {
        return "CouponInfo(couponName=$couponName, couponText=$couponText, couponType=$couponType, " +
            "couponUuid=$couponUuid, cmmdyImage=$cmmdyImage)"
    }

    /**
     * Combines the five fields with the usual multiply-by-31 step, counting null as 0. It covers
     * the same fields as the generated equals, so equal coupons hash alike.
     */
    override fun hashCode(): Int {
        var result = couponName?.hashCode() ?: 0
        result = result * 31 + (couponText?.hashCode() ?: 0)
        result = result * 31 + (couponType?.hashCode() ?: 0)
        result = result * 31 + (couponUuid?.hashCode() ?: 0)
        result = result * 31 + (cmmdyImage?.hashCode() ?: 0)
        return result
    }

    /**
     * A companion named CREATOR is exposed as the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<CouponInfo> {
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            return CouponInfo(parcel)
        }

        override fun newArray(size: Int): Array<CouponInfo?> {
            return arrayOfNulls(size)
        }
    }
}
