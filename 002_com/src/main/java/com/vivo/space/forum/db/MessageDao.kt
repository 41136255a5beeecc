/*
 * Declares the Room queries for private messages in forum_message_table. A conversation is every
 * row sent either way between two open ids, and getConversation, getConversationPage and
 * countConversation share that filter. Picture messages are matched by fileMd5, so status and
 * saved-path updates reach every message carrying the same picture. The default methods forward to
 * annotated queries under another name or with a fixed flag.
 */
package com.vivo.space.forum.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MessageDao {

    /**
     * Looks up by the local id column; findMessageById forwards here.
     */
    @Query("SELECT * FROM forum_message_table where id=:keyId")
    suspend fun getById(keyId: Long): Message?

    suspend fun findMessageById(keyId: Long): Message? = getById(keyId)

    /**
     * Only the first row of the descending order is returned, so this gives the newest message
     * between the two users, or null if there is none.
     */
    @Query("SELECT * FROM forum_message_table  where (fromUser=:otherOpenId and toUser=:myOpenId) or (fromUser=:myOpenId and toUser=:otherOpenId) order by timeStamp desc")
    suspend fun getConversation(otherOpenId: String, myOpenId: String): Message?

    /**
     * 分页获取某个会话的消息列表（按时间戳倒序，每页 50 条），额外跳过 receiveMsgNum 条数据
     * @param otherOpenId 对方 openid
     * @param myOpenId 当前用户 openid
     * @param pageNum 页索引，从 0 开始。
     * @param receiveMsgNum 额外跳过的条目数
     */
    @Query("SELECT * FROM forum_message_table where (fromUser=:otherOpenId and toUser=:myOpenId) or (fromUser=:myOpenId and toUser=:otherOpenId) ORDER BY timeStamp desc limit 50 offset (:pageNum * 50 + :receiveMsgNum)")
    suspend fun getConversationPage(otherOpenId: String, myOpenId: String, pageNum: Int, receiveMsgNum: Int): MutableList<Message>

    /**
     * 统计数量
     */
    @Query("SELECT COUNT(*) FROM forum_message_table where (fromUser=:otherOpenId and toUser=:myOpenId) or (fromUser=:myOpenId and toUser=:otherOpenId)")
    suspend fun countConversation(otherOpenId: String, myOpenId: String) :Int

    suspend fun countConversion(otherOpenId: String, myOpenId: String): Int = countConversation(otherOpenId, myOpenId)

    /**
     * REPLACE: a message whose key already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: Message): Long

    @Update(entity = Message::class)
    suspend fun updateMessage(message: Message)

    /**
     * Marks every message sent by openId as read, whoever received it.
     */
    @Query("UPDATE forum_message_table SET readStatus = 1  where fromUser = :openId")
    suspend fun markReadFromUser(openId: String)

    /**
     * Every message that carries the picture with this md5.
     */
    @Query("SELECT * FROM forum_message_table  where fileMd5 =:fileMd5")
    suspend fun getMessagesByMd5(fileMd5: String): List<Message>

    @Query("update forum_message_table set checkStatus = :checkStatus  where fileMd5 =:fileMd5")
    suspend fun updatePicStatus(checkStatus: Int, fileMd5: String)

    /**
     * The isOriginSaved = 0 guard means only the first save per md5 takes effect; once rows are
     * flagged, later calls change nothing and return 0 updated rows.
     */
    @Query("update forum_message_table set originUrl=:originUrl,isOriginSaved=:isOriginSaved  where fileMd5 =:fileMd5 and isOriginSaved = 0")
    suspend fun updateOriginUrl(originUrl: String, fileMd5: String, isOriginSaved: Int):Int

    /**
     * Same first-save guard for the compressed picture, through isCompressSaved.
     */
    @Query("update forum_message_table set compressUrl=:compressUrl,isCompressSaved=:isCompressSaved  where fileMd5 =:fileMd5 and isCompressSaved = 0")
    suspend fun updateCompressUrl(compressUrl: String, fileMd5: String, isCompressSaved: Int):Int

    /** Records the saved original picture of the messages with this md5. */
    suspend fun updateOriginPicPath(fileMd5: String, path: String): Int = updateOriginUrl(path, fileMd5, 1)

    /** Records the saved compressed picture of the messages with this md5. */
    suspend fun updateCompressPicPath(fileMd5: String, path: String): Int = updateCompressUrl(path, fileMd5, 1)

    /**
     * Deletes every message the user sent or received. Not suspend, so it runs on the calling
     * thread.
     */
    @Query("DELETE FROM forum_message_table where fromUser=:openId or toUser=:openId")
    fun deleteConversation(openId: String?)

    /**
     * Matches the serverMsgId column, not the local id used by getById.
     */
    @Query("SELECT * FROM forum_message_table where serverMsgId =:id")
    suspend fun getByServerMsgId(id: Long): Message?

    @Query("update forum_message_table set readStatus = 1 where readStatus = 0 and toUser =:myOpenId")
    suspend fun markReadForOwner(myOpenId: String): Int


    @Query("DELETE FROM forum_message_table where serverMsgId = :id")
    fun deleteByServerMsgId(id: Long)

    @Query("DELETE FROM forum_message_table where id = :id")
    fun deleteById(id: Long)
}
