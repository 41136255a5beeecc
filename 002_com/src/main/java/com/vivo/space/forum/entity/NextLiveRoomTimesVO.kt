/*
 * Details of an upcoming live session, filled by Gson from the JSON names and passed as a
 * Parcelable, often nested inside NewLiveRoomInfo. avatar, endTime, nickName, designationIcon are
 * private, so outside code sees them only through equals, hashCode, toString and the parcel. Ten
 * fields are strings and pushSwitchState is the single int; writeToParcel and the Parcel
 * constructor must agree on that order.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class NextLiveRoomTimesVO(
    @SerializedName("avatar")
    private val avatar: String?,
    @SerializedName("endTime")
    private val endTime: String?,
    @SerializedName("liveDesc")
    val liveDesc: String?,
    @SerializedName("liveName")
    val liveName: String?,
    @SerializedName("nickName")
    private val nickName: String?,
    @SerializedName("designationIcon")
    private val designationIcon: String?,
    @SerializedName("pushSwitchState")
    val pushSwitchState: Int,
    @SerializedName("jumpLiveUrl")
    val jumpLiveUrl: String?,
    @SerializedName("jumpLiveDesc")
    val jumpLiveDesc: String?,
    @SerializedName("anchorId")
    val anchorId: String?,
    @SerializedName("startTime")
    val startTime: String?,
) : Parcelable {

    /**
     * Gives every string field an empty string and pushSwitchState 0 instead of null; Gson uses a
     * no-argument constructor when one exists, so keys absent from the JSON keep these values.
     */
    constructor() : this("", "", "", "", "", "", 0, "", "", "", "")

    /**
     * Value equality across all eleven fields, private ones included, so two objects with the same
     * visible fields can still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextLiveRoomTimesVO) return false

        if (avatar != other.avatar) return false
        if (endTime != other.endTime) return false
        if (liveDesc != other.liveDesc) return false
        if (liveName != other.liveName) return false
        if (nickName != other.nickName) return false
        if (designationIcon != other.designationIcon) return false
        if (pushSwitchState != other.pushSwitchState) return false
        if (jumpLiveUrl != other.jumpLiveUrl) return false
        if (jumpLiveDesc != other.jumpLiveDesc) return false
        if (anchorId != other.anchorId) return false
        if (startTime != other.startTime) return false

        return true
    }

    /**
     * Combines the same eleven fields as equals with the 31 multiplier, null strings counting as
     * 0.
     */
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (liveDesc?.hashCode() ?: 0)
        result = 31 * result + (liveName?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (designationIcon?.hashCode() ?: 0)
        result = 31 * result + pushSwitchState.hashCode()
        result = 31 * result + (jumpLiveUrl?.hashCode() ?: 0)
        result = 31 * result + (jumpLiveDesc?.hashCode() ?: 0)
        result = 31 * result + (anchorId?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NextLiveRoomTimesVO(" +
                "avatar=$avatar, " +
                "endTime=$endTime, " +
                "liveDesc=$liveDesc, " +
                "liveName=$liveName, " +
                "nickName=$nickName, " +
                "designationIcon=$designationIcon, " +
                "pushSwitchState=$pushSwitchState, " +
                "jumpLiveUrl=$jumpLiveUrl, " +
                "jumpLiveDesc=$jumpLiveDesc, " +
                "anchorId=$anchorId, " +
                "startTime=$startTime)"
    }

    /**
     * Parcel.writeString accepts null, so null fields need no separate flag here, unlike the
     * nested objects in NewLiveRoomInfo.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(endTime)
        parcel.writeString(liveDesc)
        parcel.writeString(liveName)
        parcel.writeString(nickName)
        parcel.writeString(designationIcon)
        // The only int, written seventh; the Parcel constructor's single readInt must stay at the
        // same position.
        parcel.writeInt(pushSwitchState)
        parcel.writeString(jumpLiveUrl)
        parcel.writeString(jumpLiveDesc)
        parcel.writeString(anchorId)
        parcel.writeString(startTime)
    }

    override fun describeContents(): Int = 0

    /**
     * Exposed under the name CREATOR so Android and NewLiveRoomInfo's Parcel constructor can build
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NextLiveRoomTimesVO> {

        override fun createFromParcel(parcel: Parcel): NextLiveRoomTimesVO {
            return NextLiveRoomTimesVO(parcel)
        }

        override fun newArray(size: Int): Array<NextLiveRoomTimesVO?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reads back in writeToParcel's order: six strings, the int pushSwitchState, then four
     * strings; null strings return as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

}
