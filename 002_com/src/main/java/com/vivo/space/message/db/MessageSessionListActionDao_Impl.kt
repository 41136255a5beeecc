/*
 * Implements the session-action DAO directly on Room's runtime classes. Writes go through adapters
 * and shared statements built once in init, while queries take a pooled RoomSQLiteQuery, bind
 * arguments in placeholder order and map each cursor row to an entity. Every call runs through
 * CoroutinesRoom.execute, so callers suspend while the database work runs, and writes pass true to
 * take the transaction path. Cursors and pooled queries are closed and released in finally blocks,
 * so a failure partway through leaks neither.
 */
package com.vivo.space.message.db

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement


import java.util.concurrent.Callable

/**
 * Takes the database instance and wires every adapter and shared statement to it at construction;
 * none of them is rebuilt per call.
 */
class MessageSessionListActionDao_Impl(
    __db: MessageSessionListActionDb_Impl
) : MessageSessionListActionDao {
    private val __db: MessageSessionListActionDb_Impl

    /**
     * Built once and reused for every insert, so the compiled INSERT statement is shared across
     * calls instead of being prepared each time.
     */
    private val __insertionAdapterOfMessageSessionListActionEntity: EntityInsertionAdapter<MessageSessionListActionEntity>

    private val __updateAdapterOfMessageSessionListActionEntity: EntityDeletionOrUpdateAdapter<MessageSessionListActionEntity>

    /**
     * A SharedSQLiteStatement compiles its SQL once and hands it out through acquire; release
     * returns it so a later caller can reuse it.
     */
    private val __preparedStmtOfDeleteByIdStatement: SharedSQLiteStatement

    private val __preparedStmtOfDeleteByOpenIdStatement: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__insertionAdapterOfMessageSessionListActionEntity =
            object : EntityInsertionAdapter<MessageSessionListActionEntity>(__db) {

                override fun createQuery(): String {
                    // nullif(?, 0) turns an id of 0 into NULL, so SQLite generates a new row id.
                    // For example, id 0 inserts a fresh row, while id 5 replaces the existing row
                    // 5 under OR REPLACE.
                    return ("INSERT OR REPLACE INTO `msg_session_action` (`id`,`msgId`,`msgType`,`action`,`openId`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?)")
                }

                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: MessageSessionListActionEntity
                ) {
                    // Bind positions 1 to 6 must follow the column list in createQuery; shifting
                    // one would store each later value in the wrong column.
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.msgId)
                    statement.bindLong(3, entity.msgType.toLong())
                    statement.bindLong(4, entity.action.toLong())
                    val _tmpOpenId: String? = entity.openId
                    if (_tmpOpenId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, _tmpOpenId)
                    }
                    statement.bindLong(6, entity.updateTime)
                }
            }
        this.__updateAdapterOfMessageSessionListActionEntity =
            object : EntityDeletionOrUpdateAdapter<MessageSessionListActionEntity>(__db) {

                override fun createQuery(): String {
                    // With OR REPLACE, a constraint clash during the update removes the
                    // conflicting row instead of failing the statement.
                    return ("UPDATE OR REPLACE `msg_session_action` SET `id` = ?,`msgId` = ?,`msgType` = ?,`action` = ?,`openId` = ?,`updateTime` = ? WHERE `id` = ?")
                }

                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: MessageSessionListActionEntity
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.msgId)
                    statement.bindLong(3, entity.msgType.toLong())
                    statement.bindLong(4, entity.action.toLong())
                    val _tmpOpenId: String? = entity.openId
                    if (_tmpOpenId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, _tmpOpenId)
                    }
                    statement.bindLong(6, entity.updateTime)
                    // The seventh argument is the WHERE id and gets the same value as the first,
                    // so a row is matched by its own id and keeps it.
                    statement.bindLong(7, entity.id)
                }
            }
        this.__preparedStmtOfDeleteByIdStatement =
            object : SharedSQLiteStatement(__db) {

                override fun createQuery(): String {
                    val _query: String = "DELETE FROM msg_session_action where id = ?"
                    return _query
                }
            }
        this.__preparedStmtOfDeleteByOpenIdStatement =
            object : SharedSQLiteStatement(__db) {

                override fun createQuery(): String {
                    val _query: String = "DELETE FROM msg_session_action where openId == ?"
                    return _query
                }
            }
    }

    override suspend fun insert4(vararg action: MessageSessionListActionEntity) {
        // Passing true runs the block on Room's transaction path, and the explicit begin,
        // setTransactionSuccessful and end make all the vararg entities commit together; if one
        // row throws, the whole batch rolls back.
        return CoroutinesRoom.execute(__db, true, Callable<Unit> {
            __db.beginTransaction()
            try {
                // An empty vararg inserts nothing but still commits an empty transaction.
                __insertionAdapterOfMessageSessionListActionEntity.insert(action)
                __db.setTransactionSuccessful()
                return@Callable Unit
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Builds a new entity for every matching row, newest updateTime first.
     */
    override suspend fun queryByOpenId(openId: String):
            List<MessageSessionListActionEntity> {
        val _sql: String =
            "select * from msg_session_action where openId == ? order by updateTime desc"
        // Takes a pooled query sized for one argument; it is handed back by release in the finally
        // below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (openId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, openId)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            Callable<List<MessageSessionListActionEntity>> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Column indexes are looked up by name once, before the loop, so reading rows
                    // does not depend on the column order of select *. A missing column throws
                    // instead of reading the wrong field.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfMsgId: Int =
                        getColumnIndexOrThrow(_cursor, "msgId")
                    val _cursorIndexOfMsgType: Int =
                        getColumnIndexOrThrow(_cursor, "msgType")
                    val _cursorIndexOfAction: Int =
                        getColumnIndexOrThrow(_cursor, "action")
                    val _cursorIndexOfOpenId: Int =
                        getColumnIndexOrThrow(_cursor, "openId")
                    val _cursorIndexOfUpdateTime: Int =
                        getColumnIndexOrThrow(_cursor, "updateTime")
                    // The list is sized to the row count up front, and no rows yields an empty
                    // list rather than null.
                    val _result: MutableList<MessageSessionListActionEntity> =
                        ArrayList<MessageSessionListActionEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: MessageSessionListActionEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpMsgId: Long
                        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId)
                        val _tmpMsgType: Int
                        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType)
                        val _tmpAction: Int
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction)
                        val _tmpOpenId: String?
                        if (_cursor.isNull(_cursorIndexOfOpenId)) {
                            _tmpOpenId = null
                        } else {
                            _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId)
                        }
                        val _tmpUpdateTime: Long
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _item = MessageSessionListActionEntity(_tmpId, _tmpMsgId, _tmpMsgType,
                            _tmpAction, _tmpOpenId!!, _tmpUpdateTime)
                        _result.add(_item)
                    }
                    return@Callable _result
                } finally {
                    // Closing the cursor and releasing the query here frees both even when mapping
                    // throws; after release the query belongs to the pool again and must not be
                    // touched.
                    _cursor.close()
                    _statement.release()
                }
            })
    }

    override suspend fun queryByMsgIdAndType(
        msgId: Long,
        msgType: Int,
        openId: String
    ): MessageSessionListActionEntity? {
        val _sql: String =
            "select * from msg_session_action where msgId == ? and msgType = ? and openId == ?"
        // Three placeholders, bound by position in SQL order: msgId, then msgType, then openId.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, msgId)
        _argIndex = 2
        _statement.bindLong(_argIndex, msgType.toLong())
        _argIndex = 3
        if (openId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, openId)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            Callable<MessageSessionListActionEntity?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfMsgId: Int =
                        getColumnIndexOrThrow(_cursor, "msgId")
                    val _cursorIndexOfMsgType: Int =
                        getColumnIndexOrThrow(_cursor, "msgType")
                    val _cursorIndexOfAction: Int =
                        getColumnIndexOrThrow(_cursor, "action")
                    val _cursorIndexOfOpenId: Int =
                        getColumnIndexOrThrow(_cursor, "openId")
                    val _cursorIndexOfUpdateTime: Int =
                        getColumnIndexOrThrow(_cursor, "updateTime")
                    // Only the first row is read. With no ORDER BY, which row comes first among
                    // several matches is not fixed, and no match yields null.
                    val _result: MessageSessionListActionEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpMsgId: Long
                        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId)
                        val _tmpMsgType: Int
                        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType)
                        val _tmpAction: Int
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction)
                        val _tmpOpenId: String?
                        if (_cursor.isNull(_cursorIndexOfOpenId)) {
                            _tmpOpenId = null
                        } else {
                            _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId)
                        }
                        val _tmpUpdateTime: Long
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _result =
                            MessageSessionListActionEntity(_tmpId, _tmpMsgId, _tmpMsgType, _tmpAction,
                                _tmpOpenId!!, _tmpUpdateTime)
                    } else {
                        _result = null
                    }
                    return@Callable _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            })
    }

    override suspend fun deleteById(id: Long) {
        return CoroutinesRoom.execute(__db, true, Callable<Unit> {
            // The statement is acquired and bound before the transaction starts, and the outer
            // finally releases it even if the delete or the commit throws.
            val _stmt: SupportSQLiteStatement =
                __preparedStmtOfDeleteByIdStatement.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            try {
                __db.beginTransaction()
                try {
                    // Deleting an id that is not present changes no rows and still commits.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return@Callable Unit
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteByIdStatement.release(_stmt)
            }
        })
    }

    /**
     * Runs on the transaction path like the other writes, handing this DAO to
     * DeleteEmptyOpenIdCallable so the callable can reach its database and shared statement.
     */
    override suspend fun deleteByOpenId() {
        // The actions recorded before login (openId ""), as the helper's delUnLoginAction means.
        return CoroutinesRoom.execute(__db, true, DeleteEmptyOpenIdCallable(this))
    }

    companion object {
        /** The database the DAO runs on, for the Java callables beside it. */
        @JvmStatic
        fun getDatabase(dao: MessageSessionListActionDao_Impl): MessageSessionListActionDb_Impl = dao.__db

        /** The shared "delete by openId" statement, for the Java callables beside it. */
        @JvmStatic
        fun getDeleteByOpenIdStatement(dao: MessageSessionListActionDao_Impl): SharedSQLiteStatement =
            dao.__preparedStmtOfDeleteByOpenIdStatement
    }
}
