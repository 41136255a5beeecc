/*
 * Caches one directTrans string per tab as a Room row in forum_feeds_direct_trans, with tabId as a
 * non-generated primary key, so each tab maps to at most one row. The same three fields are
 * written to a Parcel and rebuilt by FeedsDirectCreator. equals, hashCode and toString all cover
 * tabId, directTrans and timestamp.
 */
package com.vivo.space.forum.normalentity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 列表直道流数据实例
 */
@Entity(tableName = "forum_feeds_direct_trans")
class ForumFeedsDirect(
    @ColumnInfo(name = "tabId")
    @PrimaryKey
    val tabId: String,
    @ColumnInfo(name = "directTrans")
    val directTrans: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long
) : Parcelable {

    /**
     * The field order here (tabId, directTrans, timestamp) must match the positional reads in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabId)
        parcel.writeString(directTrans)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ForumFeedsDirect) {
            return false
        }
        if (this.tabId != other.tabId) {
            return false
        }
        if (this.directTrans != other.directTrans) {
            return false
        }
        if (this.timestamp != other.timestamp) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = tabId.hashCode()
        result = 31 * result + directTrans.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForumFeedsDirect(tabId=$tabId, directTrans=$directTrans, timeStamp=$timestamp)"
    }

    companion object {
        @JvmField
        val CREATOR = FeedsDirectCreator()
    }

    class FeedsDirectCreator : Parcelable.Creator<ForumFeedsDirect> {
        override fun createFromParcel(parcel: Parcel): ForumFeedsDirect {
            // Arguments are evaluated left to right, so the two readString calls fill tabId and
            // then directTrans. A null string read from the parcel becomes an empty string.
            return ForumFeedsDirect(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ForumFeedsDirect?> {
            return arrayOfNulls(size)
        }
    }
}
