/*
 * Describes a live host's profile: avatar, names, relation strings, designation, official sign,
 * follower and fan counts, live times, ids, signature and admin ids. Gson fills it through the
 * SerializedName keys, where liveAnchorOpenId lands in openId and liveConfigOpenId in
 * adminOpenIds. It travels between components as a Parcelable. equals, hashCode, toString and the
 * Parcel format all cover the same thirteen fields, so a field added to the constructor has to be
 * added to each of them.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveHostDetailInfo(
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("nickName")
    var nickName: String?,
    @SerializedName("related")
    var related: String?,
    @SerializedName("interRelated")
    var interRelated: String?,
    @SerializedName("designationIcon")
    var designationIcon: Int,
    @SerializedName("designationName")
    var designationName: String?,
    @SerializedName("officialSign")
    var officialSign: String?,
    @SerializedName("followsNum")
    var followsNum: Long,
    @SerializedName("fansNum")
    var fansNum: Long,
    @SerializedName("liveTimes")
    var liveTimes: String?,
    @SerializedName("liveAnchorOpenId")
    var openId: String?,
    @SerializedName("signature")
    var signature: String?,
    @SerializedName("liveConfigOpenId")
    var adminOpenIds: String?,
) : Parcelable {

    override fun hashCode(): Int {
        // avatar is nullable; Kotlin's nullable hashCode extension returns 0 for null, matching
        // the explicit ?: 0 used for the other strings.
        var result = avatar.hashCode()
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (related?.hashCode() ?: 0)
        result = 31 * result + (interRelated?.hashCode() ?: 0)
        result = 31 * result + designationIcon
        result = 31 * result + (designationName?.hashCode() ?: 0)
        result = 31 * result + (officialSign?.hashCode() ?: 0)
        // Longs go through Long.hashCode, which folds the high and low 32 bits together.
        result = 31 * result + followsNum.hashCode()
        result = 31 * result + fansNum.hashCode()
        result = 31 * result + (liveTimes?.hashCode() ?: 0)
        result = 31 * result + (openId?.hashCode() ?: 0)
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + (adminOpenIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveHostDetailInfo(avatar=$avatar, nickName=$nickName, related=$related, interRelated=$interRelated, designationIcon=$designationIcon, designationName=$designationName, officialSign=$officialSign, followsNum=$followsNum, fansNum=$fansNum, liveTimes=$liveTimes, openId=$openId, signature=$signature, adminOpenIds=$adminOpenIds)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the same thirteen fields as hashCode, which keeps the hashes of equal objects equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveHostDetailInfo) return false
        if (this.avatar != other.avatar) return false
        if (this.nickName != other.nickName) return false
        if (this.related != other.related) return false
        if (this.interRelated != other.interRelated) return false
        if (this.designationIcon != other.designationIcon) return false
        if (this.designationName != other.designationName) return false
        if (this.officialSign != other.officialSign) return false
        if (this.followsNum != other.followsNum) return false
        if (this.fansNum != other.fansNum) return false
        if (this.liveTimes != other.liveTimes) return false
        if (this.openId != other.openId) return false
        if (this.signature != other.signature) return false
        if (this.adminOpenIds != other.adminOpenIds) return false
        return true
    }

    /**
     * The Parcel has no field tags: strings, one int and two longs go out in constructor order.
     * createFromParcel reads them back positionally, so reordering either side or changing a type,
     * such as writing a Long with writeInt, shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(nickName)
        parcel.writeString(related)
        parcel.writeString(interRelated)
        parcel.writeInt(designationIcon)
        parcel.writeString(designationName)
        parcel.writeString(officialSign)
        parcel.writeLong(followsNum)
        parcel.writeLong(fansNum)
        parcel.writeString(liveTimes)
        parcel.writeString(openId)
        parcel.writeString(signature)
        parcel.writeString(adminOpenIds)
    }

    /**
     * Builds an instance with empty strings and zero counts, so no field is null until something
     * sets it.
     */
    constructor() : this("", "", "", "", 0, "", "", 0, 0, "", "", "", "")

    companion object CREATOR : Parcelable.Creator<LiveHostDetailInfo> {
        override fun createFromParcel(parcel: Parcel): LiveHostDetailInfo {
            // Each read feeds the next constructor argument; Kotlin evaluates arguments left to
            // right, which keeps this in step with writeToParcel.
            return LiveHostDetailInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveHostDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
