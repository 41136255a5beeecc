/*
 * Stores the full set of optional fields for a service insurance activity in a Parcel and reads
 * them back. Nullable primitives each get an int presence flag. Strings rely on writeString, which
 * handles null itself. BigDecimal prices go through Java serialization. The nested activity object
 * and the list of care plan items are written inline. ParcelCreator must read every field in
 * exactly the order writeToParcel wrote it, because nothing in the stream marks where fields begin
 * or end.
 */
package com.vivo.space.branotro.data.uibean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.util.ArrayList

data class SerInsurActivityInfo(

    @SerializedName("acceptPeriod")
    val acceptPeriod: Int?,

    @SerializedName("acceptPeriodUnit")
    val acceptPeriodUnit: String?,

    @SerializedName("activityDto")
    val activityDto: ActivityDtoX?,

    @SerializedName("insureH5Url")
    val insureH5Url: String?,

    @SerializedName("marketPrice")
    val marketPrice: BigDecimal?,

    @SerializedName("payType")
    val payType: Int?,

    @SerializedName("salePrice")
    val salePrice: BigDecimal?,

    @SerializedName("serviceDueTime")
    val serviceDueTime: Long?,

    @SerializedName("servicePeriod")
    val servicePeriod: Int?,

    @SerializedName("servicePeriodUnit")
    val servicePeriodUnit: String?,

    @SerializedName("skuCode")
    val skuCode: String?,

    @SerializedName("skuId")
    val skuId: Int?,

    @SerializedName("state")
    val state: Int?,

    @SerializedName("maintainLimitPrice")
    val maintainLimitPrice: String?,

    @SerializedName("serviceBeginMonth")
    val serviceBeginMonth: Int?,

    @SerializedName("vivoCarePlusInfoList")
    val vivoCarePlusInfoList: List<ServInsurDtos>?,

    @SerializedName("nonLocalShopBuyUrl")
    val nonLocalShopBuyUrl: String?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (acceptPeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(acceptPeriod)
        }

        // No flag is needed here because writeString and readString carry null themselves.
        dest.writeString(acceptPeriodUnit)

        if (activityDto == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activityDto.writeToParcel(dest, flags)
        }

        dest.writeString(insureH5Url)

        // BigDecimal is not Parcelable, so it is sent as a Serializable. A null price is written
        // as a null marker and comes back as null.
        dest.writeSerializable(marketPrice)

        if (payType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(payType)
        }

        dest.writeSerializable(salePrice)

        if (serviceDueTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(serviceDueTime)
        }

        if (servicePeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(servicePeriod)
        }

        dest.writeString(servicePeriodUnit)
        dest.writeString(skuCode)

        if (skuId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skuId)
        }

        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(state)
        }

        dest.writeString(maintainLimitPrice)

        if (serviceBeginMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(serviceBeginMonth)
        }

        // Null and empty stay distinct. Null writes only 0. An empty list writes 1 and then a
        // count of 0.
        if (vivoCarePlusInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: two items are written as 1, 2, then all fields of item one, then all fields
            // of item two. Items have no flag of their own, so each item must be non-null.
            dest.writeInt(vivoCarePlusInfoList.size)
            for (item in vivoCarePlusInfoList) {
                item.writeToParcel(dest, flags)
            }
        }

        // The last field written must also be the last one read, or the reader would run past the
        // data.
        dest.writeString(nonLocalShopBuyUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<SerInsurActivityInfo> {
        override fun createFromParcel(source: Parcel): SerInsurActivityInfo {

            // Field order here mirrors the writer one to one. Adding a field means adding it at
            // the same spot in both methods.
            val acceptPeriod =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }

            val acceptPeriodUnit = source.readString()

            val activityDto =
                if (source.readInt() == 0) {
                    null
                } else {
                    ActivityDtoX.CREATOR.createFromParcel(source)
                }

            val insureH5Url = source.readString()
            // The cast accepts null, so a missing price comes back as null rather than failing.
            val marketPrice = source.readSerializable() as BigDecimal?

            val payType =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }
            val salePrice = source.readSerializable() as BigDecimal?

            val serviceDueTime =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }

            val servicePeriod =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }

            val servicePeriodUnit = source.readString()
            val skuCode = source.readString()

            val skuId =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }
            val state =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }

            val maintainLimitPrice = source.readString()

            val serviceBeginMonth =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }

            val vivoCarePlusInfoList = if (source.readInt() == 0) {
                null
            } else {
                val items = mutableListOf<ServInsurDtos>()
                // The count is read once, when the range is built. A count of 0 gives the empty
                // range 1..0, so the result is an empty list and not null.
                for (index in 1..source.readInt()) {
                    // index runs from 1, so index - 1 appends at the end. Items keep the order
                    // they were written in: 0, then 1, and so on.
                    items.add(index - 1, parcelableCreator<ServInsurDtos>().createFromParcel(source))
                }
                items
            }

            val nonLocalShopBuyUrl = source.readString()

            // Arguments are positional and must follow the order of the constructor parameters.
            // Swapping two fields of the same type would compile but put values in the wrong
            // fields.
            return SerInsurActivityInfo(
                acceptPeriod,
                acceptPeriodUnit,
                activityDto,
                insureH5Url,
                marketPrice,
                payType,
                salePrice,
                serviceDueTime,
                servicePeriod,
                servicePeriodUnit,
                skuCode,
                skuId,
                state,
                maintainLimitPrice,
                serviceBeginMonth,
                vivoCarePlusInfoList as ArrayList<ServInsurDtos>?,
                nonLocalShopBuyUrl
            )
        }

        /**
         * The platform calls this to make typed arrays. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<SerInsurActivityInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SerInsurActivityInfo> = ParcelCreator()
    }
}
