package com.vivo.space.forum.normalentity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 缓存api到本地
 */
@Entity(tableName = "forum_api_cache_table")
class ForumApiCacheEntity(
    @ColumnInfo(name = "versionCode", defaultValue = "0")
    var versionCode: Int,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var cacheId: Long,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "apiName")
    val apiName: String,
    @ColumnInfo(name = "apiContent")
    val apiContent: String,
) : Parcelable {
    constructor(
        apiName: String = "",
        apiContent: String = "",
        versionCode: Int = 0
    ) : this(versionCode, 0L, System.currentTimeMillis(), apiName, apiContent)

    /**
     * Writes cacheId, apiName, apiContent, versionCode and timestamp in that order, and
     * createFromParcel reads them back by position, so the two orders must stay identical.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cacheId)
        parcel.writeString(apiName)
        parcel.writeString(apiContent)
        parcel.writeInt(versionCode)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ApiCacheEntityCreator()
    }

    /**
     * 如果修改了某个字段的名字，或添加、删除了字段，需修改该方法
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is ForumApiCacheEntity) {
            return false
        }
        if (this.cacheId != other.cacheId) {
            return false
        }
        if (this.apiName != other.apiName) {
            return false
        }
        if (this.apiContent != other.apiContent) {
            return false
        }
        if (this.versionCode != other.versionCode) {
            return false
        }
        if (this.timestamp != other.timestamp) {
            return false
        }
        return true
    }

    /**
     * 如果修改了某个字段的名字，或添加、删除了字段，需修改该方法
     */
    override fun hashCode(): Int {
        var result = cacheId.hashCode()
        result = 31 * result + apiName.hashCode()
        result = 31 * result + apiContent.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * 如果修改了某个字段的名字，或添加、删除了字段，需修改该方法
     */
    override fun toString(): String {
        return "ForumApiCacheEntity(id=$cacheId, apiName=$apiName, apiContent=$apiContent, " +
                "versionCode=$versionCode, timeStamp=$timestamp)"
    }

    class ApiCacheEntityCreator : Parcelable.Creator<ForumApiCacheEntity> {
        override fun createFromParcel(parcel: Parcel): ForumApiCacheEntity {
            // The parcel order differs from the constructor's parameter order (versionCode,
            // cacheId, timestamp, apiName, apiContent), so each value is read into a local first
            // and then passed by position. A null string read from the parcel becomes an empty
            // string.
            val cacheId = parcel.readLong()
            val apiName = parcel.readString() ?: ""
            val apiContent = parcel.readString() ?: ""
            val versionCode = parcel.readInt()
            val timestamp = parcel.readLong()
            return ForumApiCacheEntity(versionCode, cacheId, timestamp, apiName, apiContent)
        }

        override fun newArray(size: Int): Array<ForumApiCacheEntity?> {
            return arrayOfNulls(size)
        }
    }
}
