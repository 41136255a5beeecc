package com.vivo.space.forum.db

import account2.UserInfoManager
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.vivo.space.component.outpush.ShowRedCount

@Dao
interface OfficialMessageDao {

    /**
     * findById and queryById run the same lookup by id; both return null when no row matches.
     */
    @Query("SELECT * FROM official_message_table where id=:keyId")
    suspend fun findById(keyId: Long): OfficialMessage?

    @Query("SELECT * FROM official_message_table where id=:id")
    suspend fun queryById(id: Long): OfficialMessage?

    @Query("SELECT * FROM official_message_table where pushId=:pushId")
    suspend fun findByPushId(pushId: Long): OfficialMessage?

    @Query("SELECT * FROM official_message_table")
    suspend fun getAll(): List<OfficialMessage>

    @Query("SELECT * FROM official_message_table where officialOpenId=:officialOpenId and msgRead = 0 ORDER BY msgReceiveTime DESC")
    suspend fun getUnreadMessages(officialOpenId: String): List<OfficialMessage>

    /**
     * 分页查询官方消息列表，msgRead 需匹配，
     * 包含当前用户的消息以及未记录 myOpenId 的消息。
     */
    @Query("SELECT * FROM official_message_table where (id > 0 and msgRead=:msgRead and officialOpenId=:officialOpenId) and (myOpenId=:myOpenId or myOpenId='') ORDER BY msgReceiveTime DESC limit :msgNum offset :offSetValue")
    suspend fun getPagedMessagesByReadState(msgRead: String, officialOpenId: String, myOpenId: String, msgNum: Int, offSetValue: Int): List<OfficialMessage>

    /**
     * Same filter as the read-state variant, without the msgRead condition. offSetValue counts
     * rows, not pages: msgNum 20 with offSetValue 40 returns the 41st to 60th newest rows.
     */
    @Query("SELECT * FROM official_message_table where (id > 0 and officialOpenId=:officialOpenId) and (myOpenId=:myOpenId or myOpenId='') ORDER BY msgReceiveTime DESC limit :msgNum offset :offSetValue")
    suspend fun getPagedMessages(officialOpenId: String, myOpenId: String, msgNum: Int, offSetValue: Int): List<OfficialMessage>

    @Query("SELECT * FROM official_message_table where officialOpenId=:officialOpenId and myOpenId=:myOpenId ORDER BY msgReceiveTime DESC")
    suspend fun getByOfficialOpenIdAndMyOpenId(officialOpenId: String, myOpenId: String): List<OfficialMessage>

    /**
     * No myOpenId or officialOpenId filter: returns unshown unread pushSource 0 rows for every
     * user and provider.
     */
    @Query("SELECT * FROM official_message_table where pushSource = 0 and msgShow = 0 and msgRead = 0 ORDER BY msgReceiveTime DESC")
    suspend fun getUnshownUnreadMessages(): List<OfficialMessage>

    @Query("SELECT * FROM official_message_table where pushSource = 0 and msgShow = 0 and msgRead = 0 and officialOpenId=:officialOpenId")
    suspend fun getUnshownUnreadMessagesByOfficialOpenId(officialOpenId: String): List<OfficialMessage>

    @Query("SELECT * FROM official_message_table where myOpenId=:myOpenId and msgShow = 0 and msgRead = 0 and pushSource = 1 ORDER BY msgReceiveTime DESC")
    suspend fun getUnshownUnreadPushMessages(myOpenId: String): List<OfficialMessage>

    /**
     * Not a suspend function, so it blocks the thread that calls it.
     */
    @Query("SELECT COUNT(*) FROM official_message_table where pushId = :pushId")
    fun countByPushId(pushId: String): Int

    /**
     * Both time bounds are exclusive, so a message received exactly at msgReceiveTimeStart or
     * msgReceiveTimeEnd is left out. % and _ inside the search strings act as LIKE wildcards.
     */
    @Query("SELECT * FROM official_message_table where msgTitle like '%' || :msgTitle || '%' and msgDescription like '%' || :msgDescription || '%' and msgReceiveTime > :msgReceiveTimeStart and msgReceiveTime < :msgReceiveTimeEnd ORDER BY msgReceiveTime DESC")
    suspend fun searchByMsgTitle(msgTitle: String, msgDescription: String, msgReceiveTimeStart: Long, msgReceiveTimeEnd: Long): List<OfficialMessage>

    /**
     * Same filter as searchByPushTitleAndContent, returning only the number of matches.
     */
    @Query("SELECT COUNT(*) FROM official_message_table where pushTitle like '%' || :pushTitle || '%' and pushContent like '%' || :pushContent || '%' and msgReceiveTime > :msgReceiveTimeStart and msgReceiveTime < :msgReceiveTimeEnd ORDER BY msgReceiveTime DESC")
    suspend fun countByTitleAndContent(pushTitle: String, pushContent: String, msgReceiveTimeStart: Long, msgReceiveTimeEnd: Long): Int

    @Query("SELECT * FROM official_message_table where pushTitle like '%' || :pushTitle || '%' and pushContent like '%' || :pushContent || '%' and msgReceiveTime > :msgReceiveTimeStart and msgReceiveTime < :msgReceiveTimeEnd ORDER BY msgReceiveTime DESC")
    suspend fun searchByPushTitleAndContent(pushTitle: String, pushContent: String, msgReceiveTimeStart: Long, msgReceiveTimeEnd: Long): List<OfficialMessage>

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every stored column comes
     * from messages.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(messages: OfficialMessage)

    /**
     * Every message of this provider except the one with excludedPushId becomes both read and
     * shown.
     */
    @Query("UPDATE official_message_table set msgRead = 1, msgShow = 1 where officialOpenId=:officialOpenId and pushId != :excludedPushId")
    suspend fun markReadAndShownExcluding(officialOpenId: String, excludedPushId: Long)

    @Query("UPDATE official_message_table set msgRead = 1, msgShow = 1 where officialOpenId=:officialOpenId")
    suspend fun markReadAndShownByOfficialOpenId(officialOpenId: String): Int

    @Query("UPDATE official_message_table set msgRead = 1 where pushId =:pushId")
    suspend fun markReadByPushId(pushId: Long): Int

    @Query("UPDATE official_message_table set msgRead = 1 where pushId=:pushId")
    fun markReadByPushIdBlocking(pushId: String)

    /**
     * Returns every matched row, including ones already read; markAllReadForUser counts only rows
     * that were unread.
     */
    @Query("UPDATE official_message_table set msgRead = 1 where  (myOpenId=:myOpenId or myOpenId='')")
    suspend fun markReadForUser(myOpenId: String): Int

    /**
     * The msgRead = 0 condition makes the returned count the number of messages newly marked read.
     */
    @Query("UPDATE official_message_table set msgRead = 1 where msgRead = 0 and (myOpenId=:myOpenId or myOpenId='')")
    suspend fun markAllReadForUser(myOpenId: String): Int

    @Query("UPDATE official_message_table set msgRead = 1 where msgRead = 0")
    suspend fun markAllRead(): Int

    /**
     * Writes forum_session_table, not the message table, and zeroes both counts on every session
     * row.
     */
    @Query("UPDATE forum_session_table set  officialUnReadManualPushMsgNum = 0, officialUnReadAutoPushMsgNum = 0")
    suspend fun resetUnreadCounts()

    /**
     * An empty ids list matches no row and returns 0.
     */
    @Query("UPDATE official_message_table set msgShow = 1 where id IN (:ids)")
    suspend fun markShownByIds(ids: List<Long>): Int

    @Query("UPDATE official_message_table set msgShow = 1 where id =:id")
    suspend fun markShownById(id: Long): Int

    @Query("DELETE FROM official_message_table where pushId =:pushId")
    suspend fun deleteByPushId(pushId: Long)

    @Query("DELETE FROM official_message_table where id =:id")
    suspend fun deleteById(id: Long)

    @Query("UPDATE official_message_table set msgRead = 1 where id =:id")
    suspend fun markReadById(id: Long): Int

    /**
     * Strictly greater: the row with this id is not included.
     */
    @Query("SELECT * FROM official_message_table where id > :id")
    suspend fun getAfterId(id: Long): List<OfficialMessage>

    /**
     * 统计当前用户（含未记录 myOpenId 的消息）未读消息中
     * 数字红点与小红点的数量。
     */
    @Query("""
        SELECT
            SUM(CASE WHEN extra4 = :numberRedDotFlag THEN 1 ELSE 0 END) AS numberRedDotCount,
            SUM(CASE WHEN extra4 = :smallRedDotFlag THEN 1 ELSE 0 END) AS smallRedDotCount
        FROM official_message_table
        WHERE (myOpenId = :myOpenId OR myOpenId = '')
          AND msgRead = 0
    """)
    /**
     * In SQLite, SUM over zero rows gives NULL, so with no unread messages both columns come back
     * NULL rather than 0.
     */
    suspend fun countRedDotsAll(
        numberRedDotFlag: String, smallRedDotFlag: String, myOpenId: String
    ): ShowRedCount

    /** 统计当前用户+当前消息提供方下的分类红点信息 */
    @Query("""
        SELECT
            SUM(CASE WHEN extra4 = :numberRedDotFlag THEN 1 ELSE 0 END) AS numberRedDotCount,
            SUM(CASE WHEN extra4 = :smallRedDotFlag THEN 1 ELSE 0 END) AS smallRedDotCount
        FROM official_message_table
        WHERE (myOpenId = :myOpenId OR myOpenId = '')
          AND msgRead = 0
          AND officialOpenId = :openId
    """)
    suspend fun countRedDots(
        openId: String, myOpenId: String, numberRedDotFlag: String, smallRedDotFlag: String
    ): ShowRedCount

    /**
     * Fixes the flags to "1" for a number red dot and "0" for a small red dot, scoped to the
     * logged-in user's openId.
     */
    object OfficialMessageDaoDefaults {

        /** 统计当前用户下的分类红点信息 */
        suspend fun OfficialMessageDao.countRedDotsDefault(): ShowRedCount =
            this.countRedDotsAll("1", "0", UserInfoManager.getInstance().openId)

        /** 统计当前用户+当前消息提供方下的分类红点信息 */
        suspend fun OfficialMessageDao.countRedDotsForOpenId(openId: String): ShowRedCount =
            this.countRedDots(openId, UserInfoManager.getInstance().openId, "1", "0")
    }
}
