/*
 * Carries a SKU's market and sale prices, its list of service-insurance items, and a SKU code, id
 * and state. Gson fills it through the SerializedName keys, and it is passed between Android
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and
 * CREATOR.createFromParcel must touch the fields in the same order with the same encoding. Each
 * nested ServInsurDto is written inline by its own writeToParcel and read back by
 * ServInsurDto.CREATOR.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class SerInsurCareDto(
    @SerializedName("marketPrice")
    val marketPrice: BigDecimal?,
    @SerializedName("salePrice")
    val salePrice: BigDecimal?,
    @SerializedName("servInsurDtos")
    val servInsurDtos: List<ServInsurDto>?,
    @SerializedName("skuCode")
    private val skuCode: String?,
    @SerializedName("skuId")
    val skuId: Int?,
    @SerializedName("state")
    private val state: Int?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable stores a null as well as a value, so the nullable prices need no
        // presence flag of their own.
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(salePrice)
        // Presence flag, then size and the items without per-item markers
        val dtos = servInsurDtos
        if (dtos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dtos.size)
            for (dto in dtos) {
                dto.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(skuCode)
        // A nullable Int gets a flag first: skuId = 42 writes 1 then 42, while null writes only 0,
        // which is what the reader's readInt() == 0 check expects.
        if (skuId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skuId)
        }
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(state)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SerInsurCareDto> = object : Parcelable.Creator<SerInsurCareDto> {
            override fun createFromParcel(parcel: Parcel): SerInsurCareDto {
                val marketPrice = parcel.readSerializable() as java.math.BigDecimal?
                val salePrice = parcel.readSerializable() as java.math.BigDecimal?
                val servInsurDtos = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ServInsurDto>(size)
                    var i = 0
                    // With a size of 0 the loop never runs and an empty list, not null, is
                    // returned, so empty and absent lists stay distinct after a round trip.
                    while (i != size) {
                        list.add(ServInsurDto.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
                val skuCode = parcel.readString()
                val skuId = if (parcel.readInt() == 0) null else parcel.readInt()
                val state = if (parcel.readInt() == 0) null else parcel.readInt()
                return SerInsurCareDto(
                    marketPrice,
                    salePrice,
                    servInsurDtos,
                    skuCode,
                    skuId,
                    state
                )
            }

            override fun newArray(size: Int): Array<SerInsurCareDto?> = arrayOfNulls(size)
        }
    }
}
