/*
 * Carries a live room's cover, name, start time, id, tags, backup video and share info, read from
 * JSON through Gson names and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order and types. Each nullable nested
 * object is preceded by an Int flag, 0 for null and 1 for present, which the reader checks before
 * handing off to that type's CREATOR.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomInfoVO(@SerializedName ("backupVideoVO")val backupVideoVO:BackupVideoVO?,
                 @SerializedName ("liveCoverPicUrl")val liveCoverPicUrl:String?,
                 @SerializedName ("liveName")val liveName:String?,
                 @SerializedName ("liveStartTimestamp")val liveStartTimestamp:Long,
                 @SerializedName ("roomId")val roomId:String?,
                 @SerializedName ("liveCoverPicType")val liveCoverPicType:Int,
                 @SerializedName ("recordLiveTag")val recordLiveTag:Int,
                      @SerializedName ("shareInfoVO")val shareInfoVO:ShareInfoVO?):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomInfoVO> = object : Parcelable.Creator<RoomInfoVO> {
            override fun createFromParcel(source: Parcel): RoomInfoVO = RoomInfoVO(source)
            override fun newArray(size: Int): Array<RoomInfoVO?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; a leading 0, for example, gives a null
     * backupVideoVO, and the next value read is liveCoverPicUrl.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else BackupVideoVO.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            if (source.readInt() == 0) null else ShareInfoVO.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (null == backupVideoVO) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backupVideoVO.writeToParcel(dest, flags)
        }
        dest.writeString(liveCoverPicUrl)
        dest.writeString(liveName)
        dest.writeLong(liveStartTimestamp)
        dest.writeString(roomId)
        dest.writeInt(liveCoverPicType)
        dest.writeInt(recordLiveTag)
        if (null == shareInfoVO) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shareInfoVO.writeToParcel(dest, flags)
        }
    }
}
