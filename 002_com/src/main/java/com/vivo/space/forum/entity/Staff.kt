/*
 * Describes a staff member's profile, counts and designation, mapped from JSON and parceled field
 * by field. The Parcel constructor reads strings and ints in the exact order writeToParcel writes
 * them, so both must change together. Because the strings are nullable and read without !!, a null
 * profile field round-trips as null.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * officialId is filled from the JSON key openId, not officialId; designationIcon and
 * designationName are the only mutable fields.
 */
data class Staff(
    @SerializedName("openId")
    val officialId: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("nickName")
    val nickName: String?,
    @SerializedName("officialSign")
    val officialSign: String?,
    @SerializedName("designationIcon")
    var designationIcon: Int,
    @SerializedName("designationName")
    var designationName: String?,

    @SerializedName("signature")
    val signature: String?,
    @SerializedName("followsNum")
    val followsNum: Int,
    @SerializedName("fansNum")
    val fansNum: Int,
    @SerializedName("memberLevel")
    val memberLevel: Int,
    @SerializedName("official")
    val official: Int
) : Parcelable {
    /**
     * Builds a placeholder profile with empty strings rather than nulls and every number at zero.
     */
    constructor() : this(
        officialId = "",
        avatar = "",
        nickName = "",
        officialSign = "",
        designationIcon = 0,
        designationName = "",
        signature = "",
        followsNum = 0,
        fansNum = 0,
        memberLevel = 0,
        official = 0
    )

    /**
     * The positional order here, with strings and ints interleaved, must line up one for one with
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(officialId)
        parcel.writeString(avatar)
        parcel.writeString(nickName)
        parcel.writeString(officialSign)
        parcel.writeInt(designationIcon)
        parcel.writeString(designationName)
        parcel.writeString(signature)
        parcel.writeInt(followsNum)
        parcel.writeInt(fansNum)
        parcel.writeInt(memberLevel)
        parcel.writeInt(official)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Staff> {
        override fun createFromParcel(parcel: Parcel): Staff {
            return Staff(parcel)
        }

        override fun newArray(size: Int): Array<Staff?> {
            return arrayOfNulls(size)
        }
    }
}
