/*
 * Describes one service-insurance item (acceptance and service periods, due times, descriptive
 * texts, a code, name and state) as filled by Gson and carried through a Parcel, including inline
 * inside SerInsurCareDto's list. Each nullable Long or Int is written as a 0/1 flag followed by
 * the value when present, while strings go through writeString, which records null itself.
 * createFromParcel reads the thirteen fields back in exactly the writer's order. Adding, removing
 * or reordering a field on one side only shifts every later read onto the wrong bytes.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServInsurDto(
    @SerializedName("acceptDueTime")
    private val acceptDueTime: Long?,
    @SerializedName("acceptPeriod")
    private val acceptPeriod: Int?,
    @SerializedName("acceptPeriodUnit")
    private val acceptPeriodUnit: String?,
    @SerializedName("productDetail")
    private val productDetail: String?,
    @SerializedName("productIntro")
    private val productIntro: String?,
    @SerializedName("purchaseDesc")
    private val purchaseDesc: String?,
    @SerializedName("serviceDueTime")
    private val serviceDueTime: Long?,
    @SerializedName("servicePeriod")
    val servicePeriod: Int?,
    @SerializedName("servicePeriodName")
    val servicePeriodName: String?,
    @SerializedName("servicePeriodUnit")
    private val servicePeriodUnit: String?,
    @SerializedName("siCode")
    val siCode: String?,
    @SerializedName("siName")
    private val siName: String?,
    @SerializedName("state")
    private val state: Int?
) : Parcelable {
    /**
     * Returns 0 since none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A due time of 1000 writes the int 1 then the long 1000; null writes only the int 0, and
        // readLong is then never called for it.
        if (acceptDueTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(acceptDueTime)
        }
        if (acceptPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acceptPeriod)
        }
        // Strings need no flag, because readString returns null for a null written by writeString.
        parcel.writeString(acceptPeriodUnit)
        parcel.writeString(productDetail)
        parcel.writeString(productIntro)
        parcel.writeString(purchaseDesc)
        if (serviceDueTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(serviceDueTime)
        }
        if (servicePeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(servicePeriod)
        }
        parcel.writeString(servicePeriodName)
        parcel.writeString(servicePeriodUnit)
        // siCode and the other public properties travel in the same sequence as the private ones;
        // visibility does not change what is parcelled.
        parcel.writeString(siCode)
        parcel.writeString(siName)
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(state)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServInsurDto> = object : Parcelable.Creator<ServInsurDto> {
            override fun createFromParcel(parcel: Parcel): ServInsurDto {
                val acceptDueTime = if (parcel.readInt() == 0) null else parcel.readLong()
                val acceptPeriod = if (parcel.readInt() == 0) null else parcel.readInt()
                val acceptPeriodUnit = parcel.readString()
                val productDetail = parcel.readString()
                val productIntro = parcel.readString()
                val purchaseDesc = parcel.readString()
                val serviceDueTime = if (parcel.readInt() == 0) null else parcel.readLong()
                val servicePeriod = if (parcel.readInt() == 0) null else parcel.readInt()
                val servicePeriodName = parcel.readString()
                val servicePeriodUnit = parcel.readString()
                val siCode = parcel.readString()
                val siName = parcel.readString()
                // state is the last field written, so after this read the parcel position sits
                // just past this item, where SerInsurCareDto's loop starts reading the next one.
                val state = if (parcel.readInt() == 0) null else parcel.readInt()
                return ServInsurDto(
                    acceptDueTime,
                    acceptPeriod,
                    acceptPeriodUnit,
                    productDetail,
                    productIntro,
                    purchaseDesc,
                    serviceDueTime,
                    servicePeriod,
                    servicePeriodName,
                    servicePeriodUnit,
                    siCode,
                    siName,
                    state
                )
            }

            // Creates an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<ServInsurDto?> = arrayOfNulls(size)
        }
    }
}
