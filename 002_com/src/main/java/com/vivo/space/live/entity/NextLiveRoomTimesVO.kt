/*
 * Holds one upcoming live-room entry (avatar, names, description, icon and start/end times) as
 * seven nullable strings filled from JSON by Gson through the serialized names. It can also be
 * passed through an Android Parcel: writeToParcel writes the seven strings in one fixed order, and
 * the companion creator reads them back in that same order into the primary constructor. Equality
 * and hashing cover all seven fields, including the private end time, so two entries match only
 * when every string matches, with null equal to null.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NextLiveRoomTimesVO(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("endTime") private val endTime: String?,
    @SerializedName("liveDesc") val liveDesc: String?,
    @SerializedName("liveName") val liveName: String?,
    @SerializedName("nickName") val nickName: String?,
    @SerializedName("designationIcon") val designationIcon: String?,
    @SerializedName("startTime") val startTime: String?,
) : Parcelable {

    /**
     * The no-argument form sets every field to an empty string rather than null, so code reading a
     * default instance gets "" and never null.
     */
    constructor() : this("", "", "", "", "", "", "")

    override fun toString(): String {
        return "NextLiveRoomTimesVO(avatar=$avatar, " +
                "endTime=$endTime, " +
                "liveDesc=$liveDesc, " +
                "liveName=$liveName, " +
                "nickName=$nickName, " +
                "designationIcon=$designationIcon, " +
                "startTime=$startTime)"
    }

    /**
     * Returns 0 because the only contents are strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextLiveRoomTimesVO) return false
        if (avatar != other.avatar) return false
        if (endTime != other.endTime) return false
        if (liveDesc != other.liveDesc) return false
        if (liveName != other.liveName) return false
        if (nickName != other.nickName) return false
        if (designationIcon != other.designationIcon) return false
        if (startTime != other.startTime) return false
        return true
    }

    /**
     * Folds each field with the usual multiply-by-31 scheme, counting a null as 0; for example, if
     * every field is null the result stays 0 through all seven steps.
     */
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (liveDesc?.hashCode() ?: 0)
        result = 31 * result + (liveName?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (designationIcon?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or values land
     * in the wrong fields when the object is rebuilt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(endTime)
        parcel.writeString(liveDesc)
        parcel.writeString(liveName)
        parcel.writeString(nickName)
        parcel.writeString(designationIcon)
        parcel.writeString(startTime)
    }

    companion object CREATOR : Parcelable.Creator<NextLiveRoomTimesVO> {
        /**
         * Reads the seven strings in the same order writeToParcel wrote them and passes them by
         * position, so the first read string becomes avatar and the second becomes endTime.
         */
        override fun createFromParcel(parcel: Parcel): NextLiveRoomTimesVO {
            return NextLiveRoomTimesVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<NextLiveRoomTimesVO?> {
            return arrayOfNulls(size)
        }
    }

}
