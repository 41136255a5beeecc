/*
 * Room entity that caches an API response body under its API name, with a creation timestamp, in
 * the forum_api_cache_table. The same class is Parcelable, so a cached row can be passed between
 * Android components. Equality and hashing cover all four fields, including the generated id and
 * the timestamp. As a result, two rows with the same API name and content are still different if
 * either of those differs.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
        tableName = "forum_api_cache_table"
)
class ForumApiCacheEntity(
        @PrimaryKey(autoGenerate = true)
        var id: Long,
        @ColumnInfo(name = "apiName") val apiName: String?,
        @ColumnInfo(name = "apiContent") val apiContent: String?,
        @NonNull @ColumnInfo(name = "timestamp") val timeStamp: Long
) :
        Parcelable {
    /**
     * Convenience constructor for new rows. An id of 0 lets Room's autoGenerate assign the key on
     * insert, and the timestamp is taken from the clock at construction time rather than at insert
     * time.
     */
    constructor(apiName: String?, apiContent: String?) : this(
            0,
            apiName,
            apiContent,
            System.currentTimeMillis()
    )

    /**
     * No file descriptors are written to the parcel, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ForumApiCacheEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (apiName != other.apiName) {
            return false
        }
        if (apiContent != other.apiContent) {
            return false
        }
        if (timeStamp != other.timeStamp) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {

        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half. The
        // timestamp is folded the same way below, and a null string contributes 0.
        var result = (id xor id.ushr(32)).toInt()
        result = result * 31 + (apiName?.hashCode() ?: 0)
        result = result * 31 + (apiContent?.hashCode() ?: 0)
        result = result * 31 + (timeStamp xor timeStamp.ushr(32)).toInt()
        return result
    }

    override fun toString(): String {
        return "ForumApiCacheEntity(id=" + id + ", apiName=" + apiName + ", apiContent=" + apiContent + ", timeStamp=" + timeStamp + ")"
    }

    /**
     * Field order here is the wire format: the id, the two strings, then the timestamp.
     * createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeLong(id)
        parcel.writeString(apiName)
        parcel.writeString(apiContent)
        parcel.writeLong(timeStamp)
    }

    companion object CREATOR : Parcelable.Creator<ForumApiCacheEntity?> {
        /**
         * Reads the fields back in the order writeToParcel wrote them, using the four-argument
         * constructor so the stored id and timestamp are kept.
         */
        override fun createFromParcel(parcel: Parcel): ForumApiCacheEntity? {
            return ForumApiCacheEntity(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ForumApiCacheEntity?> {
            return arrayOfNulls(size)
        }
    }
}
