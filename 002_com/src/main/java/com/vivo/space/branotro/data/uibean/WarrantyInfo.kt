/*
 * Holds warranty-related fields filled by Gson from the JSON keys in the SerializedName
 * annotations, and passes them across Android Parcel boundaries. writeToParcel and the companion
 * CREATOR must stay in step. Each nullable Boolean, Long or Int is preceded by a 0/1 presence
 * marker, strings use Parcel's own null handling, and all seven fields go in the same order both
 * ways. equals, hashCode and toString use all seven constructor properties, including the private
 * ones.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WarrantyInfo(
    @SerializedName("dueFlag")
    val dueFlag: Boolean?,
    @SerializedName("dueTime")
    val dueTime: Long?,
    @SerializedName("expireAvailableTimeFlag")
    private val expireAvailableTimeFlag: Int?,
    @SerializedName("phoneImgUrl")
    val phoneImgUrl: String?,
    @SerializedName("saleDate")
    val saleDate: String?,
    @SerializedName("state")
    private val state: String?,
    @SerializedName("stateCode")
    val stateCode: Int?,
) : Parcelable {

    override fun toString(): String =
        "WarrantyInfo(dueFlag=$dueFlag, dueTime=$dueTime, expireAvailableTimeFlag=" +
                "$expireAvailableTimeFlag, phoneImgUrl=$phoneImgUrl, saleDate=$saleDate, state=" +
                "$state, stateCode=$stateCode)"

    override fun describeContents(): Int = 0

    /**
     * dueFlag becomes ints: true writes 1 then 1, false writes 1 then 0, and null writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (dueFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dueFlag) 1 else 0)
        }
        // dueTime writes an int marker followed by a long, so a present value takes 12 bytes and a
        // null takes 4.
        if (dueTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dueTime)
        }
        // This uses the same marker scheme with the branches reversed, and the written layout
        // matches the other nullable Ints.
        if (expireAvailableTimeFlag != null) {
            parcel.writeInt(1)
            parcel.writeInt(expireAvailableTimeFlag)
        } else {
            parcel.writeInt(0)
        }
        // These three strings need no marker because writeString records null itself.
        parcel.writeString(phoneImgUrl)
        parcel.writeString(saleDate)
        parcel.writeString(state)
        if (stateCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stateCode)
        }
    }

    /**
     * Boolean and Long compare by value here, so two objects built from identical JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WarrantyInfo) {
            return false
        }
        if (dueFlag != other.dueFlag) {
            return false
        }
        if (dueTime != other.dueTime) {
            return false
        }
        if (expireAvailableTimeFlag != other.expireAvailableTimeFlag) {
            return false
        }
        if (phoneImgUrl != other.phoneImgUrl) {
            return false
        }
        if (saleDate != other.saleDate) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (stateCode != other.stateCode) {
            return false
        }
        return true
    }

    /**
     * Fields are combined in declaration order with multiplier 31, and a null field counts as 0.
     * With only stateCode = 5 set, the result is 5. With only saleDate set, the result is its hash
     * times 961, because two fields follow it.
     */
    override fun hashCode(): Int {
        var result = dueFlag?.hashCode() ?: 0
        result = 31 * result + (dueTime?.hashCode() ?: 0)
        result = 31 * result + (expireAvailableTimeFlag?.hashCode() ?: 0)
        result = 31 * result + (phoneImgUrl?.hashCode() ?: 0)
        result = 31 * result + (saleDate?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateCode?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WarrantyInfo> =
            object : Parcelable.Creator<WarrantyInfo> {
                // Fields are read in the same order writeToParcel wrote them. A mismatch shifts
                // every following read.
                override fun createFromParcel(parcel: Parcel): WarrantyInfo {
                    var dueFlag: Boolean?
                    var dueTime: Long?
                    dueFlag = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Any nonzero int reads as true, which matches the 1 written for true.
                        parcel.readInt() != 0
                    }
                    dueTime = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }
                    val expireAvailableTimeFlag1 = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                    val phoneImgUrl = parcel.readString()
                    val saleDate = parcel.readString()
                    val state = parcel.readString()
                    // The stateCode marker is the last int read, which ends this object's bytes in
                    // the Parcel.
                    val stateCode = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                    return WarrantyInfo(
                        dueFlag,
                        dueTime,
                        expireAvailableTimeFlag1,
                        phoneImgUrl,
                        saleDate,
                        state,
                        stateCode
                    )
                }

                // Returns an array of the requested length filled with nulls, for typed array
                // reads from a Parcel.
                override fun newArray(size: Int): Array<WarrantyInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
