/*
 * Stores a forum message as one Room row and lets it pass between components as a Parcelable. The
 * row carries sender and receiver, server and client ids, content, several status ints and
 * reserved columns. An optional picture has its fields embedded as columns of the same table.
 * writeToParcel and the Parcel constructor must stay in lockstep, including the presence flag
 * written before the picture.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign one on insert; fromUser, toUser and type have no default and must be
 * given. riskCode is stored in column reserved_field1, so queries must use that name.
 */
@Entity(tableName = "forum_message_table")
data class Message(@PrimaryKey(autoGenerate = true)
                   var id: Long = 0,
                   @ColumnInfo(name = "fromUser")
                   val fromUser: String,
                   @ColumnInfo(name = "toUser")
                   val toUser: String,
                   @ColumnInfo(name = "timeStamp")
                   var timeStamp: Long = System.currentTimeMillis(),
                   @ColumnInfo(name = "type")
                   val type: Int,
                   @ColumnInfo(name = "serverMsgId")
                   var serverMsgId: Long = 0,
                   @ColumnInfo(name = "clientMsgID")
                   val clientMsgID: String = "",
                   @ColumnInfo(name = "msgContent")
                   val msgContent: String = "",
                   @ColumnInfo(name = "status")
                   val status: Int = 0,
                   @ColumnInfo(name = "readStatus")
                   val readStatus: Int = 0,
                   @ColumnInfo(name = "sendStatus")
                   var sendStatus: Int = 0,
                   @Embedded
                   var picMessage: PicMessage? = null,
                   @ColumnInfo(name = "messageCode")
                   var messageCode: Int = 0,
                   @ColumnInfo(name = "reserved_field1")
                   val riskCode: Int = 0,//风险类型
                   @ColumnInfo(name = "reserved_field2")
                   val reservedField2: Int = 0,
                   @ColumnInfo(name = "reserved_field3")
                   val reservedField3: String = "",
                   @ColumnInfo(name = "reserved_field4")
                   val reservedField4: String = "",
) : Parcelable {
    // Reads must mirror writeToParcel field for field. Null strings become empty. An int flag
    // precedes picMessage, and any nonzero flag makes PicMessage.CREATOR.createFromParcel read that
    // message's fields next.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { PicMessage.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    // Any new field must be written here at the same position the constructor reads it, or every
    // later field shifts.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(fromUser)
        parcel.writeString(toUser)
        parcel.writeLong(timeStamp)
        parcel.writeInt(type)
        parcel.writeLong(serverMsgId)
        parcel.writeString(clientMsgID)
        parcel.writeString(msgContent)
        parcel.writeInt(status)
        parcel.writeInt(readStatus)
        parcel.writeInt(sendStatus)
        // A null picture writes only the 0 flag; e.g. a text message writes sendStatus, then 0,
        // then messageCode directly.
        picMessage.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The picture's own fields follow its flag of 1 in the same stream.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(messageCode)
        // riskCode takes the second int after the picture block, matching the constructor's read
        // order.
        parcel.writeInt(riskCode)
        parcel.writeInt(reservedField2)
        parcel.writeString(reservedField3)
        parcel.writeString(reservedField4)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field the Android framework
    // looks up to rebuild Message instances.
    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
