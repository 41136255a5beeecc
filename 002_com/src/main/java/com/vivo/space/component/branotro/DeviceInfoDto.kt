/*
 * Holds one device record that Gson decodes from JSON keys named by each field's SerializedName,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order and passes
 * them by position into the constructor. The two methods must therefore list the fields
 * identically. equals, hashCode and toString cover all fifteen fields, private ones included.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON stays null. The private fields are still
 * read by equals, hashCode, toString and the parcel code inside the class.
 */
class DeviceInfoDto(
    @SerializedName("cardDueTime")
    val cardDueTime: String?,
    @SerializedName("cardStatus")
    private val cardStatus: String?,
    @SerializedName("cardStatusCode")
    val cardStatusCode: Int?,
    @SerializedName("companionDurationDesc")
    val companionDurationDesc: String?,
    @SerializedName("companionDays")
    val companionDays: String?,
    @SerializedName("deviceCode")
    private val deviceCode: String?,
    @SerializedName("deviceImageUrl")
    private val deviceImageUrl: String?,
    @SerializedName("deviceType")
    private val deviceType: Int?,
    @SerializedName("deviceUid")
    private val deviceUid: String?,
    @SerializedName("imgOrigin")
    private val imgOrigin: Int?,
    @SerializedName("saleDate")
    private val saleDate: String?,
    @SerializedName("selfFlag")
    private val selfFlag: Boolean?,
    @SerializedName("verifyCode")
    private val verifyCode: String?,
    @SerializedName("bizType")
    val bizType: String?,
    @SerializedName("bizData")
    val bizData: String?,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * machinery looks it up when it unparcels this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfoDto> =
            object : Parcelable.Creator<DeviceInfoDto> {
                override fun createFromParcel(source: Parcel): DeviceInfoDto {
                    // Kotlin evaluates these arguments left to right, so the reads line up with
                    // the write order. A nullable number starts with a presence int: 0 means null
                    // and nothing more is read, and any other value means the next int is the
                    // number. For selfFlag, false is stored as 1 then 0, so the second read gives
                    // 0 and 0 != 0 yields false. A null selfFlag stores only 0.
                    return DeviceInfoDto(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                    )
                }
                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<DeviceInfoDto?> = arrayOfNulls(size)
            }
    }

    /**
     * Prints every field, including the private ones.
     */
    override fun toString(): String {
        return "DeviceInfoDto(" +
                "cardDueTime=$cardDueTime, " +
                "cardStatus=$cardStatus, " +
                "cardStatusCode=$cardStatusCode, " +
                "companionDurationDesc=$companionDurationDesc, " +
                "companionDays=$companionDays, " +
                "deviceCode=$deviceCode, " +
                "deviceImageUrl=$deviceImageUrl, " +
                "deviceType=$deviceType, " +
                "deviceUid=$deviceUid, " +
                "imgOrigin=$imgOrigin, " +
                "saleDate=$saleDate, " +
                "selfFlag=$selfFlag, " +
                "verifyCode=$verifyCode, " +
                "bizType=$bizType, " +
                "bizData=$bizData)"
    }

    /**
     * Zero, because no field holds a file descriptor.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag, because Parcel.writeString records null itself and
        // readString returns it as null.
        dest.writeString(cardDueTime)
        dest.writeString(cardStatus)
        // A nullable Int is written as a flag, 0 for null and 1 for set, followed by the value
        // only when it is set. Any change here must be mirrored in createFromParcel, or every
        // later read shifts.
        if (cardStatusCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(cardStatusCode)
        }
        dest.writeString(companionDurationDesc)
        dest.writeString(companionDays)
        dest.writeString(deviceCode)
        dest.writeString(deviceImageUrl)
        if (deviceType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(deviceType)
        }
        dest.writeString(deviceUid)
        if (imgOrigin == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(imgOrigin)
        }
        dest.writeString(saleDate)
        if (selfFlag == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The Boolean is stored as int 1 or 0 after the presence flag, so a set selfFlag takes
            // two ints.
            dest.writeInt(if (selfFlag) 1 else 0)
        }
        dest.writeString(verifyCode)
        dest.writeString(bizType)
        dest.writeString(bizData)
    }

    /**
     * Compares field by field with Kotlin == on each nullable value, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DeviceInfoDto) return false
        if (cardDueTime != other.cardDueTime) return false
        if (cardStatus != other.cardStatus) return false
        if (cardStatusCode != other.cardStatusCode) return false
        if (companionDurationDesc != other.companionDurationDesc) return false
        if (companionDays != other.companionDays) return false
        if (deviceCode != other.deviceCode) return false
        if (deviceImageUrl != other.deviceImageUrl) return false
        if (deviceType != other.deviceType) return false
        if (deviceUid != other.deviceUid) return false
        if (imgOrigin != other.imgOrigin) return false
        if (saleDate != other.saleDate) return false
        if (selfFlag != other.selfFlag) return false
        if (verifyCode != other.verifyCode) return false
        if (bizType != other.bizType) return false
        if (bizData != other.bizData) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in order with the usual 31 multiplier, and a null field adds 0. It
        // uses the same fields as equals, so equal objects get equal hashes. Int overflow just
        // wraps.
        var result = cardDueTime?.hashCode() ?: 0;
        result = 31 * result + (cardStatus?.hashCode() ?: 0)
        result = 31 * result + (cardStatusCode?.hashCode() ?: 0)
        result = 31 * result + (companionDurationDesc?.hashCode() ?: 0)
        result = 31 * result + (companionDays?.hashCode() ?: 0)
        result = 31 * result + (deviceCode?.hashCode() ?: 0)
        result = 31 * result + (deviceImageUrl?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (deviceUid?.hashCode() ?: 0)
        result = 31 * result + (imgOrigin?.hashCode() ?: 0)
        result = 31 * result + (saleDate?.hashCode() ?: 0)
        result = 31 * result + (selfFlag?.hashCode() ?: 0)
        result = 31 * result + (verifyCode?.hashCode() ?: 0)
        result = 31 * result + (bizType?.hashCode() ?: 0)
        result = 31 * result + (bizData?.hashCode() ?: 0)
        return result
    }
}
