/*
 * Implements OftenVisitZoneDao for common_use_zone_table on OftenVisitZoneDb_Impl, where each row
 * holds a forumId with its seeTimes and timestamp. Two adapters built in init bind an entity to an
 * insert-or-replace and to an update matched by id; insertZones and updateZones run them inside a
 * transaction through CoroutinesRoom. recordVisit wraps the interface's default body in
 * withTransaction. The two reads return one zone by forumId or all zones ordered by seeTimes then
 * timestamp, and each closes its cursor and releases its statement.
 */
package com.vivo.space.forum.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class OftenVisitZoneDaoImpl(
    database: OftenVisitZoneDb_Impl,
) : OftenVisitZoneDao {
    /**
     * Database that every statement, transaction and query here runs against.
     */
    private val __db: OftenVisitZoneDb_Impl

    /**
     * Built once in init and reused by insertZones for each entity.
     */
    private val __insertAdapterOfCommonUseZoneEntity: EntityInsertionAdapter<CommonUseZoneEntity>

    private val __updateAdapterOfCommonUseZoneEntity: EntityDeletionOrUpdateAdapter<CommonUseZoneEntity>
    init {
        this.__db = database
        this.__insertAdapterOfCommonUseZoneEntity = object : EntityInsertionAdapter<CommonUseZoneEntity>(database) {
            // nullif(?, 0) binds an id of 0 as NULL, which for an integer primary key lets SQLite
            // pick a new id; a non-zero id replaces any row already holding that key.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `common_use_zone_table` (`id`,`forumId`,`seeTimes`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: CommonUseZoneEntity) {
                // Bind positions 1 to 4 follow the column list above; the Int fields are widened
                // to Long.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.forumId.toLong())
                statement.bindLong(3, entity.seeTimes.toLong())
                statement.bindLong(4, entity.timeStamp)
            }
        }
        this.__updateAdapterOfCommonUseZoneEntity = object : EntityDeletionOrUpdateAdapter<CommonUseZoneEntity>(database) {
            // OR ABORT stops the statement on a constraint clash; the row to change is found by
            // its id.
            protected override fun createQuery(): String = "UPDATE OR ABORT `common_use_zone_table` SET `id` = ?,`forumId` = ?,`seeTimes` = ?,`timestamp` = ? WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: CommonUseZoneEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.forumId.toLong())
                statement.bindLong(3, entity.seeTimes.toLong())
                statement.bindLong(4, entity.timeStamp)
                // Position 5 is the WHERE id, so an entity whose id has no stored row updates
                // nothing.
                statement.bindLong(5, entity.id)
            }
        }
    }

    override suspend fun insertZones(vararg zones: CommonUseZoneEntity) {
        // The true flag tells CoroutinesRoom the block runs in a transaction; all zones are
        // inserted together or not at all.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertAdapterOfCommonUseZoneEntity.insert(zones)
                    // Reached only when every insert succeeded; otherwise endTransaction rolls
                    // back.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun updateZones(vararg zones: CommonUseZoneEntity) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    // handleMultiple runs the update once per entity inside this one transaction.
                    __updateAdapterOfCommonUseZoneEntity.handleMultiple(zones)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * The super call reaches the default body declared on OftenVisitZoneDao; DAO calls made inside
     * it join this transaction, so they commit or roll back together.
     */
    override suspend fun recordVisit(zoneId: Int) {
        // 在事务中执行接口的默认实现
        __db.withTransaction { super.recordVisit(zoneId) }
    }

    override suspend fun queryZoneByForumId(forumId: Int): CommonUseZoneEntity? {
        // LIMIT 1 gives at most one zone even if several rows share a forumId.
        val _sql: String = "select * from common_use_zone_table where forumId==? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, forumId.toLong())
        // Lets cancelling the calling coroutine abort the query.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false: a plain read, not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CommonUseZoneEntity?> {
            override fun call(): CommonUseZoneEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // SELECT * fixes no column order, so indexes are looked up by name; a missing
                    // column throws.
                    val _cursorIndexOfForumId: Int = getColumnIndexOrThrow(_cursor, "forumId")
                    val _cursorIndexOfSeeTimes: Int = getColumnIndexOrThrow(_cursor, "seeTimes")
                    val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _result: CommonUseZoneEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpForumId: Int = _cursor.getInt(_cursorIndexOfForumId)
                        val _tmpSeeTimes: Int = _cursor.getInt(_cursorIndexOfSeeTimes)
                        val _tmpTimestamp: Long = _cursor.getLong(_cursorIndexOfTimestamp)
                        val _tmpId: Long = _cursor.getLong(_cursorIndexOfId)
                        _result = CommonUseZoneEntity(_tmpId, _tmpForumId, _tmpSeeTimes, _tmpTimestamp)
                    } else {
                        // No row for that forumId returns null.
                        _result = null
                    }
                    return _result
                } finally {
                    // Runs even if reading throws, so the cursor is closed and the pooled
                    // statement returned.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun queryAllZones(): List<CommonUseZoneEntity> {
        // Most seen first, ties broken by newest timestamp: (seeTimes 5, timestamp 100) comes
        // before (5, 90), which comes before (3, 200).
        val _sql: String = "select `common_use_zone_table`.`id` AS `id`, `common_use_zone_table`.`forumId` AS `forumId`, `common_use_zone_table`.`seeTimes` AS `seeTimes`, `common_use_zone_table`.`timestamp` AS `timestamp` from common_use_zone_table order by seeTimes desc,timestamp  desc"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CommonUseZoneEntity>> {
            override fun call(): List<CommonUseZoneEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Fixed indexes match the aliased SELECT's column order and must change with
                    // it.
                    val _cursorIndexOfId: Int = 0
                    val _cursorIndexOfForumId: Int = 1
                    val _cursorIndexOfSeeTimes: Int = 2
                    val _cursorIndexOfTimestamp: Int = 3
                    // Sized to the row count; an empty table gives an empty list.
                    val _result: MutableList<CommonUseZoneEntity> =
                        ArrayList<CommonUseZoneEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: CommonUseZoneEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpForumId: Int
                        _tmpForumId = _cursor.getInt(_cursorIndexOfForumId)
                        val _tmpSeeTimes: Int
                        _tmpSeeTimes = _cursor.getInt(_cursorIndexOfSeeTimes)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                        // Constructor arguments in the order id, forumId, seeTimes, timestamp, as
                        // in queryZoneByForumId.
                        _item = CommonUseZoneEntity(_tmpId, _tmpForumId, _tmpSeeTimes, _tmpTimestamp)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }
}
