/*
 * Carries the data section of the response and parcels it field by field. Each nested object and
 * each of the three lists gets a 0/1 presence flag first. The lists then add their size and
 * elements through parcelizeCollection, and CREATOR follows the same sequence with
 * unparcelizeCollection. A field added or reordered must change both methods together, or every
 * later read shifts.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data (
    @SerializedName("commonInfo")
    val commonInfo: CommonInfo?,
    @SerializedName("companionDurationDesc")
    val companionDurationDesc: String?,
    @SerializedName("freeSerInsurWrapperList")
    val freeSerInsurWrapperList: List<FreeSerInsurWrapper>?,
    @SerializedName("serInsurCareActyList")
    val serInsurCareActyList: List<SerInsurCareActy>?,
    @SerializedName("serInsurWrapperList")
    val serInsurWrapperList: List<SerInsurWrapper>?,
    @SerializedName("vivoCareDto")
    val vivoCareDto: VivoCareDto?,
    @SerializedName("warrantyInfo")
    val warrantyInfo: WarrantyInfo?,
    @SerializedName("replenBuyInfo")
    val replenBuyInfo: ReplenBuyInfo?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Example: with commonInfo null and companionDurationDesc "a", the parcel starts with int 0
     * and then the string, and nothing else is written for commonInfo.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        if (commonInfo == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            commonInfo.writeToParcel(dest, flags)
        }
        // writeString stores null by itself, so strings need no flag.
        writeString(companionDurationDesc)
        if (freeSerInsurWrapperList == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            // A non-null list writes 1, then its size, then each element. An empty list writes 1
            // and 0, so it comes back as an empty list, not null.
            parcelizeCollection(freeSerInsurWrapperList, dest, flags)
        }
        if (serInsurCareActyList == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            parcelizeCollection(serInsurCareActyList, dest, flags)
        }
        if (serInsurWrapperList == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            parcelizeCollection(serInsurWrapperList, dest, flags)
        }
        if (vivoCareDto == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            vivoCareDto.writeToParcel(dest, flags)
        }
        if (warrantyInfo == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            warrantyInfo.writeToParcel(dest, flags)
        }
        if (replenBuyInfo == null) {
            writeInt(0)
        } else {
            writeInt(1) // 当不为 null 时写入 1
            replenBuyInfo.writeToParcel(dest, flags)
        }
    }

    // Writes the list size followed by each element
    private fun <Data : Parcelable> Parcel.parcelizeCollection(data: List<Data>, parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(source: Parcel) = source.run {
            // The arguments run left to right and match the write order: a flag-guarded object, a
            // string, three lists, then three flag-guarded objects.
            Data(
                if (readInt() == 0) null else CommonInfo.CREATOR.createFromParcel(source),
                readString(),
                unparcelizeCollection(FreeSerInsurWrapper.CREATOR),
                unparcelizeCollection(SerInsurCareActy.CREATOR),
                unparcelizeCollection(SerInsurWrapper.CREATOR),
                if (readInt() == 0) null else VivoCareDto.CREATOR.createFromParcel(source),
                if (readInt() == 0) null else WarrantyInfo.CREATOR.createFromParcel(source),
                if (readInt() == 0) null else ReplenBuyInfo.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Data>(size)

        /**
         * Reads the presence flag. On a nonzero flag it reads the size n and calls creator n times
         * in order, so a list written as 1, 2, a, b is rebuilt as [a, b].
         */
        private fun <T> Parcel.unparcelizeCollection(creator: Parcelable.Creator<T>) =
            if (readInt() == 0) {
                null
            } else {
                MutableList(readInt()) { creator.createFromParcel(this@unparcelizeCollection) }
            }
    }
}
