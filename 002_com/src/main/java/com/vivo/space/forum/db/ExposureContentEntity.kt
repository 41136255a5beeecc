/*
 * Room row for a content item keyed by contentId, holding a unified content id, a source code, a
 * read-send flag and a creation timestamp. It is Parcelable for transport between components.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name differs from the class name, so queries on this entity must use
 * forum_recommend_tab_table.
 */
@Entity(tableName = "forum_recommend_tab_table")
data class ExposureContentEntity(
    @PrimaryKey
    @ColumnInfo(name = "contentId")
    val contentId: String = "",
    @ColumnInfo(name = "uniteContentId")
    val uniteContentId: String = "",//统一内容id
    @ColumnInfo(name = "contentFrom")
    val contentFrom: Int = 0,
    @ColumnInfo(name = "readSendFlag")
    val readSendFlag: Int = 0,
    @ColumnInfo(name = "timestamp")
    val timeStamp: Long = System.currentTimeMillis()
):Parcelable{
    /**
     * Reads strings, then ints, then the long, in writeToParcel's order; null strings become
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(uniteContentId)
        parcel.writeInt(contentFrom)
        parcel.writeInt(readSendFlag)
        parcel.writeLong(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExposureContentEntity> {
        override fun createFromParcel(parcel: Parcel): ExposureContentEntity {
            return ExposureContentEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExposureContentEntity?> {
            return arrayOfNulls(size)
        }
    }


}
