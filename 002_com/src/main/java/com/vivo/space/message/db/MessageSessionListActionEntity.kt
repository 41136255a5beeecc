/*
 * Models one recorded action on a message session as a Room row in msg_session_action and as a
 * Parcelable, so it can pass between Android components. The action codes include ACTION_TYPE_TOP
 * and ACTION_TYPE_DEL.
 */
package com.vivo.space.message.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id left at 0 makes the DAO's insert bind NULL, so SQLite assigns a fresh row id. A row read
 * back from the database always carries its stored id.
 */
@Entity(tableName = "msg_session_action")
@Keep
data class MessageSessionListActionEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "msgId")
    var msgId: Long = 0,
    @ColumnInfo(name = "msgType")
    var msgType: Int = -1,
    @ColumnInfo(name = "action")
    var action: Int = 0,
    @ColumnInfo(name = "openId")
    var openId: String = "",
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0L
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class EntityCreator : Parcelable.Creator<MessageSessionListActionEntity> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them: id, msgId, msgType,
         * action, openId, then updateTime. Reordering either side shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): MessageSessionListActionEntity {
            return MessageSessionListActionEntity(
                parcel.readLong(),
                parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MessageSessionListActionEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares all six columns, including the row id, so the same message action stored under two
     * different ids counts as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSessionListActionEntity) return false
        if (id != other.id) return false
        if (msgId != other.msgId) return false
        if (msgType != other.msgType) return false
        if (action != other.action) return false
        if (openId != other.openId) return false
        if (updateTime != other.updateTime) return false
        return true
    }

    // openId is not part of the string form
    override fun toString(): String {
        return "MessageSessionListActionEntity(id=$id, msgId=$msgId, msgType=$msgType, action=$action, updateTime=$updateTime)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(msgId)
        dest.writeInt(msgType)
        dest.writeInt(action)
        dest.writeString(openId)
        dest.writeLong(updateTime)
    }

    /**
     * CREATOR is a JvmField so that Android finds it as a static field when it unparcels this
     * type.
     */
    companion object {
        const val ACTION_TYPE_TOP = 1
        const val ACTION_TYPE_DEL = 2
        @JvmField
        val CREATOR: Parcelable.Creator<MessageSessionListActionEntity> = EntityCreator()
    }
}
