/*
 * Room row recording browsed content by its tid, with one row per tid since tid is the primary
 * key. It is stamped with the creation time by default and is Parcelable for passing between
 * components.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "forum_browsing_content_history_table")
data class BrowsingContentHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "tid")
    val tid: String = "",
    @ColumnInfo(name = "timestamp")
    val timeStamp: Long = System.currentTimeMillis()
):Parcelable{
    /**
     * Reads in the same order writeToParcel writes, string then long; a null tid becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tid)
        parcel.writeLong(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrowsingContentHistoryEntity> {
        override fun createFromParcel(parcel: Parcel): BrowsingContentHistoryEntity {
            return BrowsingContentHistoryEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrowsingContentHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }


}
