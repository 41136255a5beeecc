/*
 * Declares the Room operations on the msg_session_action table, where reads are filtered by
 * openId. Extension helpers fill in the current user's openId so callers need not pass it.
 */
package com.vivo.space.message.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import account2.UserInfoManager

@Dao
interface MessageSessionListActionDao {

    /**
     * A row whose primary key already exists is replaced whole rather than failing, so inserting
     * an entity again with the same id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert4(vararg action: MessageSessionListActionEntity)

    /**
     * Returns that user's actions newest first by updateTime; an openId with no rows gives an
     * empty list.
     */
    @Query("select * from msg_session_action where openId == :openId order by updateTime desc")
    suspend fun queryByOpenId(openId: String): List<MessageSessionListActionEntity>

    @Query("select * from msg_session_action where msgId == :msgId and msgType = :msgType and openId == :openId")
    suspend fun queryByMsgIdAndType(
        msgId: Long,
        msgType: Int,
        openId: String
    ): MessageSessionListActionEntity?

    @Query("DELETE FROM msg_session_action where id = :id")
    suspend fun deleteById(id: Long)

    /**
     * The actions recorded before login: openId "" is bound (DeleteEmptyOpenIdCallable).
     */
    @Query("DELETE FROM msg_session_action where openId == :openId")
    suspend fun deleteByOpenId()

    object CurrentUserQueries {

        // Reads openId from UserInfoManager on each call, so results follow whoever is logged in
        // at that moment.
        suspend fun MessageSessionListActionDao.queryCurrentUserSessions(): List<MessageSessionListActionEntity> {
            return this.queryByOpenId(UserInfoManager.getInstance().openId)
        }

        suspend fun MessageSessionListActionDao.queryCurrentUserByMsgIdAndType(
            msgId: Long,
            msgType: Int
        ): MessageSessionListActionEntity? {
            return this.queryByMsgIdAndType(msgId, msgType, UserInfoManager.getInstance().openId)
        }
    }
}
