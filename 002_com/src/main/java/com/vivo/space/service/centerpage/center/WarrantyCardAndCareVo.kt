/*
 * Carries a list of care records plus company-duration and maintenance fields, filled from JSON
 * through the Gson field names, and passes them between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nullable list, list
 * element and Int is preceded by a 1/0 presence flag, strings are written bare, and fields go in
 * constructor order. equals and hashCode cover all seven fields.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description：保养数据信息
 *
 */

class WarrantyCardAndCareVo(
    @SerializedName("careVoList")
    val careVoList: List<CareVo?>?,
    @SerializedName("companyDuration")
    private val companyDuration: Int?,
    @SerializedName("maintainDueTime")
    val maintainDueTime: String?,
    @SerializedName("maintainState")
    val maintainState: Int?,
    @SerializedName("companyDurationDesc")
    val companyDurationDesc: String?,
    @SerializedName("bizType")
    val bizType: String?,
    @SerializedName("bizData")
    val bizData: String?,

    ) : Parcelable {
    override fun toString(): String {
        return "WarrantyCardAndCareVo(careVoList=$careVoList, companyDuration=$companyDuration, maintainDueTime=$maintainDueTime, maintainState=$maintainState, companyDurationDesc=$companyDurationDesc, bizType=$bizType, bizData=$bizData)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is: list flag, then size and, per element, a flag plus the CareVo body; then the
     * companyDuration flag and value, maintainDueTime, the maintainState flag and value, and the
     * last three strings. For example, careVoList = [a, null] writes 1, 2, 1, a's fields, 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (careVoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size lets the reader loop exactly that many times before moving on to the scalar
            // fields.
            parcel.writeInt(careVoList.size)
            for (careVo in careVoList) {
                if (careVo == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // CareVo writes its own fields inline, so its layout must match what
                    // CareVo.CREATOR reads back when this list is restored.
                    careVo.writeToParcel(parcel, i)
                }
            }
        }
        // A flag is needed because Int? can't be written directly. Null writes just 0, while a
        // present 0 writes 1 then 0, so the two stay distinct.
        if (companyDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companyDuration)
        }
        // Parcel.writeString accepts null itself, so strings need no presence flag.
        parcel.writeString(maintainDueTime)
        if (maintainState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maintainState)
        }
        parcel.writeString(companyDurationDesc)
        parcel.writeString(bizType)
        parcel.writeString(bizData)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WarrantyCardAndCareVo) return false
        if (careVoList != o.careVoList) return false
        if (companyDuration != o.companyDuration) return false
        if (maintainDueTime != o.maintainDueTime) return false
        if (maintainState != o.maintainState) return false
        if (companyDurationDesc != o.companyDurationDesc) return false
        if (bizType != o.bizType) return false
        return if (bizData != o.bizData) false else true
    }

    override fun hashCode(): Int {
        var result = careVoList?.hashCode() ?: 0
        // A null Int adds 0 here, so null and 0 hash alike; equals still tells them apart.
        result = 31 * result + (companyDuration ?: 0)
        result = 31 * result + (maintainDueTime?.hashCode() ?: 0)
        result = 31 * result + (maintainState ?: 0)
        result = 31 * result + (companyDurationDesc?.hashCode() ?: 0)
        result = 31 * result + (bizType?.hashCode() ?: 0)
        result = 31 * result + (bizData?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WarrantyCardAndCareVo> = object :
            Parcelable.Creator<WarrantyCardAndCareVo> {
            override fun createFromParcel(parcel: Parcel): WarrantyCardAndCareVo {
                // The list stays null when the flag is 0, so a null list comes back as null rather
                // than empty.
                var arrayList: ArrayList<CareVo?>? = null
                if (parcel.readInt() != 0) {
                    val readInt = parcel.readInt()
                    arrayList = ArrayList(readInt)
                    for (i in 0 until readInt) {
                        // An element flag of 0 restores a null entry at that position.
                        arrayList.add(if (parcel.readInt() == 0) null else CareVo.CREATOR.createFromParcel(
                            parcel
                        ))
                    }
                }
                // Kotlin evaluates arguments left to right, so the reads consume the parcel in
                // write order. For each Int field, the flag is read before its value within the
                // same expression.
                return WarrantyCardAndCareVo(
                    arrayList,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<WarrantyCardAndCareVo?> {
                return arrayOfNulls(i)
            }
        }
    }

}
