/*
 * Stores and reads chat messages in forum_message_table through Room, and wraps each query and
 * statement so that callers get Message objects or changed-row counts. Suspend methods pass a
 * Callable to CoroutinesRoom.execute: reads go with a cancellation signal and no transaction flag,
 * and writes are flagged as transactions. The three non-suspending deletes run on the caller's
 * thread in an explicit transaction. Every SQL object comes from a pool or from the shared
 * statements built once in init, is bound, executed, and then released in a finally block, so it
 * goes back even when the SQL throws. Rows with no picture data yield a Message whose PicMessage
 * is null.
 */
package com.vivo.space.forum.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import java.util.concurrent.Callable
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Each method that takes a message pair binds the same two ids crosswise into four placeholders,
 * so messages in both directions match.
 */
@Suppress("UNCHECKED_CAST")
class PersonalMessageDaoImpl(
    internal val database: PersonalMessageRoomDatabase_Impl
) : MessageDao {
    /**
     * Internal so the companion accessor can hand it to code outside the class; updateMessage uses
     * the update adapter instead.
     */
    internal val insertionAdapter: EntityInsertionAdapter<Message>
    private val updateAdapter: EntityDeletionOrUpdateAdapter<Message>
    private val deleteConversationStatement: SharedSQLiteStatement
    private val deleteByIdStatement: SharedSQLiteStatement
    private val deleteByServerMsgIdStatement: SharedSQLiteStatement
    private val markReadStatement: SharedSQLiteStatement
    /**
     * Built once and reused; acquire hands out a bound-ready statement that must be released after
     * each use.
     */
    internal val updateCheckStatusStatement: SharedSQLiteStatement
    internal val updateCompressUrlStatement: SharedSQLiteStatement
    internal val updateOriginUrlStatement: SharedSQLiteStatement
    private val markReadForOwnerStatement: SharedSQLiteStatement

    /**
     * The order only matters in that every field must be assigned before any method runs; two of
     * the statements built here are not kept in a field.
     */
    init {
        insertionAdapter = MessageInsertionAdapter(database)
        updateAdapter = MessageUpdateAdapter(database)
        DeleteAllMessagesStatement(database)
        deleteConversationStatement = DeleteMessagesByUserStatement(database)
        deleteByIdStatement = DeleteMessageByIdStatement(database)
        deleteByServerMsgIdStatement = DeleteMessageByServerIdStatement(database)
        markReadStatement = MarkMessagesReadStatement(database)
        UpdateServerMsgIdStatement(database)
        updateCheckStatusStatement = UpdateCheckStatusStatement(database)
        // The isCompressSaved = 0 filter makes the write one-shot per file: once a row is saved, a
        // later call with the same fileMd5 changes nothing.
        updateCompressUrlStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "update forum_message_table set compressUrl=?,isCompressSaved=?  where fileMd5 =? and isCompressSaved = 0"
        }
        updateOriginUrlStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "update forum_message_table set originUrl=?,isOriginSaved=?  where fileMd5 =? and isOriginSaved = 0"
        }
        // Only unread rows addressed to the owner are changed, so repeat calls return 0 once all
        // of them are read.
        markReadForOwnerStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "update forum_message_table set readStatus = 1 where readStatus = 0 and toUser =?"
        }
    }

    /**
     * MessageListQuery2 runs the query and builds the list from the cursor.
     */
    override suspend fun getMessagesByMd5(fileMd5: String): List<Message> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM forum_message_table  where fileMd5 =?", 1)
        query.bindString(1, fileMd5)

        val cancellationSignal = createCancellationSignal()

        // The cancellation signal lets a cancelled coroutine abort the running query; false means
        // it is not wrapped in a transaction.
        return CoroutinesRoom.execute(
            database,
            false,
            cancellationSignal,
            MessageListQuery2(this, query)
        )
    }

    /**
     * Returns the newest message between the two users in either direction, or null when they have
     * none.
     */
    override suspend fun getConversation(otherOpenId: String, myOpenId: String): Message? {
        val fromUser: String? = otherOpenId
        val toUser: String? = myOpenId
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM forum_message_table  where (fromUser=? and toUser=?) or (fromUser=? and toUser=?) order by timeStamp desc",
            4
        )
        // Binds (other to me) into slots 1 and 2 and (me to other) into slots 3 and 4; the locals
        // are nullable only to fit the null-or-string binding pattern.
        if (fromUser == null) query.bindNull(1) else query.bindString(1, fromUser)
        if (toUser == null) query.bindNull(2) else query.bindString(2, toUser)
        if (toUser == null) query.bindNull(3) else query.bindString(3, toUser)
        if (fromUser == null) query.bindNull(4) else query.bindString(4, fromUser)

        val cancellationSignal = createCancellationSignal()
        // Runs on the executor chosen by CoroutinesRoom and owns both the cursor and the pooled
        // query until the finally block.
        val callable = Callable<Message?> {
            val cursor = query(this.database, query, false, null)
            try {
                // Column positions are looked up by name once, before reading, so a schema missing
                // any column throws here instead of yielding a partial Message.
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val fromUserIndex = getColumnIndexOrThrow(cursor, "fromUser")
                val toUserIndex = getColumnIndexOrThrow(cursor, "toUser")
                val timeStampIndex = getColumnIndexOrThrow(cursor, "timeStamp")
                val typeIndex = getColumnIndexOrThrow(cursor, "type")
                val serverMsgIdIndex = getColumnIndexOrThrow(cursor, "serverMsgId")
                val clientMsgIdIndex = getColumnIndexOrThrow(cursor, "clientMsgID")
                val msgContentIndex = getColumnIndexOrThrow(cursor, "msgContent")
                val statusIndex = getColumnIndexOrThrow(cursor, "status")
                val readStatusIndex = getColumnIndexOrThrow(cursor, "readStatus")
                val sendStatusIndex = getColumnIndexOrThrow(cursor, "sendStatus")
                val messageCodeIndex = getColumnIndexOrThrow(cursor, "messageCode")
                val reservedField1Index =
                    getColumnIndexOrThrow(cursor, "reserved_field1")
                val reservedField2Index =
                    getColumnIndexOrThrow(cursor, "reserved_field2")
                val reservedField3Index =
                    getColumnIndexOrThrow(cursor, "reserved_field3")
                val reservedField4Index =
                    getColumnIndexOrThrow(cursor, "reserved_field4")
                val fileMd5Index = getColumnIndexOrThrow(cursor, "fileMd5")
                val thumbUrlIndex = getColumnIndexOrThrow(cursor, "thumbUrl")
                val originUrlIndex = getColumnIndexOrThrow(cursor, "originUrl")
                val compressUrlIndex = getColumnIndexOrThrow(cursor, "compressUrl")
                val fileNameIndex = getColumnIndexOrThrow(cursor, "fileName")
                val heightIndex = getColumnIndexOrThrow(cursor, "height")
                val widthIndex = getColumnIndexOrThrow(cursor, "width")
                val checkStatusIndex = getColumnIndexOrThrow(cursor, "checkStatus")
                val isOriginIndex = getColumnIndexOrThrow(cursor, "isOrigin")
                val isCompressSavedIndex =
                    getColumnIndexOrThrow(cursor, "isCompressSaved")
                val isOriginSavedIndex = getColumnIndexOrThrow(cursor, "isOriginSaved")
                val originHeightIndex = getColumnIndexOrThrow(cursor, "originHeight")
                val originWidthIndex = getColumnIndexOrThrow(cursor, "originWidth")

                // Because of ORDER BY timeStamp desc, the first row is the latest message; the
                // remaining rows are ignored.
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(idIndex)
                    // Null text columns become empty strings, so Message never holds null for
                    // these fields.
                    val entityFromUser =
                        cursor.getString(fromUserIndex) ?: ""
                    val entityToUser =
                        cursor.getString(toUserIndex) ?: ""
                    val timeStamp = cursor.getLong(timeStampIndex)
                    val type = cursor.getInt(typeIndex)
                    val serverMsgId = cursor.getLong(serverMsgIdIndex)
                    val clientMsgID =
                        cursor.getString(clientMsgIdIndex) ?: ""
                    val msgContent =
                        cursor.getString(msgContentIndex) ?: ""
                    val status = cursor.getInt(statusIndex)
                    val readStatus = cursor.getInt(readStatusIndex)
                    val sendStatus = cursor.getInt(sendStatusIndex)
                    val reserved_field1 = cursor.getInt(reservedField1Index)
                    val reserved_field2 = cursor.getInt(reservedField2Index)
                    // The embedded picture part is absent when all of its columns are null
                    val picMessage = if (cursor.isNull(fileMd5Index) && cursor.isNull(thumbUrlIndex) &&
                        cursor.isNull(originUrlIndex) && cursor.isNull(compressUrlIndex) &&
                        cursor.isNull(fileNameIndex) && cursor.isNull(heightIndex) &&
                        cursor.isNull(widthIndex) && cursor.isNull(checkStatusIndex) &&
                        cursor.isNull(isOriginIndex) && cursor.isNull(isCompressSavedIndex) &&
                        cursor.isNull(isOriginSavedIndex) && cursor.isNull(originHeightIndex) &&
                        cursor.isNull(originWidthIndex)
                    ) {
                        null
                    } else {
                        PicMessage(
                            cursor.getString(fileMd5Index) ?: "",
                            cursor.getString(thumbUrlIndex) ?: "",
                            cursor.getString(originUrlIndex) ?: "",
                            cursor.getString(compressUrlIndex) ?: "",
                            cursor.getString(fileNameIndex) ?: "",
                            cursor.getInt(heightIndex),
                            cursor.getInt(widthIndex),
                            cursor.getInt(checkStatusIndex),
                            cursor.getInt(isOriginIndex) != 0,
                            cursor.getInt(isCompressSavedIndex) != 0,
                            cursor.getInt(isOriginSavedIndex) != 0,
                            cursor.getInt(originHeightIndex),
                            cursor.getInt(originWidthIndex)
                        )
                    }
                    Message(
                        id,
                        entityFromUser,
                        entityToUser,
                        timeStamp,
                        type,
                        serverMsgId,
                        clientMsgID,
                        msgContent,
                        status,
                        readStatus,
                        sendStatus,
                        picMessage,
                        cursor.getInt(messageCodeIndex),
                        reserved_field1,
                        reserved_field2,
                        cursor.getString(reservedField3Index) ?: "",
                        cursor.getString(reservedField4Index) ?: ""
                    )
                } else {
                    null
                }
            } finally {
                // Closing the cursor before releasing the query returns the pooled RoomSQLiteQuery
                // for reuse, so it must not be touched after this point.
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable)
    }

    /**
     * Blocking call: the assert rejects use from within a suspending Room transaction, and the
     * delete runs on the calling thread.
     */
    override fun deleteByServerMsgId(serverMsgId: Long) {
        database.assertNotSuspendingTransaction()
        val statement = deleteByServerMsgIdStatement.acquire()
        statement.bindLong(1, serverMsgId)
        // The statement is bound before the transaction starts and released only after
        // endTransaction, so the shared statement is not handed out while still in use.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Without this call, endTransaction rolls the delete back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteByServerMsgIdStatement.release(statement)
        }
    }

    /**
     * The query is handed to MessageListQuery, which reads the rows into a list.
     */
    override suspend fun getById(keyId: Long): Message? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM forum_message_table where id=?", 1)
        query.bindLong(1, keyId)

        val cancellationSignal = createCancellationSignal()

        // The id is the primary key, so the list holds at most one message.
        return CoroutinesRoom.execute(database, false, cancellationSignal, MessageListQuery(this, query)).firstOrNull()
    }

    /**
     * Marks as read the messages sent by openId, through the shared mark-read statement; true asks
     * CoroutinesRoom to treat the work as a write transaction.
     */
    override suspend fun markReadFromUser(openId: String) {
        val fromUser: String? = openId
        return CoroutinesRoom.execute(database, true, Callable<Unit> {
            val statement = markReadStatement.acquire()
            if (fromUser == null) statement.bindNull(1) else statement.bindString(1, fromUser)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                markReadStatement.release(statement)
            }
        })
    }

    /**
     * Returns how many rows changed, e.g. three unread messages to myOpenId give 3 and an
     * immediate second call gives 0.
     */
    override suspend fun markReadForOwner(myOpenId: String): Int {
        val owner: String? = myOpenId
        return CoroutinesRoom.execute(database, true, Callable<Int> {
            val statement = markReadForOwnerStatement.acquire()
            if (owner == null) statement.bindNull(1) else statement.bindString(1, owner)
            database.beginTransaction()
            try {
                // The count is captured before setTransactionSuccessful and returned from inside
                // try, so the finally still ends the transaction and releases the statement.
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
                markReadForOwnerStatement.release(statement)
            }
        })
    }

    /**
     * Blocking like the other deletes; the statement has two placeholders and both get the same
     * user, or NULL for a null user.
     */
    override fun deleteConversation(user: String?) {
        database.assertNotSuspendingTransaction()
        val statement = deleteConversationStatement.acquire()
        if (user == null) statement.bindNull(1) else statement.bindString(1, user)
        if (user == null) statement.bindNull(2) else statement.bindString(2, user)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteConversationStatement.release(statement)
        }
    }

    /**
     * The update adapter writes the entity inside one transaction; the number of affected rows is
     * not returned.
     */
    override suspend fun updateMessage(message: Message) {
        return CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                updateAdapter.handle(message)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Returns the number of rows updated: 0 when no row has this fileMd5 or all of them already
     * have isOriginSaved = 1.
     */
    override suspend fun updateOriginUrl(originUrl: String, fileMd5: String, isOriginSaved: Int): Int {
        return CoroutinesRoom.execute(database, true, Callable<Int> {
            val statement = updateOriginUrlStatement.acquire()
            // The flag is bound as a long because SQLite statements bind integers only as 64-bit
            // values.
            statement.bindString(1, originUrl)
            statement.bindLong(2, isOriginSaved.toLong())
            statement.bindString(3, fileMd5)
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
                updateOriginUrlStatement.release(statement)
            }
        })
    }

    /**
     * Counts messages in both directions between the two users.
     */
    override suspend fun countConversation(otherOpenId: String, myOpenId: String): Int {
        val fromUser: String? = otherOpenId
        val toUser: String? = myOpenId
        val query = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM forum_message_table where (fromUser=? and toUser=?) or (fromUser=? and toUser=?)",
            4
        )
        if (fromUser == null) query.bindNull(1) else query.bindString(1, fromUser)
        if (toUser == null) query.bindNull(2) else query.bindString(2, toUser)
        if (toUser == null) query.bindNull(3) else query.bindString(3, toUser)
        if (fromUser == null) query.bindNull(4) else query.bindString(4, fromUser)

        val cancellationSignal = createCancellationSignal()

        return CoroutinesRoom.execute(
            database,
            false,
            cancellationSignal,
            Callable<Int> {
                val cursor = query(this.database, query, false, null)
                try {
                    // COUNT(*) always yields one row; the 0 fallback only covers a cursor with no
                    // row.
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        )
    }

    /**
     * Returns one page of 50 messages, newest first, for the pair of users.
     */
    override suspend fun getConversationPage(
        otherOpenId: String,
        myOpenId: String,
        pageNum: Int,
        receiveMsgNum: Int
    ): MutableList<Message> {
        val fromUser: String? = otherOpenId
        val toUser: String? = myOpenId
        val page = pageNum
        val extraOffset = receiveMsgNum
        // The offset is page * limit + extra, e.g. page 2 with receiveMsgNum 3 skips 2 * 50 + 3 =
        // 103 rows and returns rows 104 to 153.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM forum_message_table where (fromUser=? and toUser=?) or (fromUser=? and toUser=?) ORDER BY timeStamp desc limit ? offset (? * ? + ?)",
            8
        )
        if (fromUser == null) query.bindNull(1) else query.bindString(1, fromUser)
        if (toUser == null) query.bindNull(2) else query.bindString(2, toUser)
        if (toUser == null) query.bindNull(3) else query.bindString(3, toUser)
        if (fromUser == null) query.bindNull(4) else query.bindString(4, fromUser)

        // Bound in two places, as the LIMIT and as the page multiplier, so changing the page size
        // needs only this value.
        val limit = 50L
        query.bindLong(5, limit)
        query.bindLong(6, page.toLong())
        query.bindLong(7, limit)
        // receiveMsgNum pushes the window further back by that many rows, so passing the number of
        // rows added at the newest end since the earlier pages were read stops them from shifting
        // the pages.
        query.bindLong(8, extraOffset.toLong())

        val cancellationSignal = createCancellationSignal()

        return CoroutinesRoom.execute(database, false, cancellationSignal, MessageListQuery(this, query))
    }

    /**
     * Same one-shot pattern as updateOriginUrl, but for compressUrl and isCompressSaved; returns
     * the changed-row count.
     */
    override suspend fun updateCompressUrl(compressUrl: String, fileMd5: String, isCompressSaved: Int): Int {
        return CoroutinesRoom.execute(database, true, Callable<Int> {
            val statement = updateCompressUrlStatement.acquire()
            statement.bindString(1, compressUrl)
            statement.bindLong(2, isCompressSaved.toLong())
            statement.bindString(3, fileMd5)
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
                updateCompressUrlStatement.release(statement)
            }
        })
    }

    /**
     * Returns the Long produced by InsertMessageCallable, which is built with this DAO and the
     * message and runs as a write.
     */
    override suspend fun insertMessage(message: Message): Long {
        return CoroutinesRoom.execute(database, true, InsertMessageCallable(this, message))
    }

    /**
     * Passes checkStatus and fileMd5 to DeleteByTabIdCallable; whatever that callable returns is
     * discarded.
     */
    override suspend fun updatePicStatus(checkStatus: Int, fileMd5: String) {
        CoroutinesRoom.execute(
            database,
            true,
            DeleteByTabIdCallable(this, checkStatus, fileMd5)
        )
    }

    /**
     * Returns the first message with this server id, or null; with several matches and no ORDER
     * BY, SQLite decides which row comes first.
     */
    override suspend fun getByServerMsgId(serverMsgId: Long): Message? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM forum_message_table where serverMsgId =?", 1)
        query.bindLong(1, serverMsgId)

        val cancellationSignal = createCancellationSignal()
        val callable = Callable<Message?> {
            // Same row mapping as getConversation, but messageCode and the reserved text fields
            // are read before the picture columns, which does not change the result.
            val cursor = query(database, query, false, null)
            try {
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val fromUserIndex = getColumnIndexOrThrow(cursor, "fromUser")
                val toUserIndex = getColumnIndexOrThrow(cursor, "toUser")
                val timeStampIndex = getColumnIndexOrThrow(cursor, "timeStamp")
                val typeIndex = getColumnIndexOrThrow(cursor, "type")
                val serverMsgIdIndex = getColumnIndexOrThrow(cursor, "serverMsgId")
                val clientMsgIdIndex = getColumnIndexOrThrow(cursor, "clientMsgID")
                val msgContentIndex = getColumnIndexOrThrow(cursor, "msgContent")
                val statusIndex = getColumnIndexOrThrow(cursor, "status")
                val readStatusIndex = getColumnIndexOrThrow(cursor, "readStatus")
                val sendStatusIndex = getColumnIndexOrThrow(cursor, "sendStatus")
                val messageCodeIndex = getColumnIndexOrThrow(cursor, "messageCode")
                val reservedField1Index =
                    getColumnIndexOrThrow(cursor, "reserved_field1")
                val reservedField2Index =
                    getColumnIndexOrThrow(cursor, "reserved_field2")
                val reservedField3Index =
                    getColumnIndexOrThrow(cursor, "reserved_field3")
                val reservedField4Index =
                    getColumnIndexOrThrow(cursor, "reserved_field4")
                val fileMd5Index = getColumnIndexOrThrow(cursor, "fileMd5")
                val thumbUrlIndex = getColumnIndexOrThrow(cursor, "thumbUrl")
                val originUrlIndex = getColumnIndexOrThrow(cursor, "originUrl")
                val compressUrlIndex = getColumnIndexOrThrow(cursor, "compressUrl")
                val fileNameIndex = getColumnIndexOrThrow(cursor, "fileName")
                val heightIndex = getColumnIndexOrThrow(cursor, "height")
                val widthIndex = getColumnIndexOrThrow(cursor, "width")
                val checkStatusIndex = getColumnIndexOrThrow(cursor, "checkStatus")
                val isOriginIndex = getColumnIndexOrThrow(cursor, "isOrigin")
                val isCompressSavedIndex =
                    getColumnIndexOrThrow(cursor, "isCompressSaved")
                val isOriginSavedIndex = getColumnIndexOrThrow(cursor, "isOriginSaved")
                val originHeightIndex = getColumnIndexOrThrow(cursor, "originHeight")
                val originWidthIndex = getColumnIndexOrThrow(cursor, "originWidth")

                // Only the first row is turned into a Message; moveToFirst is false when nothing
                // matches.
                if (cursor.moveToFirst()) {
                    val entityId = cursor.getLong(idIndex)
                    val entityFromUser =
                        cursor.getString(fromUserIndex) ?: ""
                    val entityToUser =
                        cursor.getString(toUserIndex) ?: ""
                    val entityTimeStamp = cursor.getLong(timeStampIndex)
                    val entityType = cursor.getInt(typeIndex)
                    val entityServerMsgId = cursor.getLong(serverMsgIdIndex)
                    val entityClientMsgId =
                        cursor.getString(clientMsgIdIndex) ?: ""
                    val entityMsgContent =
                        cursor.getString(msgContentIndex) ?: ""
                    val entityStatus = cursor.getInt(statusIndex)
                    val entityReadStatus = cursor.getInt(readStatusIndex)
                    val entitySendStatus = cursor.getInt(sendStatusIndex)
                    val entityMessageCode = cursor.getInt(messageCodeIndex)
                    val entityReservedField1 = cursor.getInt(reservedField1Index)
                    val entityReservedField2 = cursor.getInt(reservedField2Index)
                    val entityReservedField3 =
                        cursor.getString(reservedField3Index) ?: ""
                    val entityReservedField4 =
                        cursor.getString(reservedField4Index) ?: ""
                    // The embedded picture part is absent when all of its columns are null
                    val picMessage = if (cursor.isNull(fileMd5Index) && cursor.isNull(thumbUrlIndex) &&
                        cursor.isNull(originUrlIndex) && cursor.isNull(compressUrlIndex) &&
                        cursor.isNull(fileNameIndex) && cursor.isNull(heightIndex) &&
                        cursor.isNull(widthIndex) && cursor.isNull(checkStatusIndex) &&
                        cursor.isNull(isOriginIndex) && cursor.isNull(isCompressSavedIndex) &&
                        cursor.isNull(isOriginSavedIndex) && cursor.isNull(originHeightIndex) &&
                        cursor.isNull(originWidthIndex)
                    ) {
                        null
                    } else {
                        PicMessage(
                            cursor.getString(fileMd5Index) ?: "",
                            cursor.getString(thumbUrlIndex) ?: "",
                            cursor.getString(originUrlIndex) ?: "",
                            cursor.getString(compressUrlIndex) ?: "",
                            cursor.getString(fileNameIndex) ?: "",
                            cursor.getInt(heightIndex),
                            cursor.getInt(widthIndex),
                            cursor.getInt(checkStatusIndex),
                            cursor.getInt(isOriginIndex) != 0,
                            cursor.getInt(isCompressSavedIndex) != 0,
                            cursor.getInt(isOriginSavedIndex) != 0,
                            cursor.getInt(originHeightIndex),
                            cursor.getInt(originWidthIndex)
                        )
                    }
                    Message(
                        entityId,
                        entityFromUser,
                        entityToUser,
                        entityTimeStamp,
                        entityType,
                        entityServerMsgId,
                        entityClientMsgId,
                        entityMsgContent,
                        entityStatus,
                        entityReadStatus,
                        entitySendStatus,
                        picMessage,
                        entityMessageCode,
                        entityReservedField1,
                        entityReservedField2,
                        entityReservedField3,
                        entityReservedField4
                    )
                } else {
                    null
                }
            } finally {
                // Closes the cursor and returns the pooled query whether the mapping succeeded or
                // threw.
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable)
    }

    /**
     * Deletes the row with this id on the calling thread; a missing id deletes nothing and does
     * not throw.
     */
    override fun deleteById(id: Long) {
        database.assertNotSuspendingTransaction()
        val statement = deleteByIdStatement.acquire()
        statement.bindLong(1, id)
        // The transaction makes the single delete commit only if executeUpdateDelete returns
        // without throwing.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteByIdStatement.release(statement)
        }
    }

    companion object {
        /**
         * getDatabase and getDb both return the same database instance.
         */
        @JvmStatic
        fun getDatabase(dao: PersonalMessageDaoImpl): RoomDatabase = dao.database

        @JvmStatic
        fun getDb(dao: PersonalMessageDaoImpl): RoomDatabase = dao.database

        /**
         * Returns the same insertion adapter that the class builds in init.
         */
        @JvmStatic
        fun getInsertionAdapterOfMessage(dao: PersonalMessageDaoImpl): EntityInsertionAdapter<Message> = dao.insertionAdapter

        /** Sets originUrl and isOriginSaved by fileMd5. */
        @JvmStatic
        fun getUpdateStatusStatement(dao: PersonalMessageDaoImpl): SharedSQLiteStatement = dao.updateOriginUrlStatement

        /** Sets compressUrl and isCompressSaved by fileMd5. */
        @JvmStatic
        fun getPreparedStmtOfDeleteDirectTrans(dao: PersonalMessageDaoImpl): SharedSQLiteStatement = dao.updateCompressUrlStatement

        /** Sets checkStatus by fileMd5. */
        @JvmStatic
        fun getPreparedStmtOfDeleteByTabId(dao: PersonalMessageDaoImpl): SharedSQLiteStatement = dao.updateCheckStatusStatement
    }
}
