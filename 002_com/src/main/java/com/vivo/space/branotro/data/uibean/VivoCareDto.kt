/*
 * Holds price, SKU and state values plus a list of ServInsurDtosBean entries, filled by Gson from
 * the JSON keys named in the SerializedName annotations, and carries them across Android Parcel
 * boundaries. writeToParcel and the companion CREATOR are a matched pair: both handle the fields
 * in one fixed order. Nullable Ints and the list are preceded by a 0/1 presence marker, while
 * strings and BigDecimals rely on Parcel's own null handling. List elements are written by each
 * ServInsurDtosBean itself and rebuilt through that type's creator. equals, hashCode and toString
 * cover all nine constructor properties, including the private ones.
 */
package com.vivo.space.branotro.data.uibean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.ArrayList

/**
 * stateSource has no SerializedName, so Gson matches it by its property name; it still takes part
 * in parceling, equality, hashing and toString.
 */
class VivoCareDto(
    @SerializedName("marketPrice")
    val marketPrice: BigDecimal?,
    @SerializedName("productCode")
    private val productCode: String?,
    @SerializedName("salePrice")
    val salePrice: BigDecimal?,
    @SerializedName("servInsurDtos")
    val servInsurDtos: List<ServInsurDtosBean>?,
    @SerializedName("skuCode")
    val skuCode: String?,
    @SerializedName("skuId")
    val skuId: Int?,
    @SerializedName("state")
    val state: Int?,
    private val stateSource: String?,
    @SerializedName("maintainLimitPrice")
    val maintainLimitPrice: String?,
) : Parcelable {

    override fun toString(): String =
        "VivoCareDto(marketPrice=$marketPrice, productCode=$productCode, salePrice=$salePrice," +
                " servInsurDtos=$servInsurDtos, skuCode=$skuCode, skuId=$skuId, state=$state," +
                " stateSource=$stateSource, maintainLimitPrice=$maintainLimitPrice)"

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeSerializable(marketPrice)
        parcel.writeString(productCode)
        parcel.writeSerializable(salePrice)
        // A present list writes marker 1, then its size, then each element in order. An empty list
        // therefore writes 1 and 0 and is read back as an empty list, not as null.
        if (servInsurDtos != null) {
            parcel.writeInt(1)
            parcel.writeInt(servInsurDtos.size)
            for (item in servInsurDtos) {
                item.writeToParcel(parcel, i)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(skuCode)
        // Nullable Ints use a presence marker: skuId 7 writes 1 then 7, while a null skuId writes
        // only 0. The reader must check the marker before it reads a value.
        if (skuId != null) {
            parcel.writeInt(1)
            parcel.writeInt(skuId)
        } else {
            parcel.writeInt(0)
        }
        if (state != null) {
            parcel.writeInt(1)
            parcel.writeInt(state)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no marker because writeString records null itself.
        parcel.writeString(stateSource)
        parcel.writeString(maintainLimitPrice)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VivoCareDto) {
            return false
        }
        // BigDecimal equality also compares scale, so prices of 1.0 and 1.00 make two DTOs
        // unequal.
        if (marketPrice != other.marketPrice) {
            return false
        }
        if (productCode != other.productCode) {
            return false
        }
        if (salePrice != other.salePrice) {
            return false
        }
        if (servInsurDtos != other.servInsurDtos) {
            return false
        }
        if (skuCode != other.skuCode) {
            return false
        }
        if (skuId != other.skuId) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (stateSource != other.stateSource) {
            return false
        }
        if (maintainLimitPrice != other.maintainLimitPrice) {
            return false
        }
        return true
    }

    /**
     * Fields are combined in declaration order with multiplier 31, and a null field counts as 0.
     * For example, with only skuId = 2 set, three later fields each multiply by 31, giving 2 ×
     * 29791 = 59582.
     */
    override fun hashCode(): Int {
        var result = marketPrice?.hashCode() ?: 0
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (salePrice?.hashCode() ?: 0)
        result = 31 * result + (servInsurDtos?.hashCode() ?: 0)
        result = 31 * result + (skuCode?.hashCode() ?: 0)
        result = 31 * result + (skuId?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateSource?.hashCode() ?: 0)
        result = 31 * result + (maintainLimitPrice?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VivoCareDto> =
            object : Parcelable.Creator<VivoCareDto> {
                // Fields are read back in exactly the order writeToParcel wrote them. A change on
                // one side must be mirrored on the other, or every later field is misread.
                override fun createFromParcel(parcel: Parcel): VivoCareDto {
                    var marketPrice: BigDecimal?
                    var productCode: String?
                    var salePrice: BigDecimal?
                    var servInsurDtos: ArrayList<ServInsurDtosBean>?
                    var skuCode: String?
                    var skuId: Int?
                    var state: Int?
                    var stateSource: String?
                    var maintainLimitPrice: String?
                    marketPrice = parcel.readSerializable() as BigDecimal?
                    productCode = parcel.readString()
                    salePrice = parcel.readSerializable() as BigDecimal?
                    if (parcel.readInt() == 0) {
                        servInsurDtos = null
                    } else {
                        // The size read here both presizes the list and bounds the loop. Each
                        // element is rebuilt by the creator that parcelableCreator finds on
                        // ServInsurDtosBean, which consumes that element's bytes.
                        val size = parcel.readInt()
                        val tmpServInsurDtos = ArrayList<ServInsurDtosBean>(size)
                        var i = 0
                        while (i != size) {
                            tmpServInsurDtos.add(parcelableCreator<ServInsurDtosBean>().createFromParcel(parcel))
                            i = i.inc()
                        }
                        servInsurDtos = tmpServInsurDtos
                    }
                    skuCode = parcel.readString()
                    // A 0 marker means null and no value follows; otherwise the next int is the
                    // value.
                    skuId = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                    state = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                    stateSource = parcel.readString()
                    maintainLimitPrice = parcel.readString()
                    return VivoCareDto(
                        marketPrice,
                        productCode,
                        salePrice,
                        servInsurDtos,
                        skuCode,
                        skuId,
                        state,
                        stateSource,
                        maintainLimitPrice
                    )
                }

                // Returns an array of the requested length filled with nulls, for typed array
                // reads from a Parcel.
                override fun newArray(size: Int): Array<VivoCareDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
