/*
 * Live preview card data, read from JSON and sent as a Parcelable, that nests an optional
 * NextLiveRoomTimesVO. The nested object is parcelled behind an int presence flag that
 * writeToParcel writes and createFromParcel reads, so the two must keep the same order. equals and
 * hashCode cover all seven properties.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LivePreviewInfo(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("designationIcon")
    val designationIcon: String?,
    @SerializedName("mainLiveDes")
    val mainLiveDes: String?,
    @SerializedName("mainLiveLinkUrl")
    val mainLiveLinkUrl: String?,
    @SerializedName("nextLiveRoomTimesVO")
    val nextLiveRoomTimes: NextLiveRoomTimesVO?,
    @SerializedName("liveAnchorOpenId")
    val liveAnchorOpenId: String?,
    @SerializedName("pushSwitchState")
    val pushSwitchState: String?
) : Parcelable {

    /**
     * nextLiveRoomTimes prints under the label livePreiewInfo, using that object's own toString.
     */
    override fun toString(): String {
        return "LivePreviewInfo(avatar=$avatar, designationIcon=$designationIcon, " +
                "mainLiveDes=$mainLiveDes, mainLiveLinkUrl=$mainLiveLinkUrl, " +
                "livePreiewInfo=$nextLiveRoomTimes, liveAnchorOpenId=$liveAnchorOpenId, pushSwitchState=$pushSwitchState)"
    }

    /**
     * nextLiveRoomTimes is compared with its own equals, so equality of two previews depends on
     * how NextLiveRoomTimesVO defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivePreviewInfo) return false

        if (avatar != other.avatar) return false
        if (designationIcon != other.designationIcon) return false
        if (mainLiveDes != other.mainLiveDes) return false
        if (mainLiveLinkUrl != other.mainLiveLinkUrl) return false
        if (nextLiveRoomTimes != other.nextLiveRoomTimes) return false
        if (liveAnchorOpenId != other.liveAnchorOpenId) return false
        if (pushSwitchState != other.pushSwitchState) return false

        return true
    }

    /**
     * Each null property adds 0, and the nested object's hashCode joins the 31-based sequence,
     * matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (designationIcon?.hashCode() ?: 0)
        result = 31 * result + (mainLiveDes?.hashCode() ?: 0)
        result = 31 * result + (mainLiveLinkUrl?.hashCode() ?: 0)
        result = 31 * result + (nextLiveRoomTimes?.hashCode() ?: 0)
        result = 31 * result + (liveAnchorOpenId?.hashCode() ?: 0)
        result = 31 * result + (pushSwitchState?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(designationIcon)
        dest.writeString(mainLiveDes)
        dest.writeString(mainLiveLinkUrl)
        // Flag 0 marks null and nothing more is written for it. Flag 1 is followed by the nested
        // object's own fields. For example, a missing preview time writes 0 and then goes straight
        // to liveAnchorOpenId.
        if (nextLiveRoomTimes == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            nextLiveRoomTimes.writeToParcel(dest,flags)
        }
        dest.writeString(liveAnchorOpenId)
        dest.writeString(pushSwitchState)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LivePreviewInfo> {
            // Local variables fix the read sequence to match writeToParcel before the constructor
            // runs.
            override fun createFromParcel(source: Parcel): LivePreviewInfo {
                val avatar_: String? = source.readString()
                val designationIcon_: String? = source.readString()
                val mainLiveDes_: String? = source.readString()
                val mainLiveLinkUrl_: String? = source.readString()
                // Reads the presence flag first; any value other than 0 makes the nested CREATOR
                // consume the fields that follow.
                val nextLiveRoomTimes_: NextLiveRoomTimesVO? = if (source.readInt() == 0) null else NextLiveRoomTimesVO.CREATOR.createFromParcel(source)
                val liveAnchorOpenId_: String? = source.readString()
                val pushSwitchState_: String? = source.readString()
                return LivePreviewInfo(avatar_, designationIcon_, mainLiveDes_, mainLiveLinkUrl_,
                    nextLiveRoomTimes_,liveAnchorOpenId_,pushSwitchState_
                )
            }

            // Creates an array of the given size with every slot null.
            override fun newArray(size: Int): Array<LivePreviewInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Placeholder instance: the first four strings are empty, while nextLiveRoomTimes,
     * liveAnchorOpenId and pushSwitchState are null.
     */
    constructor() : this("","","","",null,null,null)
}
