/*
 * Live-streaming host profile, read from JSON using the SerializedName keys and passed between
 * Android components as a Parcelable. equals and hashCode cover all sixteen constructor
 * properties. writeToParcel and CREATOR must keep the same field order and types, because the
 * parcel carries no field names. A no-argument constructor supplies empty strings and zero
 * numbers.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 直播 -- 主播信息entity
 *
 */
class LiveHostDetailInfo(
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("nickName")
        val nickName: String?,
        @SerializedName("related")
        var related: String?,
        @SerializedName("interRelated")
        var interRelated: String?,
        @SerializedName("designationIcon")
        val designationIcon: Int,
        @SerializedName("designationName")
        val designationName: String?,
        @SerializedName("officialSign")
        val officialSign: String?,
        @SerializedName("followsNum")
        val followsNum: Long,
        @SerializedName("fansNum")
        val fansNum: Long,
        @SerializedName("liveTimes")
        val liveTimes: String?,
        @SerializedName("liveAnchorOpenId")
        val liveAnchorOpenId: String?,
        @SerializedName("signature")
        val signature: String?,
        @SerializedName("liveConfigOpenId")
        val liveConfigOpenId: String?,
        @SerializedName("liveEffectUrl")
        val liveEffectUrl: String?,
        @SerializedName("liveEffectName")
        val liveEffectName: String?,
        @SerializedName("liveEffectMd5")
        val liveEffectMd5: String?
) : Parcelable {

    /**
     * Some labels differ from the property names: liveAnchorOpenId prints as openId and
     * liveConfigOpenId as adminOpenIds, so search logs by those labels.
     */
    override fun toString(): String {
        return "LiveHostDetailInfo(avatar=$avatar, nickName=$nickName, related=$related, " +
                "interRelated=$interRelated, designationIcon=$designationIcon, " +
                "designationName=$designationName, officialSign=$officialSign, " +
                "followsNum=$followsNum, fansNum=$fansNum, liveTimes=$liveTimes, " +
                "openId=$liveAnchorOpenId, signature=$signature, adminOpenIds=$liveConfigOpenId, " +
                "liveEffectUrl=$liveEffectUrl, liveEffectName=$liveEffectName, liveEffectMd5=$liveEffectMd5)"
    }

    /**
     * Compares every property by value, including the mutable related and interRelated. Changing
     * either one after putting an instance in a hash-based set or map changes both its equality
     * and its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveHostDetailInfo) return false

        if (avatar != other.avatar) return false
        if (nickName != other.nickName) return false
        if (related != other.related) return false
        if (interRelated != other.interRelated) return false
        if (designationIcon != other.designationIcon) return false
        if (designationName != other.designationName) return false
        if (officialSign != other.officialSign) return false
        if (followsNum != other.followsNum) return false
        if (fansNum != other.fansNum) return false
        if (liveTimes != other.liveTimes) return false
        if (liveAnchorOpenId != other.liveAnchorOpenId) return false
        if (signature != other.signature) return false
        if (liveConfigOpenId != other.liveConfigOpenId) return false
        if (liveEffectUrl != other.liveEffectUrl) return false
        if (liveEffectName != other.liveEffectName) return false
        if (liveEffectMd5 != other.liveEffectMd5) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null string adds 0 and each step multiplies by 31, so instances that equals treats
        // as equal get the same hash. The Long counts use Long.hashCode.
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (related?.hashCode() ?: 0)
        result = 31 * result + (interRelated?.hashCode() ?: 0)
        result = 31 * result + designationIcon
        result = 31 * result + (designationName?.hashCode() ?: 0)
        result = 31 * result + (officialSign?.hashCode() ?: 0)
        result = 31 * result + followsNum.hashCode()
        result = 31 * result + fansNum.hashCode()
        result = 31 * result + (liveTimes?.hashCode() ?: 0)
        result = 31 * result + (liveAnchorOpenId?.hashCode() ?: 0)
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + (liveConfigOpenId?.hashCode() ?: 0)
        result = 31 * result + (liveEffectUrl?.hashCode() ?: 0)
        result = 31 * result + (liveEffectName?.hashCode() ?: 0)
        result = 31 * result + (liveEffectMd5?.hashCode() ?: 0)
        return result
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes sixteen values in constructor order. createFromParcel reads them back by position, so
     * adding, removing or reordering a field here without the same change there shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(nickName)
        dest.writeString(related)
        dest.writeString(interRelated)
        dest.writeInt(designationIcon)
        dest.writeString(designationName)
        dest.writeString(officialSign)
        dest.writeLong(followsNum)
        dest.writeLong(fansNum)
        dest.writeString(liveTimes)
        dest.writeString(liveAnchorOpenId)
        dest.writeString(signature)
        dest.writeString(liveConfigOpenId)
        dest.writeString(liveEffectUrl)
        dest.writeString(liveEffectName)
        dest.writeString(liveEffectMd5)
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is the name Android's Parcelable
         * mechanism looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveHostDetailInfo> {
            // Reads in exactly the writeToParcel order: four strings, an int, two strings, two
            // longs, then seven strings.
            override fun createFromParcel(source: Parcel) = LiveHostDetailInfo(
                    source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readInt(), source.readString(),
                    source.readString(), source.readLong(), source.readLong(), source.readString(),
                    source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString()
            )

            // Creates an array of the given size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<LiveHostDetailInfo>(size)
        }
    }


    /**
     * Placeholder instance: every string is empty rather than null, designationIcon is 0 and both
     * counts are 0.
     */
    constructor():this("","","","",0,
        "","",0,0,"","","",
        "","","","")

}
