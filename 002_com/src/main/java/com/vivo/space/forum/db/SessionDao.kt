/*
 * Declares the queries over forum_session_table that Room carries out in SessionDao_Impl. Reads
 * are either one-shot suspend calls or Flows that emit again when the table changes. Personal
 * lists put pinned sessions (higher topFlag) first, then the newest updateTime. The ForCurrentUser
 * helpers fill myOpenId from UserInfoManager's openId, using the empty string when it is null, so
 * while logged out they target the '' rows.
 */
package com.vivo.space.forum.db

import account2.UserInfoManager
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Sessions of the personal and official message lists (forum_session_table). A session with an
 * empty myOpenId belongs to no account: it holds official pushes received while logged out.
 */
@Dao
interface SessionDao {

    /**
     * Returns null when no row has both ids; LIMIT 1 keeps a single row even if several match.
     */
    @Query("SELECT * FROM forum_session_table where myOpenId = :myOpenId and otherOpenId = :otherOpenId LIMIT 1")
    suspend fun getSession(myOpenId: String, otherOpenId: String): Session?

    suspend fun getSessionForCurrentUser(otherOpenId: String): Session? =
        getSession(UserInfoManager.getInstance().openId.orEmpty(), otherOpenId)

    /**
     * Matches otherOpenId under any myOpenId, '' included, so the row returned may be another
     * account's; which row comes first is not fixed by the query.
     */
    @Query("SELECT * FROM forum_session_table where otherOpenId = :otherOpenId LIMIT 1")
    suspend fun findSessionByOtherOpenId(otherOpenId: String): Session?

    @Query("SELECT * FROM forum_session_table where myOpenId = :myOpenId order by topFlag desc, updateTime desc")
    fun observeSessionsByMyOpenId(myOpenId: String): Flow<List<Session>>

    /**
     * Same filter and order as observeSessionsByMyOpenId, read once instead of observed.
     */
    @Query("SELECT * FROM forum_session_table where myOpenId = :myOpenId order by topFlag desc, updateTime desc")
    suspend fun getSessionsByMyOpenId(myOpenId: String): List<Session>?

    @Query("SELECT * FROM forum_session_table where officialSessionFlag = 1 order by updateTime desc")
    fun getOfficialSessions(): Flow<List<Session>>

    /**
     * The account's sessions together with the ones received while logged out.
     */
    @Query("SELECT * FROM forum_session_table where myOpenId = :myOpenId or myOpenId = '' order by topFlag desc, updateTime desc")
    fun getAllPersonalMessageSessionsBySpecificUserFlow(myOpenId: String): Flow<List<Session>>

    @Query("SELECT * FROM forum_session_table where myOpenId = '' order by topFlag desc, updateTime desc")
    fun getAllPersonalMessageSessionsByMyOpenIdEmpty(): Flow<List<Session>>

    /**
     * Counts only rows owned by myOpenId; the logged-out '' rows are counted only when myOpenId is
     * itself ''.
     */
    @Query("SELECT COUNT(*) FROM forum_session_table where myOpenId = :myOpenId")
    suspend fun countSessions(myOpenId: String): Int

    /**
     * REPLACE deletes a row that clashes on a key with this session and inserts this one in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSession(session: Session)

    @Update
    suspend fun updateSession(session: Session)

    /**
     * Matches by primary key; the delete adapter in SessionDao_Impl binds only the session id.
     */
    @Delete
    suspend fun deleteSessions(session: Session)

    /**
     * The parameters come as otherOpenId then myOpenId, the reverse of their order in the SQL.
     */
    @Query("DELETE FROM forum_session_table where myOpenId=:myOpenId and otherOpenId = :otherOpenId")
    suspend fun deleteSessionByOpenIds(otherOpenId: String, myOpenId: String)

    /**
     * Clears all three unread counters and notifyPushTime for the account and for the '' rows. The
     * second condition keeps rows with no unread count out of the write.
     */
    @Query("UPDATE forum_session_table set unReadMsgNum = 0, notifyPushTime = 0, officialUnReadManualPushMsgNum = 0, officialUnReadAutoPushMsgNum = 0 where (myOpenId=:myOpenId or myOpenId='') and (unReadMsgNum > 0 or officialUnReadManualPushMsgNum > 0 or officialUnReadAutoPushMsgNum > 0)")
    suspend fun markReadForUser(myOpenId: String)

    /**
     * Resets the counter on every row with that otherOpenId, whatever its myOpenId; the auto-push
     * reset below works the same way.
     */
    @Query("UPDATE forum_session_table set officialUnReadManualPushMsgNum = 0 where otherOpenId = :otherOpenId")
    suspend fun updateOfficialSessionManualUnReadToRead(otherOpenId: String)

    @Query("UPDATE forum_session_table set officialUnReadAutoPushMsgNum = 0 where otherOpenId = :otherOpenId")
    suspend fun updateOfficialSessionAutoUnReadToRead(otherOpenId: String)

    @Query("UPDATE forum_session_table set blockStatus = :blockStatus where otherOpenId = :otherOpenId and myOpenId=:myOpenId")
    suspend fun updateBlockStatus(blockStatus: Int, otherOpenId: String, myOpenId: String)

    /**
     * Changes only the current account's row for otherOpenId; while logged out it targets the ''
     * row.
     */
    suspend fun updateBlockStatusForCurrentUser(blockStatus: Int, otherOpenId: String) =
        updateBlockStatus(blockStatus, otherOpenId, UserInfoManager.getInstance().openId.orEmpty())
}
