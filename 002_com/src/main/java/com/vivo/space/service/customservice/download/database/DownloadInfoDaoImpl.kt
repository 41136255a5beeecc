/*
 * Room DAO implementation for download_info that runs each query through CoroutinesRoom.execute on
 * the given database. Prepared adapters built once in init turn a DownloadEntity into bound
 * statements: an insert-or-replace, a delete by url and an update-or-replace by url. A shared
 * statement is reused for clearing the table. Each write runs inside an explicit transaction that
 * commits only if the statement finished. getAll reads the whole table through a cancellable
 * cursor.
 */
package com.vivo.space.service.customservice.download.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DownloadInfoDaoImpl(private val `__db`: DownloadDatabase_Impl) : DownloadInfoDao {
    /**
     * Compiled once and reused by every insert call; the adapter binds each entity to the INSERT
     * statement.
     */
    private val `__insertionAdapterOfDownloadInfo`: EntityInsertionAdapter<DownloadEntity>

    private val `__deletionAdapterOfDownloadInfo`: EntityDeletionOrUpdateAdapter<DownloadEntity>

    private val `__updateAdapterOfDownloadInfo`: EntityDeletionOrUpdateAdapter<DownloadEntity>

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    /**
     * The adapters need the database in order to compile their statements, so they are created
     * here in the constructor, before any DAO method can run.
     */
    init {
        this.`__insertionAdapterOfDownloadInfo` = object :
            EntityInsertionAdapter<DownloadEntity>(`__db`) {
            // OR REPLACE means inserting a url that already exists overwrites its name, path and
            // status instead of failing.
            override protected fun createQuery(): String =
                "INSERT OR REPLACE INTO `download_info` (`url`,`name`,`path`,`status`) VALUES (?,?,?,?)"

            override protected fun bind(statement: SupportSQLiteStatement, value: DownloadEntity) {
                if (value.url == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.url)
                }
                if (value.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.name)
                }
                if (value.path == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.path)
                }
                // status is stored as an INTEGER, so the Int is widened to a long for binding.
                statement.bindLong(4, value.status.toLong())
            }
        }
        this.`__deletionAdapterOfDownloadInfo` = object :
            EntityDeletionOrUpdateAdapter<DownloadEntity>(`__db`) {
            // Rows are matched only by the url primary key, so the other fields of the passed
            // entity do not affect what is deleted.
            override protected fun createQuery(): String =
                "DELETE FROM `download_info` WHERE `url` = ?"

            override protected fun bind(statement: SupportSQLiteStatement, value: DownloadEntity) {
                if (value.url == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.url)
                }
            }
        }
        this.`__updateAdapterOfDownloadInfo` = object :
            EntityDeletionOrUpdateAdapter<DownloadEntity>(`__db`) {
            // The url is bound twice: once as the new value and once as the WHERE key. Because
            // both come from the same entity, an update can change only name, path and status and
            // can never rename a row.
            override protected fun createQuery(): String =
                "UPDATE OR REPLACE `download_info` SET `url` = ?,`name` = ?,`path` = ?,`status` = ? WHERE `url` = ?"

            override protected fun bind(statement: SupportSQLiteStatement, value: DownloadEntity) {
                if (value.url == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.url)
                }
                if (value.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.name)
                }
                if (value.path == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.path)
                }
                statement.bindLong(4, value.status.toLong())
                // Parameter 5 is the WHERE key. If no row has this url, the update changes nothing
                // and no row is inserted.
                if (value.url == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, value.url)
                }
            }
        }
        // Shared statement that is compiled once and handed out by acquire/release, so repeated
        // deleteAll calls reuse the same SQL.
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(`__db`) {
            override fun createQuery(): String {
                val _query: String = "delete from download_info"
                return _query
            }
        }
    }

    /**
     * The true flag marks the call as one that runs in a transaction. If the adapter throws,
     * endTransaction runs without setTransactionSuccessful, so the insert is rolled back.
     */
    public override suspend fun insert(download: DownloadEntity): Unit = CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
        public override fun call() {
            `__db`.beginTransaction()
            try {
                `__insertionAdapterOfDownloadInfo`.insert(download)
                `__db`.setTransactionSuccessful()
            } finally {
                `__db`.endTransaction()
            }
        }
    })

    public override suspend fun delete(download: DownloadEntity): Unit = CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
        public override fun call() {
            `__db`.beginTransaction()
            try {
                // handle binds the entity's url and runs the DELETE. A url with no matching row
                // deletes nothing and does not throw.
                `__deletionAdapterOfDownloadInfo`.handle(download)
                `__db`.setTransactionSuccessful()
            } finally {
                `__db`.endTransaction()
            }
        }
    })

    public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            // The statement is acquired before the transaction begins and released in finally
            // after it ends, so it is returned even when the delete fails.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
            `__db`.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                `__db`.setTransactionSuccessful()
            } finally {
                `__db`.endTransaction()
                __preparedStmtOfDeleteAll.release(_stmt)
            }
        }
    })

    /**
     * A read with no bound arguments (count 0). The cancellation signal lets a cancelled coroutine
     * stop the query.
     */
    public override suspend fun getAll(): List<DownloadEntity> {
        val _sql: String = "SELECT * FROM download_info"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false means the query runs outside a transaction, because it is a single SELECT.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<DownloadEntity>> {
            public override fun call(): List<DownloadEntity> {
                val _cursor: Cursor = query(`__db`, _statement, false, null)
                try {
                    // Column indexes are looked up once by name before the loop, and a missing
                    // column throws before any row is read.
                    val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor,
                        "status")
                    // The list is presized to the cursor's row count; an empty table gives an
                    // empty list, not null.
                    val _result: MutableList<DownloadEntity> = ArrayList<DownloadEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: DownloadEntity
                        val _tmpUrl: String?
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                        }
                        val _tmpName: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                        }
                        val _tmpPath: String?
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath)
                        }
                        val _tmpStatus: Int
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                        // The entity constructor needs a non-null url, so a row whose url column
                        // read as null would throw here and abort the whole read.
                        _item = DownloadEntity(_tmpUrl!!,
                            _tmpName,
                            _tmpPath,
                            _tmpStatus)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed and the pooled query released on both the normal return
                    // and any exception thrown while reading rows.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Runs the UPDATE OR REPLACE adapter in its own transaction, committed only if handle returns
     * normally.
     */
    public override suspend fun update(download: DownloadEntity): Unit = CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
        public override fun call() {
            `__db`.beginTransaction()
            try {
                `__updateAdapterOfDownloadInfo`.handle(download)
                `__db`.setTransactionSuccessful()
            } finally {
                `__db`.endTransaction()
            }
        }
    })
}
