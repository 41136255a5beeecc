/*
 * Stores one official push message as a row of official_message_table and lets it pass between
 * Android components as a Parcelable. Room maps each property to the column named in its
 * annotation. writeToParcel and ParcelCreator.createFromParcel carry the same twenty-three values
 * by hand, so both must keep one shared order. The defaults let callers build an empty instance
 * and fill in the fields later.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room's autoGenerate treats an id of 0 as unset, so inserting a fresh instance gets a new row id.
 * msgReceiveTime defaults to the clock reading when the object is constructed, not when it is
 * inserted.
 */
@Entity(tableName = "official_message_table")
data class OfficialMessage(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo("pushId")
    var pushId: Long = 0,
    @ColumnInfo("pushTitle")
    var pushTitle: String = "",
    @ColumnInfo(name = "pushContent")
    var pushContent: String = "",
    @ColumnInfo(name = "linkType")
    var linkType: Int = 0,
    @ColumnInfo(name = "msgClassType")
    var msgClassType: Int = 0,
    @ColumnInfo(name = "msgSkipType")
    var msgSkipType: Int = 0,
    @ColumnInfo(name = "msgSkipTarget")
    var msgSkipTarget: String = "",
    @ColumnInfo(name = "myOpenId")
    var myOpenId: String = "", // 用户所属的openId
    @ColumnInfo(name = "officialOpenId")
    var officialOpenId: String = "", // 对应的官方openId
    @ColumnInfo(name = "msgTitle")
    var msgTitle: String = "", // 消息标题
    @ColumnInfo(name = "msgReceiveTime")
    var msgReceiveTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "msgDescription")
    var msgDescription: String = "", // 消息描述
    @ColumnInfo(name = "msgContent")
    var msgContent: String = "",  // 消息详细描述
    @ColumnInfo(name = "msgShow")
    var msgShow: Int = 0,
    @ColumnInfo(name = "msgRead")
    var msgRead: Int = 0,
    @ColumnInfo(name = "msgImgUrl")
    var msgImgUrl: String = "", // 消息图片url
    @ColumnInfo(name = "pushSource")
    var pushSource: Int = 0,
    @ColumnInfo(name = "notifyId")
    var notifyId: Int = 0,
    @ColumnInfo(name = "extra1")
    var extra1: Int = 0,
    @ColumnInfo(name = "extra2")
    var extra2: Int = 0,
    @ColumnInfo(name = "extra3")
    var extra3: String? = "",
    @ColumnInfo(name = "extra4")
    var extra4: String? = "",
) : Parcelable {

    // Builds an instance with id 0 and every other property at its default.
    constructor():this(0){}

    // Sets extra1 to 1 on this object only. The database changes only if the object is written
    // back through a DAO.
    fun markExtra1() {
        extra1 = 1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficialMessage> = ParcelCreator()
    }


    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Fields are written in declaration order. createFromParcel must read them back with the same
    // types in this exact order, or every later value shifts, for example reading an Int where a
    // Long was written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(pushId)
        parcel.writeString(pushTitle)
        parcel.writeString(pushContent)
        parcel.writeInt(linkType)
        parcel.writeInt(msgClassType)
        parcel.writeInt(msgSkipType)
        parcel.writeString(msgSkipTarget)
        parcel.writeString(myOpenId)
        parcel.writeString(officialOpenId)
        parcel.writeString(msgTitle)
        parcel.writeLong(msgReceiveTime)
        parcel.writeString(msgDescription)
        parcel.writeString(msgContent)
        parcel.writeInt(msgShow)
        parcel.writeInt(msgRead)
        parcel.writeString(msgImgUrl)
        parcel.writeInt(pushSource)
        parcel.writeInt(notifyId)
        parcel.writeInt(extra1)
        parcel.writeInt(extra2)
        parcel.writeString(extra3)
        parcel.writeString(extra4)
    }

    class ParcelCreator : Parcelable.Creator<OfficialMessage> {
        override fun createFromParcel(parcel: Parcel): OfficialMessage {
            // The !! reads rely on a non-null string having been written, which holds because
            // those properties are non-null. extra3 and extra4 are read without !!, so a null
            // written for them comes back as null.
            return OfficialMessage(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used when arrays of this type are unparceled; every slot starts as null.
         */
        override fun newArray(size: Int): Array<OfficialMessage?> {
            return arrayOfNulls(size)
        }
    }
}
