package com.vivo.space.forum.normalentity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 浏览过的视频信息实例
 */
@Entity(tableName = "view_video_info_table")
class ViewVideoInfoEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var recordId: Long,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "videoId")
    val videoId: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ViewVideoInfoEntity) {
            return false
        }
        if (this.recordId != other.recordId) {
            return false
        }
        if (this.videoId != other.videoId) {
            return false
        }

        if (this.timestamp != other.timestamp) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewVideoInfoEntity(id=$recordId, videoId=$videoId, timeStamp=$timestamp)"
    }

    /**
     * Writes recordId, videoId and timestamp in that order; here videoId comes before timestamp,
     * unlike in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(recordId)
        parcel.writeString(videoId)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ViewVideoInfoCreator()
    }

    class ViewVideoInfoCreator : Parcelable.Creator<ViewVideoInfoEntity> {
        override fun createFromParcel(parcel: Parcel): ViewVideoInfoEntity {
            // Reads in write order, then reorders the values into the constructor's (recordId,
            // timestamp, videoId) signature. A null videoId becomes an empty string.
            val recordId = parcel.readLong()
            val videoId = parcel.readString() ?: ""
            val timestamp = parcel.readLong()
            return ViewVideoInfoEntity(recordId, timestamp, videoId)
        }

        override fun newArray(size: Int): Array<ViewVideoInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
