/*
 * Describes the Room row for one conversation in forum_session_table. Each row holds both openIds,
 * the last message id, unread counts, a top flag, a block status, times, a draft, official-push
 * counters and four reserved columns. Three @Ignore properties attach a UserInfo, a Message and an
 * OfficialMessage that are not stored in the table but still travel through parcels. writeToParcel
 * writes the 20 column values and then a presence marker plus body for each attached object, and
 * SessionCreator reads them back in that order. equals, hashCode and copySession all cover all 23
 * properties.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * With autoGenerate, a sessionId of 0 tells Room to assign a new id on insert. updateTime defaults
 * to the clock reading at construction, not at insert time.
 */
@Entity(tableName = "forum_session_table")
class Session @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)

    var sessionId: Long = 0,
    //我的openid
    @ColumnInfo(name = "myOpenId") var myOpenId: String = "",
    //对方openId
    @ColumnInfo(name = "otherOpenId") var otherOpenId: String = "",

    //最后一条消息ID
    @ColumnInfo(name = "lastMsgId") var lastMsgId: Long = 0,

    //未读消息数
    @ColumnInfo(name = "unReadMsgNum") var unReadMsgNum: Int = 0,
    //会话置顶标志
    @ColumnInfo(name = "topFlag") var topFlag: Int = 0,
    //屏蔽标志
    @ColumnInfo(name = "blockStatus") var blockStatus: Int = 0,
    @ColumnInfo(name = "updateTime") var updateTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "msgDraft") var msgDraft: String = "",
    @ColumnInfo(name = "notifyPushTime") var notifyPushTime: Long = 0,
    @ColumnInfo(name = "msgFailReason") var msgFailReason: Int = 0,

    @ColumnInfo(name = "lastOfficialPushMessageId") var lastOfficialPushMessageId: Long = 0,
    //官方未读手动推送消息数
    @ColumnInfo(name = "officialUnReadManualPushMsgNum") var officialUnReadManualPushMsgNum: Int = 0,
    //官方未读自动推送消息数
    @ColumnInfo(name = "officialUnReadAutoPushMsgNum") var officialUnReadAutoPushMsgNum: Int = 0,
    @ColumnInfo(name = "officialSessionFlag") var officialSessionFlag: Int = 0,
    //推送消息的Flag
    @ColumnInfo(name = "officialPushMessageFlag") var officialPushMessageFlag: Int = 0,
    //保留字段

    @ColumnInfo(name = "reserved_field1") var reservedField1: Int = 0,
    @ColumnInfo(name = "reserved_field2") var reservedField2: Int = 0,
    @ColumnInfo(name = "reserved_field3") var reservedField3: String = "",
    @ColumnInfo(name = "reserved_field4") var reservedField4: String = "",
    @Ignore
    var userInfo: UserInfo? = null,
    @Ignore
    var message: Message? = null,
    @Ignore
    var officialMessage: OfficialMessage? = null) : Parcelable {


    // the last argument is not read
    constructor(
        myOpenId: String,
        otherOpenId: String,
        lastMsgId: Long,
        unReadMsgNum: Int,
        lastOfficialPushMessageId: Long,
        officialUnReadManualPushMsgNum: Int,
        officialUnReadAutoPushMsgNum: Int,
        officialSessionFlag: Int,
        officialPushMessageFlag: Int,
        flags: Int) : this() {
        // this() has already filled every property with its default, so sessionId is 0, updateTime
        // is the creation time, and topFlag, blockStatus, the draft, the reserved fields and the
        // attached objects keep their defaults. Only these nine are overwritten.
        this.myOpenId = myOpenId
        this.otherOpenId = otherOpenId
        this.lastMsgId = lastMsgId
        this.unReadMsgNum = unReadMsgNum
        this.lastOfficialPushMessageId = lastOfficialPushMessageId
        this.officialUnReadManualPushMsgNum = officialUnReadManualPushMsgNum
        this.officialUnReadAutoPushMsgNum = officialUnReadAutoPushMsgNum
        this.officialSessionFlag = officialSessionFlag
        this.officialPushMessageFlag = officialPushMessageFlag
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // This write order must match the constructor argument order in SessionCreator, which follows
    // the primary constructor: sessionId through reservedField4 (20 values), then userInfo,
    // message and officialMessage.
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeLong(sessionId)
        p0.writeString(myOpenId)
        p0.writeString(otherOpenId)
        p0.writeLong(lastMsgId)
        p0.writeInt(unReadMsgNum)
        p0.writeInt(topFlag)
        p0.writeInt(blockStatus)
        p0.writeLong(updateTime)
        p0.writeString(msgDraft)
        p0.writeLong(notifyPushTime)
        p0.writeInt(msgFailReason)
        p0.writeLong(lastOfficialPushMessageId)
        p0.writeInt(officialUnReadManualPushMsgNum)
        p0.writeInt(officialUnReadAutoPushMsgNum)
        p0.writeInt(officialSessionFlag)
        p0.writeInt(officialPushMessageFlag)
        p0.writeInt(reservedField1)
        p0.writeInt(reservedField2)
        p0.writeString(reservedField3)
        p0.writeString(reservedField4)

        // Each attached object is preceded by a marker, 0 for null or 1 for present, so the reader
        // knows whether to call the nested CREATOR. Without the marker a null object could not be
        // told apart from the start of the next value.
        if (userInfo == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            // The safe call is needed because Kotlin cannot smart-cast a mutable property after
            // the null check. The nested object writes its own fields directly into the same
            // parcel.
            userInfo?.writeToParcel(p0, p1)
        }
        if (message == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            message?.writeToParcel(p0, p1)
        }
        if (officialMessage == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            officialMessage?.writeToParcel(p0, p1)
        }
    }

    // This creator is published through CREATOR below for Android's unparceling.
    class SessionCreator : Parcelable.Creator<Session> {
        override fun createFromParcel(p0: Parcel): Session {
            // Kotlin evaluates arguments left to right, so values are read in exactly the order
            // written, including each marker just before its nested object. For example, a parcel
            // ending with markers 0, 1, 0 yields a null userInfo, a message read by
            // Message.CREATOR, and a null officialMessage.
            return Session(p0.readLong(),
                p0.readString().toString(), p0.readString().toString(), p0.readLong(), p0.readInt(),
                p0.readInt(), p0.readInt(), p0.readLong(), p0.readString().toString(), p0.readLong(),
                p0.readInt(), p0.readLong(), p0.readInt(), p0.readInt(),
                p0.readInt(), p0.readInt(), p0.readInt(),
                p0.readInt(), p0.readString().toString(), p0.readString().toString(),
                if (p0.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(p0)
                , if (p0.readInt() == 0) null else Message.CREATOR.createFromParcel(p0),
                if (p0.readInt() == 0) null else OfficialMessage.CREATOR.createFromParcel(p0))
        }

        /**
         * Android asks for this when unparceling arrays. The slots start null.
         */
        override fun newArray(p0: Int): Array<Session?> {
            return arrayOfNulls(p0)
        }
    }
    // Only the id, counters, flags, times and draft are printed. The openIds, reserved fields and
    // attached objects are left out.
    override fun toString(): String {
        return "id = $sessionId lastMsgId = $lastMsgId unReadMsgNum = $unReadMsgNum " +
            "topFlag = $topFlag blockStatus = $blockStatus updateTime = $updateTime " +
            "msgDraft = $msgDraft notifyPushTime = $notifyPushTime " +
            "msgFailReason = $msgFailReason lastOfficialPushMessageId = $lastOfficialPushMessageId " +
            "officialUnReadManualPushMsgNum = $officialUnReadManualPushMsgNum " +
            "officialUnReadAutoPushMsgNum = $officialUnReadAutoPushMsgNum " +
            "officialSessionFlag = $officialSessionFlag " +
            "officialPushMessageFlag = $officialPushMessageFlag"
    }

    // All 23 properties are compared, the attached objects through their own equals. Two sessions
    // with identical column values but different attached objects are therefore not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false
        if (sessionId != other.sessionId) return false
        if (myOpenId != other.myOpenId) return false
        if (otherOpenId != other.otherOpenId) return false
        if (lastMsgId != other.lastMsgId) return false
        if (unReadMsgNum != other.unReadMsgNum) return false
        if (topFlag != other.topFlag) return false
        if (blockStatus != other.blockStatus) return false
        if (updateTime != other.updateTime) return false
        if (msgDraft != other.msgDraft) return false
        if (notifyPushTime != other.notifyPushTime) return false
        if (msgFailReason != other.msgFailReason) return false
        if (lastOfficialPushMessageId != other.lastOfficialPushMessageId) return false
        if (officialUnReadManualPushMsgNum != other.officialUnReadManualPushMsgNum) return false
        if (officialUnReadAutoPushMsgNum != other.officialUnReadAutoPushMsgNum) return false
        if (officialSessionFlag != other.officialSessionFlag) return false
        if (officialPushMessageFlag != other.officialPushMessageFlag) return false
        if (reservedField1 != other.reservedField1) return false
        if (reservedField2 != other.reservedField2) return false
        if (reservedField3 != other.reservedField3) return false
        if (reservedField4 != other.reservedField4) return false
        if (userInfo != other.userInfo) return false
        if (message != other.message) return false
        if (officialMessage != other.officialMessage) return false

        return true
    }

    // Long properties contribute Long.hashCode, which XORs the high and low halves; for example, a
    // sessionId of 5 contributes 5. Int properties are added directly and null attached objects
    // contribute 0. The properties are mutable, so changing one alters the hash of a session
    // stored in a hash-based collection.
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + myOpenId.hashCode()
        result = 31 * result + otherOpenId.hashCode()
        result = 31 * result + lastMsgId.hashCode()
        result = 31 * result + unReadMsgNum
        result = 31 * result + topFlag
        result = 31 * result + blockStatus
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + msgDraft.hashCode()
        result = 31 * result + notifyPushTime.hashCode()
        result = 31 * result + msgFailReason
        result = 31 * result + lastOfficialPushMessageId.hashCode()
        result = 31 * result + officialUnReadManualPushMsgNum
        result = 31 * result + officialUnReadAutoPushMsgNum
        result = 31 * result + officialSessionFlag
        result = 31 * result + officialPushMessageFlag
        result = 31 * result + reservedField1
        result = 31 * result + reservedField2
        result = 31 * result + reservedField3.hashCode()
        result = 31 * result + reservedField4.hashCode()
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (officialMessage?.hashCode() ?: 0)
        return result
    }

    // @JvmField exposes CREATOR as the static field Android looks up when unparceling.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Session> = SessionCreator()

        /**
         * Builds a new Session with the same 23 values. The attached UserInfo, Message and
         * OfficialMessage are passed as references, so the copy and the source share those
         * objects, and changes made inside them show in both.
         */
        @JvmStatic
        fun copySession(source: Session): Session {
            return Session(
                source.sessionId, source.myOpenId,
                source.otherOpenId, source.lastMsgId, source.unReadMsgNum, source.topFlag,
                source.blockStatus, source.updateTime, source.msgDraft, source.notifyPushTime, source.msgFailReason,
                source.lastOfficialPushMessageId, source.officialUnReadManualPushMsgNum,
                source.officialUnReadAutoPushMsgNum, source.officialSessionFlag, source.officialPushMessageFlag,
                source.reservedField1, source.reservedField2, source.reservedField3, source.reservedField4,
                source.userInfo, source.message, source.officialMessage
            )
        }
    }
}
