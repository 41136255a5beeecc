/*
 * A live room payload mapped from JSON by Gson names, carried between Android components as a
 * Parcelable, and compared by value. Nested objects such as BeginLiveVO, RoomInfoVO and
 * NextLiveRoomTimesVO are written through their own writeToParcel and read back through their own
 * CREATOR. writeToParcel and the Parcel constructor must visit the fields in the same order with
 * the same null flags, or every later field is read from the wrong bytes. The derived getters read
 * roomInfoVO and beginLiveVO on each call, so they follow any later change to the mutable fields.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class NewLiveRoomInfo(
    @SerializedName("anchorInfoVO")
    val anchorInfoVO: LiveHostDetailInfo?,
    @SerializedName("beginLiveVO")
    var beginLiveVO: BeginLiveVO?,
    @SerializedName("currentTime")
    val currentTime: Long,
    @SerializedName("interactiveVO")
    val interactiveVO: InteractiveVO?,
    @SerializedName("liveTimes")
    val liveTimes: String?,
    @SerializedName("nextLiveRoomTimesVO")
    var nextLiveRoomTimesVO: NextLiveRoomTimesVO?,
    @SerializedName("officialSettledVO")
    val officialSettledVO: OfficialSettledVO?,
    @SerializedName("roomId")
    val roomId: String?,
    @SerializedName("roomInfoVO")
    val roomInfoVO: RoomInfoVO?,
    @SerializedName("downgradeUrL")
    val downgradeUrL: String?,
    @SerializedName("settingsVO")
    val settingsVO: SettingsVO?,
    @SerializedName("myInfo")
    var myInfo: UserInfoDto?,
    var isFromLogoSlide: Boolean = false,
) : Parcelable {

    /**
     * Start time minus the server's currentTime, in whatever unit both fields share; with
     * liveStartTimestamp 10000 and currentTime 4000 this gives 6000, and a missing roomInfoVO or
     * timestamp counts as 0, giving -4000.
     */
    val remainingTime
        get() = (roomInfoVO?.liveStartTimestamp ?: 0L) - currentTime

    /** The room id, which the live page's reports send as video_id. */
    val videoId: String?
        get() = roomId

    /** The live session id (liveTimes), as the live page's callers name it. */
    val liveTimesId: String?
        get() = liveTimes

    /**
     * True only when liveCoverPicType is exactly 0; a null roomInfoVO makes the comparison null ==
     * 0, which is false.
     */
    val isRoomPending
        get() = (roomInfoVO?.liveCoverPicType == 0)

    /**
     * 直播间未开播，有封面图，但没有预播视频
     */
    fun isPendingWithoutBackupVideo() = (
            beginLiveVO?.state == LiveRoomState.LIVE_NOT_STARTED.state
                    && roomInfoVO?.liveCoverPicUrl?.isNotEmpty() == true
                    && roomInfoVO?.backupVideoVO?.backupVideoUrl.isNullOrEmpty()
            )

    /**
     * Reads fields in the exact order writeToParcel writes them; each nullable nested object is
     * preceded by an int flag, where 0 means null and any other value means its CREATOR reads the
     * object next, and the trailing int becomes isFromLogoSlide.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LiveHostDetailInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BeginLiveVO.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else InteractiveVO.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else NextLiveRoomTimesVO.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OfficialSettledVO.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RoomInfoVO.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SettingsVO.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else UserInfoDto.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
    )

    /**
     * Compares all thirteen constructor fields, including the mutable ones and isFromLogoSlide, so
     * two infos from the same JSON differ if only one came from the logo slide, and changing a var
     * field changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewLiveRoomInfo) return false

        if (anchorInfoVO != other.anchorInfoVO) return false
        if (beginLiveVO != other.beginLiveVO) return false
        if (currentTime != other.currentTime) return false
        if (interactiveVO != other.interactiveVO) return false
        if (liveTimes != other.liveTimes) return false
        if (nextLiveRoomTimesVO != other.nextLiveRoomTimesVO) return false
        if (officialSettledVO != other.officialSettledVO) return false
        if (roomId != other.roomId) return false
        if (roomInfoVO != other.roomInfoVO) return false
        if (downgradeUrL != other.downgradeUrL) return false
        if (settingsVO != other.settingsVO) return false
        if (myInfo != other.myInfo) return false
        if (isFromLogoSlide != other.isFromLogoSlide) return false

        return true
    }

    /**
     * Folds each field with the usual 31 multiplier, treating null as 0, over the same fields as
     * equals so equal objects hash alike; because beginLiveVO, nextLiveRoomTimesVO, myInfo and
     * isFromLogoSlide are var, the hash moves when they are reassigned.
     */
    override fun hashCode(): Int {
        var result = anchorInfoVO?.hashCode() ?: 0
        result = 31 * result + (beginLiveVO?.hashCode() ?: 0)
        result = 31 * result + currentTime.hashCode()
        result = 31 * result + (interactiveVO?.hashCode() ?: 0)
        result = 31 * result + (liveTimes?.hashCode() ?: 0)
        result = 31 * result + (nextLiveRoomTimesVO?.hashCode() ?: 0)
        result = 31 * result + (officialSettledVO?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (roomInfoVO?.hashCode() ?: 0)
        result = 31 * result + (downgradeUrL?.hashCode() ?: 0)
        result = 31 * result + (settingsVO?.hashCode() ?: 0)
        result = 31 * result + (myInfo?.hashCode() ?: 0)
        result = 31 * result + isFromLogoSlide.hashCode()
        return result
    }

    /**
     * Nested objects print through their own toString, so the output depth depends on those
     * classes.
     */
    override fun toString(): String {
        return "NewLiveRoomInfo(" +
                "anchorInfoVO=$anchorInfoVO, " +
                "beginLiveVO=$beginLiveVO, " +
                "currentTime=$currentTime, " +
                "interactiveVO=$interactiveVO, " +
                "liveTimes=$liveTimes, " +
                "nextLiveRoomTimesVO=$nextLiveRoomTimesVO, " +
                "officialSettledVO=$officialSettledVO, " +
                "roomId=$roomId, " +
                "roomInfoVO=$roomInfoVO, " +
                "downgradeUrL=$downgradeUrL, " +
                "settingsVO=$settingsVO, " +
                "myInfo=$myInfo" +
                ", isFromLogoSlide=$isFromLogoSlide" +
                ")"
    }

    /**
     * Each nullable nested object is written as a presence flag followed by its own contents; a
     * new field must be added at the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (anchorInfoVO == null) 0 else 1)
        anchorInfoVO?.writeToParcel(parcel, flags)
        parcel.writeInt(if (beginLiveVO == null) 0 else 1)
        beginLiveVO?.writeToParcel(parcel, flags)
        parcel.writeLong(currentTime)
        parcel.writeInt(if (interactiveVO == null) 0 else 1)
        interactiveVO?.writeToParcel(parcel, flags)
        parcel.writeString(liveTimes)
        parcel.writeInt(if (nextLiveRoomTimesVO == null) 0 else 1)
        nextLiveRoomTimesVO?.writeToParcel(parcel, flags)
        parcel.writeInt(if (officialSettledVO == null) 0 else 1)
        officialSettledVO?.writeToParcel(parcel, flags)
        parcel.writeString(roomId)
        parcel.writeInt(if (roomInfoVO == null) 0 else 1)
        roomInfoVO?.writeToParcel(parcel, flags)
        parcel.writeString(downgradeUrL)
        parcel.writeInt(if (settingsVO == null) 0 else 1)
        settingsVO?.writeToParcel(parcel, flags)
        parcel.writeInt(if (myInfo == null) 0 else 1)
        myInfo?.writeToParcel(parcel, flags)
        // Parcel has no boolean writer used here, so the flag travels as 1 or 0 and the
        // constructor maps any non-zero value back to true.
        parcel.writeInt(if (isFromLogoSlide) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Android Parcelable machinery finds it as a static field; it delegates
     * to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<NewLiveRoomInfo> {
        override fun createFromParcel(parcel: Parcel): NewLiveRoomInfo = NewLiveRoomInfo(parcel)
        override fun newArray(size: Int): Array<NewLiveRoomInfo?> = arrayOfNulls(size)
    }

}
