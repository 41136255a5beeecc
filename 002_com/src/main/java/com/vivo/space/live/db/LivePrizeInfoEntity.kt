package com.vivo.space.live.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "live_prize_info_table")
class LivePrizeInfoEntity constructor(
    @field:PrimaryKey(autoGenerate = true)
    var id: Long,
    @field:ColumnInfo(name = "duration") val duration: Long,
    @field:ColumnInfo(name = "timestamp") val timestamp: Long,
    @field:ColumnInfo(name = "sessionId") val sessionId: String?
) : Parcelable {

    /**
     * Uses id 0 so that Room assigns the key on insert, and stamps the current wall-clock time in
     * milliseconds.
     */
    constructor(sessionId: String, time: Long) : this(0, time, System.currentTimeMillis(), sessionId)

    /**
     * Keeps this object's timestamp and sessionId and only swaps id and duration.
     */
    fun copyWith(id: Long, time: Long): LivePrizeInfoEntity {
        return LivePrizeInfoEntity(id, time, timestamp, sessionId)
    }

    override fun toString(): String {
        return "LivePrizeInfoEntity(id=$id, sessionId=$sessionId, duration=$duration, timeStamp=$timestamp)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.sessionId)
        dest.writeLong(this.duration)
        dest.writeLong(this.timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LivePrizeInfoEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (sessionId != other.sessionId) {
            return false
        }
        if (duration != other.duration) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // sessionId may be null; Kotlin's hashCode on a nullable value gives 0 in that case.
        return 31 * (31 * (31 * id.hashCode() + sessionId.hashCode()) + duration.hashCode()) + timestamp.hashCode()
    }

    class LivePrizeInfoCreator : Parcelable.Creator<LivePrizeInfoEntity> {
        override fun createFromParcel(source: Parcel): LivePrizeInfoEntity {
            // The reads must follow the write order in writeToParcel, which differs from the
            // constructor's argument order.
            val rowId = source.readLong()
            val sessionId = source.readString()
            val duration = source.readLong()
            val timeStamp = source.readLong()
            return LivePrizeInfoEntity(rowId, duration, timeStamp, sessionId)
        }

        override fun newArray(size: Int): Array<LivePrizeInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name to rebuild
         * the parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LivePrizeInfoEntity> = LivePrizeInfoCreator()
    }

}
