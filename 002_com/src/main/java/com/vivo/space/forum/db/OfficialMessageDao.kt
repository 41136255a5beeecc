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
     * findById and getById run the same lookup by id; both return null when no row matches.
     */
    @Query("SELECT * FROM official_message_table where id=:id")
    suspend fun findById(id: Long): OfficialMessage?

    @Query("SELECT * FROM official_message_table where id=:id")
    suspend fun getById(id: Long): OfficialMessage?

    @Query("SELECT * FROM official_message_table where pushId=:pushId")
    suspend fun findByPushId(pushId: Long): OfficialMessage?

    @Query("SELECT * FROM official_message_table")
    suspend fun getAll(): List<OfficialMessage?>

    /**
     * The unread messages of the official account 4c7894f3df1546af, newest first.
     */
    @Query("SELECT * FROM official_message_table where officialOpenId='4c7894f3df1546af' and msgRead = 0 ORDER BY msgReceiveTime DESC")
    suspend fun getUnreadMessages(): List<OfficialMessage?>

    /**
     * The latest two unread messages of the provider, for the current user and for no user.
     */
    @Query("SELECT * FROM official_message_table where (id > 0 and msgRead=0 and officialOpenId=:officialOpenId) and (myOpenId=:myOpenId or myOpenId='') ORDER BY msgReceiveTime DESC limit 2 offset 0")
    suspend fun getLatestUnreadForUser(officialOpenId: String?, myOpenId: String?): List<OfficialMessage?>

    /**
     * Every message of the provider for the current user and for no user, newest first.
     */
    @Query("SELECT * FROM official_message_table where (id > 0 and officialOpenId=:officialOpenId) and (myOpenId=:myOpenId or myOpenId='') ORDER BY msgReceiveTime DESC")
    suspend fun getAllForUser(officialOpenId: String?, myOpenId: String?): List<OfficialMessage?>

    @Query("SELECT * FROM official_message_table where officialOpenId=:officialOpenId and myOpenId=:myOpenId ORDER BY msgReceiveTime DESC")
    suspend fun getByOfficialAndMyOpenId(officialOpenId: String?, myOpenId: String?): List<OfficialMessage?>

    /**
     * No myOpenId or officialOpenId filter: returns unshown unread pushSource 0 rows for every
     * user and provider.
     */
    @Query("SELECT * FROM official_message_table where pushSource = 0 and msgShow = 0 and msgRead = 0 ORDER BY msgReceiveTime DESC")
    suspend fun getUnshownUnreadPush(): List<OfficialMessage?>

    @Query("SELECT * FROM official_message_table where pushSource = 0 and msgShow = 0 and msgRead = 0 and officialOpenId=:officialOpenId")
    suspend fun getUnshownUnreadByOpenId(officialOpenId: String?): List<OfficialMessage?>

    @Query("SELECT * FROM official_message_table where myOpenId=:myOpenId and msgShow = 0 and msgRead = 0 and pushSource = 1 ORDER BY msgReceiveTime DESC")
    suspend fun getUnshownAutoPush(myOpenId: String?): List<OfficialMessage?>

    /**
     * Not a suspend function, so it blocks the thread that calls it.
     */
    @Query("SELECT COUNT(*) FROM official_message_table where pushId = :pushId")
    fun countByPushId(pushId: String?): Int

    /**
     * Both time bounds are exclusive, so a message received exactly at startTime or endTime is
     * left out. % and _ inside the search strings act as LIKE wildcards.
     */
    @Query("SELECT * FROM official_message_table where msgTitle like '%' || :title || '%' and msgDescription like '%' || :desc || '%' and msgReceiveTime > :startTime and msgReceiveTime < :endTime ORDER BY msgReceiveTime DESC")
    suspend fun searchByMsgTitle(title: String?, desc: String?, startTime: Long, endTime: Long): List<OfficialMessage?>

    /**
     * Same filter as searchByPushTitleAndContent, returning only the number of matches.
     */
    @Query("SELECT COUNT(*) FROM official_message_table where pushTitle like '%' || :title || '%' and pushContent like '%' || :content || '%' and msgReceiveTime > :startTime and msgReceiveTime < :endTime ORDER BY msgReceiveTime DESC")
    suspend fun countByTitleAndContent(title: String?, content: String?, startTime: Long, endTime: Long): Int

    @Query("SELECT * FROM official_message_table where pushTitle like '%' || :title || '%' and pushContent like '%' || :content || '%' and msgReceiveTime > :startTime and msgReceiveTime < :endTime ORDER BY msgReceiveTime DESC")
    suspend fun searchByPushTitleAndContent(title: String?, content: String?, startTime: Long, endTime: Long): List<OfficialMessage?>

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every stored column comes
     * from message. Returns the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: OfficialMessage): Long

    /**
     * Every message except the one with this id becomes both read and shown.
     */
    @Query("update official_message_table set msgShow = 1 and msgRead = 1 where id !=:id")
    suspend fun markReadAndShownExcluding(id: Long)

    @Query("update official_message_table set msgShow = 1 and msgRead = 1 where officialOpenId =:officialOpenId")
    suspend fun markReadAndShownByOpenId(officialOpenId: String?)

    @Query("update official_message_table set msgShow = 1 and msgRead = 1 where pushId =:pushId")
    suspend fun markReadByPushId(pushId: Long): Int

    @Query("update official_message_table set msgShow = 1 and msgRead = 1 where pushId =:pushId")
    fun markReadByPushIdSync(pushId: String?)

    @Query("update official_message_table set msgRead = 1 where myOpenId = :myOpenId")
    suspend fun markReadForUser(myOpenId: String?): Int

    @Query("update official_message_table set msgRead = 1 where officialOpenId = :officialOpenId")
    suspend fun markAllReadForUser(officialOpenId: String?): Int

    @Query("update official_message_table set msgRead = 1")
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

    @Query("update official_message_table set msgShow = 1 where id =:id")
    suspend fun markShownById(id: Long)

    @Query("delete from official_message_table where pushId =:pushId")
    suspend fun deleteByPushId(pushId: Long): Int

    @Query("delete from official_message_table where id =:id")
    suspend fun deleteById(id: Long)

    @Query("delete from official_message_table")
    suspend fun deleteAll()

    @Query("update official_message_table set msgRead = 1 where id =:id")
    suspend fun markReadById(id: Long): Int

    /**
     * Strictly greater: the row with this id is not included.
     */
    @Query("SELECT * FROM official_message_table where id > :id")
    suspend fun getAfterId(id: Long): List<OfficialMessage?>

    /**
     * 统计当前用户（含未记录 myOpenId 的消息）未读消息中
     * 数字红点与小红点的数量。
     * In SQLite, SUM over zero rows gives NULL, so with no unread messages both columns come back
     * NULL rather than 0.
     */
    @Query("""
        SELECT
            SUM(CASE WHEN extra4 = :numberRedDotExtra THEN 1 ELSE 0 END) AS numberRedDotCount,
            SUM(CASE WHEN extra4 = :smallRedDotExtra THEN 1 ELSE 0 END) AS smallRedDotCount
        FROM official_message_table
        WHERE (myOpenId = :myOpenId OR myOpenId = '')
          AND msgRead = 0
    """)
    suspend fun countRedDotsAll(
        numberRedDotExtra: String?, smallRedDotExtra: String?, myOpenId: String?
    ): ShowRedCount?

    /** 统计当前用户+当前消息提供方下的分类红点信息 */
    @Query("""
        SELECT
            SUM(CASE WHEN extra4 = :numberRedDotExtra THEN 1 ELSE 0 END) AS numberRedDotCount,
            SUM(CASE WHEN extra4 = :smallRedDotExtra THEN 1 ELSE 0 END) AS smallRedDotCount
        FROM official_message_table
        WHERE (myOpenId = :myOpenId OR myOpenId = '')
          AND msgRead = 0
          AND officialOpenId = :officialOpenId
    """)
    suspend fun countRedDots(
        officialOpenId: String?, myOpenId: String?, numberRedDotExtra: String?, smallRedDotExtra: String?
    ): ShowRedCount?

    /**
     * Fixes the flags to "1" for a number red dot and "0" for a small red dot, scoped to the
     * logged-in user's openId.
     */
    object OfficialMessageDaoDefaults {

        /** 统计当前用户下的分类红点信息 */
        suspend fun OfficialMessageDao.countRedDotsDefault(): ShowRedCount? =
            this.countRedDotsAll("1", "0", UserInfoManager.getInstance().openId)

        /** 统计当前用户+当前消息提供方下的分类红点信息 */
        suspend fun OfficialMessageDao.countRedDotsForOpenId(openId: String): ShowRedCount? =
            this.countRedDots(openId, UserInfoManager.getInstance().openId, "1", "0")
    }
}
