/*
 * Holds one care product entry whose properties are bound to JSON keys of the same names, and
 * carries it between Android components through a Parcel. writeToParcel emits the fields in
 * constructor order, and CareSpuInfoDtoCreator reads them back in exactly that order, because a
 * Parcel is a positional stream with no field names. Nullable numbers and booleans are preceded by
 * an int presence flag, strings rely on writeString's own null handling, and each nested
 * ChildCareSpuDto is written and read by that class's own writeToParcel and CREATOR. Adding,
 * removing or reordering a field requires the same change on both sides.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * All 29 properties are nullable, and the generated equals and hashCode compare every one of them,
 * including the child list; BigDecimal equality also compares scale, so prices of 1.0 and 1.00
 * make two instances unequal.
 */
data class CareSpuInfoDto(
    @SerializedName("backColor")
    val backColor: Int?,
    @SerializedName("buttonUrl")
    val buttonUrl: String?,
    @SerializedName("careOperateDesc")
    val careOperateDesc: String?,
    @SerializedName("childCareSpuDtoList")
    val childCareSpuDtoList: List<ChildCareSpuDto?>?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("linkType")
    val linkType: Int?,
    @SerializedName("nonLocalShopBuyUrl")
    val nonLocalShopBuyUrl: String?,
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("productDetailUrl")
    val productDetailUrl: String?,
    @SerializedName("productIconUrl")
    val productIconUrl: String?,
    @SerializedName("newProductIconUrl")
    val newProductIconUrl: String?,
    @SerializedName("productIntro")
    val productIntro: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productNameSuffix")
    val productNameSuffix: String?,
    @SerializedName("validDate")
    val validDate: Int?,
    @SerializedName("activityId")
    val activityId: Int?,
    @SerializedName("productStatusCode")
    val productStatusCode: Int?,
    @SerializedName("productStatusDesc")
    val productStatusDesc: String?,
    @SerializedName("purchaseDesc")
    val purchaseDesc: String?,
    @SerializedName("replenEndTime")
    val replenEndTime: Long?,
    @SerializedName("showSort")
    val showSort: Int?,
    @SerializedName("spuId")
    val spuId: Int?,
    @SerializedName("tip")
    val tip: String?,
    @SerializedName("tipSuffix")
    val tipSuffix: String?,
    @SerializedName("showFlag")
    val showFlag: Boolean?,
    @SerializedName("isScreen")
    val isScreen: Boolean?,
    @SerializedName("salePrice")
    val salePrice: BigDecimal?,
    @SerializedName("marketPrice")
    val marketPrice: BigDecimal?,
    @SerializedName("finalPrice")
    val finalPrice: BigDecimal?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks null and nothing follows it, while a 1 is followed by the value, so backColor
        // = 5 writes 1, 5 and a null writes only 0; each nullable Int, Long and Boolean below
        // follows this pattern.
        if (backColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(backColor)
        }
        // writeString records null by itself, so strings need no separate presence flag.
        parcel.writeString(buttonUrl)
        parcel.writeString(careOperateDesc)
        // The list is written as a presence flag, the element count, then for each element its own
        // flag and, when present, its fields; for example [null, child] writes 1, 2, 0, 1 followed
        // by child's three strings.
        if (childCareSpuDtoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(childCareSpuDtoList.size)
            childCareSpuDtoList.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(linkUrl)
        if (linkType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(linkType)
        }
        parcel.writeString(nonLocalShopBuyUrl)
        parcel.writeString(productCode)
        parcel.writeString(productDetailUrl)
        parcel.writeString(productIconUrl)
        parcel.writeString(newProductIconUrl)
        parcel.writeString(productIntro)
        parcel.writeString(productName)
        parcel.writeString(productNameSuffix)
        if (validDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(validDate)
        }
        if (activityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityId)
        }
        if (productStatusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productStatusCode)
        }
        parcel.writeString(productStatusDesc)
        parcel.writeString(purchaseDesc)
        // replenEndTime is the only Long, so it is written with writeLong and must be read with
        // readLong to keep the later reads aligned.
        if (replenEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(replenEndTime)
        }
        if (showSort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showSort)
        }
        if (spuId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(spuId)
        }
        parcel.writeString(tip)
        parcel.writeString(tipSuffix)
        // After the presence flag a Boolean is stored as an int, so true writes 1, 1, false writes
        // 1, 0 and null writes just 0.
        if (showFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showFlag) 1 else 0)
        }
        if (isScreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isScreen) 1 else 0)
        }
        // The prices go through Java serialization, which keeps both the unscaled value and the
        // scale; writeSerializable handles null without an extra flag.
        parcel.writeSerializable(salePrice)
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(finalPrice)
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CareSpuInfoDto> = CareSpuInfoDtoCreator()
    }

    class CareSpuInfoDtoCreator : Parcelable.Creator<CareSpuInfoDto> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads below happen in
         * parameter order, matching the write order; swapping two arguments of the same type would
         * silently put values into the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel): CareSpuInfoDto {
            return CareSpuInfoDto(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // MutableList calls the lambda once per index in ascending order, so each
                    // element's flag and body are read in turn; a count of 0 yields an empty list
                    // rather than null.
                    MutableList(parcel.readInt()) {
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ChildCareSpuDto.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any non-zero int reads back as true, which matches the 1 or 0 written for
                    // showFlag and isScreen.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<CareSpuInfoDto?> {
            return arrayOfNulls(size)
        }

    }
}
