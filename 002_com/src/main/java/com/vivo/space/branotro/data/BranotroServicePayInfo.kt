/*
 * Holds one service offer's prices, period and a list of ServInsurDtos entries; Gson fills it from
 * JSON through the SerializedName keys, and it travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must visit the fields in the same order. Nullable Ints
 * go as a 0/1 presence flag followed by the value, and Strings go straight through writeString.
 * The list goes as a flag, then a count, then each item's own writeToParcel output. CREATOR
 * rebuilds an instance through the Parcel constructor.
 */
package com.vivo.space.branotro.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vivo.space.branotro.data.uibean.ServInsurDtos

data class BranotroServicePayInfo(
    @SerializedName("state")
    val state: Int?,
    @SerializedName("skuId")
    var skuId: String?,
    @SerializedName("skuCode")
    val skuCode: String?,
    @SerializedName("salePrice")
    val salePrice: String?,
    @SerializedName("marketPrice")
    var marketPrice: String?,
    @SerializedName("servicePeriod")
    val servicePeriod: Int?,
    @SerializedName("servicePeriodUnit")
    var servicePeriodUnit: String?,
    @SerializedName("vivoCarePlusInfoList")
    var vivoCarePlusInfoList: List<ServInsurDtos>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        // presence flag, then item count, then each item without a per-item marker
        if (parcel.readInt() != 0) {
            // The count from writeToParcel sizes the list. A stored empty list has count 0, so
            // repeat adds nothing and the result is an empty list, not null.
            val size = parcel.readInt()
            ArrayList<ServInsurDtos>(size).apply {
                // Each item is read back by the creator of ServInsurDtos, so this stays aligned
                // only while that type reads exactly what its writeToParcel writes.
                repeat(size) { add(parcelableCreator<ServInsurDtos>().createFromParcel(parcel)) }
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For state = 7 this writes Int 1 then Int 7. For null it writes only Int 0, which the
        // constructor turns back into null.
        state?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        }?:run{
            parcel.writeInt(0)
        }
        parcel.writeString(skuId)
        parcel.writeString(skuCode)
        parcel.writeString(salePrice)
        parcel.writeString(marketPrice)
        servicePeriod?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        }?:run{
            parcel.writeInt(0)
        }
        parcel.writeString(servicePeriodUnit)
        vivoCarePlusInfoList?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }?:run{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BranotroServicePayInfo> {
            override fun createFromParcel(parcel: Parcel): BranotroServicePayInfo {
                return BranotroServicePayInfo(parcel)
            }

            override fun newArray(size: Int): Array<BranotroServicePayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
