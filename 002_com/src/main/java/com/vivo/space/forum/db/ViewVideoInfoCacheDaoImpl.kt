/*
 * Hand-written Room access to view_video_info_table. Lookups by video id and by minimum timestamp
 * run through CoroutinesRoom with a cancellation signal, and both share one cursor-mapping helper
 * that also releases the query. Inserts go through a reusable insertion adapter inside an explicit
 * transaction, and upsert wraps the inherited logic in a transaction too.
 */
package com.vivo.space.forum.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.vivo.space.forum.normalentity.ViewVideoInfoEntity
import java.util.concurrent.Callable

/**
 * VideoInfoCacheDao over view_video_info_table. Writes run in a transaction; reads are cancelled
 * along with the calling coroutine.
 */
class ViewVideoInfoCacheDaoImpl(
    private val __db: RoomDatabase,
) : VideoInfoCacheDao() {

    /**
     * Built once per DAO and reused for every insert. With INSERT OR REPLACE, a conflicting row is
     * overwritten instead of failing the insert.
     */
    private val __insertAdapterOfViewVideoInfoEntity: EntityInsertionAdapter<ViewVideoInfoEntity> =
        object : EntityInsertionAdapter<ViewVideoInfoEntity>(__db) {
            // An id of 0 is written as NULL, so SQLite picks a fresh id for a new record.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `view_video_info_table` (`id`,`timestamp`,`videoId`) VALUES (nullif(?, 0),?,?)"

            // Indexes follow the column order in createQuery: 1 id, 2 timestamp, 3 videoId.
            override fun bind(statement: SupportSQLiteStatement, entity: ViewVideoInfoEntity) {
                statement.bindLong(1, entity.recordId)
                statement.bindLong(2, entity.timestamp)
                statement.bindString(3, entity.videoId)
            }
        }

    /**
     * All matching rows are mapped but only the first is returned. No match gives null.
     */
    override suspend fun findByVideoId(videoId: String): ViewVideoInfoEntity? {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM view_video_info_table  where videoId =?", 1)
        _statement.bindString(1, videoId)
        // Lets cancelling the calling coroutine abort the running query.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false: the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<ViewVideoInfoEntity?> {
            readEntities(_statement).firstOrNull()
        })
    }

    /**
     * The returned value is the row id. For example, a record with recordId 0 is written with a
     * NULL id, and SQLite's newly assigned id comes back.
     */
    override suspend fun insert(favorite: ViewVideoInfoEntity): Long =
        CoroutinesRoom.execute(__db, true, Callable<Long> {
            __db.beginTransaction()
            try {
                val _result = __insertAdapterOfViewVideoInfoEntity.insertAndReturnId(favorite)
                // Without this call, endTransaction rolls the insert back, which is what happens
                // when insertAndReturnId throws.
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })

    override suspend fun upsert(entity: ViewVideoInfoEntity) {
        // Whatever the inherited upsert reads and writes commits together or not at all.
        __db.withTransaction { super.upsert(entity) }
    }

    /**
     * Inclusive bound: a row stamped exactly at time is returned. No ORDER BY, so the row order is
     * SQLite's.
     */
    override suspend fun findListSince(time: Long): List<ViewVideoInfoEntity> {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM view_video_info_table  where timestamp >= ?", 1)
        _statement.bindLong(1, time)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<ViewVideoInfoEntity>> {
            readEntities(_statement)
        })
    }

    /**
     * Maps every row, then closes the cursor and releases the statement.
     */
    private fun readEntities(statement: RoomSQLiteQuery): List<ViewVideoInfoEntity> {
        // Called inside the Callable, so the cursor is read on Room's executor thread rather than
        // the caller's.
        val _cursor: Cursor = query(__db, statement, false, null)
        try {
            val _cursorIndexOfRecordId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
            val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "videoId")
            val _result = ArrayList<ViewVideoInfoEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(
                    ViewVideoInfoEntity(
                        _cursor.getLong(_cursorIndexOfRecordId),
                        _cursor.getLong(_cursorIndexOfTimestamp),
                        _cursor.getString(_cursorIndexOfVideoId)
                    )
                )
            }
            return _result
        } finally {
            // Runs even when getColumnIndexOrThrow throws. After release the statement goes back
            // to Room's pool and must not be bound or run again.
            _cursor.close()
            statement.release()
        }
    }
}
