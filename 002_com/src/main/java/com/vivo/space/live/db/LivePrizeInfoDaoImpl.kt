/*
 * Implements the DAO on LiveVideoInfoDatabase_Impl by binding the session id to SQLite statements
 * and mapping cursor rows into LivePrizeInfoEntity objects. Reads go through CoroutinesRoom. The
 * observed query runs again each time live_prize_info_table changes, while the single lookup runs
 * once and can be cancelled. Each insert runs in its own write transaction through the insertion
 * adapter. Upsert wraps the inherited merge in an outer transaction, so the lookup and the insert
 * see the same row.
 */
package com.vivo.space.live.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class LivePrizeInfoDaoImpl(
    private val database: LiveVideoInfoDatabase_Impl
) : LivePrizeInfoDao() {

    /**
     * Built once per DAO instance and reused by every insert call.
     */
    private val insertionAdapter: EntityInsertionAdapter<LivePrizeInfoEntity> =
        LivePrizeInfoInsertionAdapter(database)

    override fun observeBySessionId(sessionIdParams: String?): Flow<LivePrizeInfoEntity?> {
        val sql = "SELECT * FROM live_prize_info_table where sessionId =?"
        // Acquires a pooled statement sized for one bound argument; index 1 matches the single ?
        // in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1)
        var _argIndex = 1
        // A null session id is bound as NULL, and since sessionId = NULL is never true in SQLite,
        // such a query matches no row and yields null.
        if (sessionIdParams == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionIdParams)
        }
        // False means the query needs no transaction; the table name array is what Room watches to
        // trigger a new emission.
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf<String>("live_prize_info_table"),
            object : Callable<LivePrizeInfoEntity?> {
                // The query is reused by every emission, so it is released only with the callable.
                protected fun finalize() {
                    _statement.release()
                }

                override fun call(): LivePrizeInfoEntity? {
                    // Runs the same bound statement again on every emission, without a
                    // cancellation signal.
                    val _cursor: Cursor = query(database, _statement, false, null)
                    try {
                        // Columns are located by name, so the mapping does not depend on the
                        // column order of SELECT *, and a missing column throws.
                        val _cursorIndexOfId: Int =
                            getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfSessionId: Int =
                            getColumnIndexOrThrow(_cursor, "sessionId")
                        val _cursorIndexOfDuration: Int =
                            getColumnIndexOrThrow(_cursor, "duration")
                        val _cursorIndexOfTimestamp: Int =
                            getColumnIndexOrThrow(_cursor, "timestamp")
                        val _result: LivePrizeInfoEntity?
                        if (_cursor.moveToFirst()) {
                            val _tmpRowId: Long
                            _tmpRowId = _cursor.getLong(_cursorIndexOfId)
                            val _tmpSessionId: String?
                            if (_cursor.isNull(_cursorIndexOfSessionId)) {
                                _tmpSessionId = null
                            } else {
                                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId)
                            }
                            val _tmpDuration: Long
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
                            val _tmpTimeStamp: Long
                            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimestamp)
                            // The constructor order is id, duration, timestamp, sessionId, which
                            // differs from the column lookup order above.
                            _result = LivePrizeInfoEntity(
                                _tmpRowId,
                                _tmpDuration,
                                _tmpTimeStamp,
                                _tmpSessionId
                            )
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        // Closing in finally frees the cursor even when reading a column throws.
                        _cursor.close()
                    }
                }
            }
        )
    }

    override suspend fun findBySessionId(sessionIdParams: String?): LivePrizeInfoEntity? {
        val sql = "SELECT * FROM live_prize_info_table  where sessionId =?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1)
        var _argIndex = 1
        if (sessionIdParams == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionIdParams)
        }
        // Lets cancellation of the calling coroutine cancel the running query.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            database,
            false,
            _cancellationSignal,
            object : Callable<LivePrizeInfoEntity?> {
                protected fun finalize() {
                    _statement.release()
                }

                override fun call(): LivePrizeInfoEntity? {
                    val _cursor: Cursor = query(database, _statement, false, null)
                    try {
                        val _cursorIndexOfId: Int =
                            getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfSessionId: Int =
                            getColumnIndexOrThrow(_cursor, "sessionId")
                        val _cursorIndexOfDuration: Int =
                            getColumnIndexOrThrow(_cursor, "duration")
                        val _cursorIndexOfTimestamp: Int =
                            getColumnIndexOrThrow(_cursor, "timestamp")
                        val _result: LivePrizeInfoEntity?
                        if (_cursor.moveToFirst()) {
                            val _tmpRowId: Long
                            _tmpRowId = _cursor.getLong(_cursorIndexOfId)
                            val _tmpSessionId: String?
                            if (_cursor.isNull(_cursorIndexOfSessionId)) {
                                _tmpSessionId = null
                            } else {
                                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId)
                            }
                            val _tmpDuration: Long
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
                            val _tmpTimeStamp: Long
                            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimestamp)
                            _result = LivePrizeInfoEntity(
                                _tmpRowId,
                                _tmpDuration,
                                _tmpTimeStamp,
                                _tmpSessionId
                            )
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }
            }
        )
    }

    override suspend fun insert(v: LivePrizeInfoEntity): Long {
        // True runs the callable on Room's transaction executor, as a write needs.
        return CoroutinesRoom.execute(
            database,
            true,
            object : Callable<Long> {
                override fun call(): Long {
                    // Commits only if insertAndReturnId returns normally; an exception skips
                    // setTransactionSuccessful, so endTransaction rolls the insert back.
                    database.beginTransaction()
                    try {
                        // The returned value is the SQLite row id of the written row.
                        val _result: Long = insertionAdapter.insertAndReturnId(v)
                        database.setTransactionSuccessful()
                        return _result
                    } finally {
                        database.endTransaction()
                    }
                }
            })
    }

    override suspend fun upsert(v: LivePrizeInfoEntity) {
        // withTransaction keeps the find and the insert of the merge in one transaction, so no
        // other writer can add or change the session's row between them; the inner insert's own
        // transaction nests inside it.
        database.withTransaction { super.upsert(v) }
    }
}
