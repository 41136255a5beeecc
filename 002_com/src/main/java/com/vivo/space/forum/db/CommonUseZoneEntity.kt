package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "common_use_zone_table")
data class CommonUseZoneEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "forumId")
    val forumId: Int = 0,
    @ColumnInfo(name = "seeTimes")
    var seeTimes: Int = 1,
    @ColumnInfo(name = "timestamp")
    val timeStamp: Long = System.currentTimeMillis()
):Parcelable{
    /**
     * Field order must match writeToParcel: long, int, int, long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(forumId)
        parcel.writeInt(seeTimes)
        parcel.writeLong(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonUseZoneEntity> {
        override fun createFromParcel(parcel: Parcel): CommonUseZoneEntity {
            return CommonUseZoneEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommonUseZoneEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * Keeps id and forumId and uses updateTime as seeTimes and updateTime2 as timestamp, so
         * saving the copy targets the same primary key; e.g. id 5, forumId 12 with (3, t) gives id
         * 5, forumId 12, seeTimes 3, timestamp t.
         */
        fun copyWith(entity: CommonUseZoneEntity, updateTime: Int, updateTime2: Long):CommonUseZoneEntity{
            return CommonUseZoneEntity(entity.id,entity.forumId, updateTime, updateTime2)
        }
    }


}
