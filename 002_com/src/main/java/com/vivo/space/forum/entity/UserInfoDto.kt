/*
 * Immutable user profile that Gson fills by JSON key and that Android can pass between components
 * as a Parcelable. writeToParcel and Creator.createFromParcel form a matched pair: fields go out
 * and come back in one fixed order, and each nullable Int is preceded by a presence flag. CREATOR
 * exposes the Creator where the Parcelable machinery looks for it.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The designation fields are private, so outside code sees them only through toString, equals and
 * the parcel.
 */
class UserInfoDto(@SerializedName("designationIcon") private val designationIcon: Int?,
                  @SerializedName("avatar") val avatar: String?,
                  @SerializedName("designationName") private val designationName: String?,
                  @SerializedName("memberLevel") val memberLevel: Int?,
                  @SerializedName("nickName") val nickName: String?,
                  @SerializedName("openId")val openId: String?,
                  @SerializedName("official") val official: Int?) : Parcelable {
    /**
     * Writes avatar first, not designationIcon, so the order differs from the constructor;
     * createFromParcel must read in exactly this order or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        // A nullable Int becomes a 0 flag alone, or a 1 flag followed by the value: null writes
        // [0], while 7 writes [1, 7].
        if (designationIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(designationIcon)
        }
        parcel.writeString(designationName)
        if (memberLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberLevel)
        }
        parcel.writeString(nickName)
        parcel.writeString(openId)
        if (official == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(official)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UserInfoDto(avatar=$avatar, designationIcon=$designationIcon, designationName=$designationName, memberLevel=$memberLevel, nickName=$nickName, openId=$openId, official=$official)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfoDto) return false

        if (avatar != other.avatar) return false
        if (designationIcon != other.designationIcon) return false
        if (designationName != other.designationName) return false
        if (memberLevel != other.memberLevel) return false
        if (nickName != other.nickName) return false
        if (openId != other.openId) return false
        if (official != other.official) return false

        return true
    }

    /**
     * Null Ints count as 0 here, so null and 0 hash the same while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (designationIcon ?: 0)
        result = 31 * result + (designationName?.hashCode() ?: 0)
        result = 31 * result + (memberLevel ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (openId?.hashCode() ?: 0)
        result = 31 * result + (official ?: 0)
        return result
    }


    class Creator : Parcelable.Creator<UserInfoDto> {
        /**
         * Named arguments let the reads follow parcel order rather than constructor order, because
         * Kotlin evaluates them in the order written.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoDto {
            return UserInfoDto(
                avatar = parcel.readString(),
                designationIcon = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                designationName = parcel.readString(),
                memberLevel = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                nickName = parcel.readString(),
                openId = parcel.readString(),
                official = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<UserInfoDto?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoDto> = Creator()
    }
}
