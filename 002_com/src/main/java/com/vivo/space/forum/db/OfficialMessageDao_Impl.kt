package com.vivo.space.forum.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.vivo.space.component.outpush.ShowRedCount
import java.util.concurrent.Callable

/**
 * 官方推送消息 DAO (Room 版本)
 */
class OfficialMessageDao_Impl(
    private val __db: PersonalMessageRoomDatabase_Impl,
) : OfficialMessageDao {
    private val __insertionAdapterOfOfficialMessage: EntityInsertionAdapter<OfficialMessage>
    private val __preparedStmtOfMarkReadAndShownByOpenId: SharedSQLiteStatement
    private val __preparedStmtOfMarkReadByPushIdSync: SharedSQLiteStatement
    private val __preparedStmtOfMarkAllReadForUser: SharedSQLiteStatement
    private val __preparedStmtOfMarkReadForUser: SharedSQLiteStatement
    private val __preparedStmtOfMarkAllRead: SharedSQLiteStatement
    private val __preparedStmtOfMarkShownById: SharedSQLiteStatement
    private val __preparedStmtOfMarkReadByPushId: SharedSQLiteStatement
    private val __preparedStmtOfMarkReadById: SharedSQLiteStatement
    private val __preparedStmtOfMarkReadAndShownExcluding: SharedSQLiteStatement
    private val __preparedStmtOfDeleteByPushId: SharedSQLiteStatement
    private val __preparedStmtOfDeleteById: SharedSQLiteStatement
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    private val __preparedStmtOfResetUnreadCounts: SharedSQLiteStatement
    /**
     * Each SharedSQLiteStatement compiles its SQL the first time it is acquired and is then reused
     * across calls, so these objects cost nothing until their method runs.
     */
    init {
        this.__insertionAdapterOfOfficialMessage = object : EntityInsertionAdapter<OfficialMessage>(__db) {
            // The id goes through nullif(?, 0). An entity with id 0 is written with a NULL id, and
            // on an integer primary key SQLite then picks a fresh id. Any other id is written as
            // given. Combined with OR REPLACE, inserting id 42 when row 42 already exists deletes
            // that row and writes the new one in its place instead of failing. A clash on any
            // other unique constraint of the table also removes the clashing row.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `official_message_table` (`id`,`pushId`,`pushTitle`,`pushContent`,`linkType`,`msgClassType`,`msgSkipType`,`msgSkipTarget`,`myOpenId`,`officialOpenId`,`msgTitle`,`msgReceiveTime`,`msgDescription`,`msgContent`,`msgShow`,`msgRead`,`msgImgUrl`,`pushSource`,`notifyId`,`extra1`,`extra2`,`extra3`,`extra4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indexes 1 to 23 follow the column list in createQuery one to one. Index 1 feeds
            // nullif, so id 0 here means a new row. Inserting, removing or reordering a column
            // must be mirrored in both places.
            protected override fun bind(stmt: SupportSQLiteStatement, entity: OfficialMessage) {
                stmt.bindLong(1, entity.id)
                stmt.bindLong(2, entity.pushId)
                // Nullable strings are bound as NULL explicitly, because bindString only accepts a
                // non-null String.
                val _tmpPushTitle: String? = entity.pushTitle
                if (_tmpPushTitle == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindString(3, _tmpPushTitle)
                }
                val _tmpPushContent: String? = entity.pushContent
                if (_tmpPushContent == null) {
                    stmt.bindNull(4)
                } else {
                    stmt.bindString(4, _tmpPushContent)
                }
                // Int fields are widened to Long, since bindLong is the only integer binding; the
                // value is unchanged.
                stmt.bindLong(5, entity.linkType.toLong())
                stmt.bindLong(6, entity.msgClassType.toLong())
                stmt.bindLong(7, entity.msgSkipType.toLong())
                val _tmpMsgSkipTarget: String? = entity.msgSkipTarget
                if (_tmpMsgSkipTarget == null) {
                    stmt.bindNull(8)
                } else {
                    stmt.bindString(8, _tmpMsgSkipTarget)
                }
                val _tmpMyOpenId: String? = entity.myOpenId
                if (_tmpMyOpenId == null) {
                    stmt.bindNull(9)
                } else {
                    stmt.bindString(9, _tmpMyOpenId)
                }
                val _tmpOfficialOpenId: String? = entity.officialOpenId
                if (_tmpOfficialOpenId == null) {
                    stmt.bindNull(10)
                } else {
                    stmt.bindString(10, _tmpOfficialOpenId)
                }
                val _tmpMsgTitle: String? = entity.msgTitle
                if (_tmpMsgTitle == null) {
                    stmt.bindNull(11)
                } else {
                    stmt.bindString(11, _tmpMsgTitle)
                }
                // msgReceiveTime is stored as given. The queries that return lists order by it
                // descending, and the searches compare against it with exclusive bounds.
                stmt.bindLong(12, entity.msgReceiveTime)
                val _tmpMsgDescription: String? = entity.msgDescription
                if (_tmpMsgDescription == null) {
                    stmt.bindNull(13)
                } else {
                    stmt.bindString(13, _tmpMsgDescription)
                }
                val _tmpMsgContent: String? = entity.msgContent
                if (_tmpMsgContent == null) {
                    stmt.bindNull(14)
                } else {
                    stmt.bindString(14, _tmpMsgContent)
                }
                stmt.bindLong(15, entity.msgShow.toLong())
                stmt.bindLong(16, entity.msgRead.toLong())
                val _tmpMsgImgUrl: String? = entity.msgImgUrl
                if (_tmpMsgImgUrl == null) {
                    stmt.bindNull(17)
                } else {
                    stmt.bindString(17, _tmpMsgImgUrl)
                }
                stmt.bindLong(18, entity.pushSource.toLong())
                stmt.bindLong(19, entity.notifyId.toLong())
                stmt.bindLong(20, entity.extra1.toLong())
                stmt.bindLong(21, entity.extra2.toLong())
                val _tmpExtra3: String? = entity.extra3
                if (_tmpExtra3 == null) {
                    stmt.bindNull(22)
                } else {
                    stmt.bindString(22, _tmpExtra3)
                }
                val _tmpExtra4: String? = entity.extra4
                if (_tmpExtra4 == null) {
                    stmt.bindNull(23)
                } else {
                    stmt.bindString(23, _tmpExtra4)
                }
            }
        }
        this.__preparedStmtOfMarkReadAndShownByOpenId = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "update official_message_table set msgShow = 1, msgRead = 1 where officialOpenId =?"
                return _query
            }
        }
        this.__preparedStmtOfMarkReadByPushIdSync = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "update official_message_table set msgShow = 1 and msgRead = 1 where pushId =?"
                return _query
            }
        }
        this.__preparedStmtOfMarkAllReadForUser = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // The WHERE clause tests officialOpenId, matching markAllReadForUser below.
                val _query: String = "update official_message_table set msgRead = 1 where officialOpenId = ?"
                return _query
            }
        }
        this.__preparedStmtOfMarkReadForUser = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // The WHERE clause tests myOpenId, matching markReadForUser below.
                val _query: String = "update official_message_table set msgRead = 1 where myOpenId = ?"
                return _query
            }
        }
        this.__preparedStmtOfMarkAllRead = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // No WHERE clause: every row is updated.
                val _query: String = "update official_message_table set msgRead = 1"
                return _query
            }
        }
        this.__preparedStmtOfMarkShownById = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // One row at most, the one whose id matches.
                val _query: String = "update official_message_table set msgShow = 1 where id =?"
                return _query
            }
        }
        this.__preparedStmtOfMarkReadByPushId = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "update official_message_table set msgShow = 1, msgRead = 1 where pushId =?"
                return _query
            }
        }
        this.__preparedStmtOfMarkReadById = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "update official_message_table set msgRead = 1 where id =?"
                return _query
            }
        }
        this.__preparedStmtOfMarkReadAndShownExcluding = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "update official_message_table set msgShow = 1, msgRead = 1 where id !=?"
                return _query
            }
        }
        this.__preparedStmtOfDeleteByPushId = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Every row with the pushId goes, not just the first.
                val _query: String = "delete from official_message_table where pushId =?"
                return _query
            }
        }
        this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "delete from official_message_table where id =?"
                return _query
            }
        }
        this.__preparedStmtOfResetUnreadCounts = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE forum_session_table set  officialUnReadManualPushMsgNum = 0, officialUnReadAutoPushMsgNum = 0"
                return _query
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // No WHERE clause: clears the table.
                val _query: String = "delete from official_message_table"
                return _query
            }
        }
    }

    /**
     * Passing true runs the block on Room's transaction path. Inside it, an explicit transaction
     * wraps the insert, so a failure skips setTransactionSuccessful and endTransaction rolls the
     * insert back.
     */
    public override suspend fun insert(message: OfficialMessage): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
        public override fun call(): Long {
            __db.beginTransaction()
            try {
                val rowId = __insertionAdapterOfOfficialMessage.insertAndReturnId(message)
                __db.setTransactionSuccessful()
                return rowId
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls
                // back. It is in finally so the transaction is closed even when the insert throws.
                __db.endTransaction()
            }
        }
    })

    public override suspend fun getUnshownUnreadPush(): List<OfficialMessage?> {
        // The column list is spelled out, but the indexes below are still looked up by name.
        // Returns messages with pushSource 0 that are neither shown nor read, newest
        // msgReceiveTime first.
        val _sql: String = "SELECT `official_message_table`.`id` AS `id`, `official_message_table`.`pushId` AS `pushId`, `official_message_table`.`pushTitle` AS `pushTitle`, `official_message_table`.`pushContent` AS `pushContent`, `official_message_table`.`linkType` AS `linkType`, `official_message_table`.`msgClassType` AS `msgClassType`, `official_message_table`.`msgSkipType` AS `msgSkipType`, `official_message_table`.`msgSkipTarget` AS `msgSkipTarget`, `official_message_table`.`myOpenId` AS `myOpenId`, `official_message_table`.`officialOpenId` AS `officialOpenId`, `official_message_table`.`msgTitle` AS `msgTitle`, `official_message_table`.`msgReceiveTime` AS `msgReceiveTime`, `official_message_table`.`msgDescription` AS `msgDescription`, `official_message_table`.`msgContent` AS `msgContent`, `official_message_table`.`msgShow` AS `msgShow`, `official_message_table`.`msgRead` AS `msgRead`, `official_message_table`.`msgImgUrl` AS `msgImgUrl`, `official_message_table`.`pushSource` AS `pushSource`, `official_message_table`.`notifyId` AS `notifyId`, `official_message_table`.`extra1` AS `extra1`, `official_message_table`.`extra2` AS `extra2`, `official_message_table`.`extra3` AS `extra3`, `official_message_table`.`extra4` AS `extra4` FROM official_message_table where pushSource = 0 and msgShow = 0 and msgRead = 0 ORDER BY msgReceiveTime DESC"
        // acquire hands out a pooled query object sized for the number of placeholders, 0 here. It
        // must be released exactly once, which the finally block below does after the cursor is
        // closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
        // The signal ties the query to the coroutine: cancelling the caller aborts a query that is
        // still running.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false means this read is not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                // The cursor is read on the thread that runs this callable, and it is closed in
                // finally whether mapping succeeds or throws.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the result has no
                    // such column. A schema without one of these columns fails here instead of
                    // mapping wrong values.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    // The list is presized to the cursor's row count. An empty result gives an
                    // empty list, never null.
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        // Constructor arguments are positional and must follow OfficialMessage's
                        // parameter order. Swapping two values of the same type, such as extra1
                        // and extra2, still compiles but silently crosses the fields.
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed before the statement is released, because a released
                    // query object may be rebound by another call.
                    _cursor.close()
                    // After release this object belongs to the pool again and must not be touched.
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun findByPushId(pushId: Long): OfficialMessage? {
        val _sql: String = "SELECT * FROM official_message_table where pushId=?"
        // The second argument is the placeholder count and must equal the number of ? in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, pushId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OfficialMessage?> {
            public override fun call(): OfficialMessage? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: OfficialMessage?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _result = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun findById(id: Long): OfficialMessage? {
        // At most one row is read. Without a matching id the result is null.
        val _sql: String = "SELECT * FROM official_message_table where id=?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OfficialMessage?> {
            public override fun call(): OfficialMessage? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: OfficialMessage?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _result = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getById(id: Long): OfficialMessage? {
        // Runs the same query and mapping as findById. A missing id gives null.
        val _sql: String = "SELECT * FROM official_message_table where id=?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OfficialMessage?> {
            public override fun call(): OfficialMessage? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: OfficialMessage?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _result = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getUnshownUnreadByOpenId(officialOpenId: String?): List<OfficialMessage?> {
        // Same flags as getUnshownUnreadPush, restricted to one officialOpenId. With no ORDER BY,
        // the row order is whatever SQLite produces. A null officialOpenId returns an empty list.
        val _sql: String = "SELECT * FROM official_message_table where pushSource = 0 and msgShow = 0 and msgRead = 0 and officialOpenId=?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (officialOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, officialOpenId)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun getAll(): List<OfficialMessage?> {
        val _sql: String = "SELECT `official_message_table`.`id` AS `id`, `official_message_table`.`pushId` AS `pushId`, `official_message_table`.`pushTitle` AS `pushTitle`, `official_message_table`.`pushContent` AS `pushContent`, `official_message_table`.`linkType` AS `linkType`, `official_message_table`.`msgClassType` AS `msgClassType`, `official_message_table`.`msgSkipType` AS `msgSkipType`, `official_message_table`.`msgSkipTarget` AS `msgSkipTarget`, `official_message_table`.`myOpenId` AS `myOpenId`, `official_message_table`.`officialOpenId` AS `officialOpenId`, `official_message_table`.`msgTitle` AS `msgTitle`, `official_message_table`.`msgReceiveTime` AS `msgReceiveTime`, `official_message_table`.`msgDescription` AS `msgDescription`, `official_message_table`.`msgContent` AS `msgContent`, `official_message_table`.`msgShow` AS `msgShow`, `official_message_table`.`msgRead` AS `msgRead`, `official_message_table`.`msgImgUrl` AS `msgImgUrl`, `official_message_table`.`pushSource` AS `pushSource`, `official_message_table`.`notifyId` AS `notifyId`, `official_message_table`.`extra1` AS `extra1`, `official_message_table`.`extra2` AS `extra2`, `official_message_table`.`extra3` AS `extra3`, `official_message_table`.`extra4` AS `extra4` FROM official_message_table"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // These fixed positions are valid only because the SELECT names every column
                    // explicitly, in exactly this order. Adding, removing or reordering a column
                    // in that SELECT must shift these numbers to match, or values land in the
                    // wrong fields.
                    val _cursorIndexOfId: Int = 0
                    val _cursorIndexOfPushId: Int = 1
                    val _cursorIndexOfPushTitle: Int = 2
                    val _cursorIndexOfPushContent: Int = 3
                    val _cursorIndexOfLinkType: Int = 4
                    val _cursorIndexOfMsgClassType: Int = 5
                    val _cursorIndexOfMsgSkipType: Int = 6
                    val _cursorIndexOfMsgSkipTarget: Int = 7
                    val _cursorIndexOfMyOpenId: Int = 8
                    val _cursorIndexOfOfficialOpenId: Int = 9
                    val _cursorIndexOfMsgTitle: Int = 10
                    val _cursorIndexOfMsgReceiveTime: Int = 11
                    val _cursorIndexOfMsgDescription: Int = 12
                    val _cursorIndexOfMsgContent: Int = 13
                    val _cursorIndexOfMsgShow: Int = 14
                    val _cursorIndexOfMsgRead: Int = 15
                    val _cursorIndexOfMsgImgUrl: Int = 16
                    val _cursorIndexOfPushSource: Int = 17
                    val _cursorIndexOfNotifyId: Int = 18
                    val _cursorIndexOfExtra1: Int = 19
                    val _cursorIndexOfExtra2: Int = 20
                    val _cursorIndexOfExtra3: Int = 21
                    val _cursorIndexOfExtra4: Int = 22
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun markReadAndShownByOpenId(officialOpenId: String?): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkReadAndShownByOpenId.acquire()
            var _argIndex: Int = 1
            if (officialOpenId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, officialOpenId)
            }
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfMarkReadAndShownByOpenId.release(_stmt)
            }
        }
    })

    public override fun markReadByPushIdSync(pushId: String?) {
        // Blocking call. Like countByPushId, the assertion throws when the current thread is
        // inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkReadByPushIdSync.acquire()
        var _argIndex: Int = 1
        if (pushId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, pushId)
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfMarkReadByPushIdSync.release(_stmt)
        }
    }

    /**
     * Matches myOpenId exactly. Rows with an empty myOpenId, which the read queries treat as
     * matching any user, stay unread. Returns the number of rows matched, which is 0 for a null
     * myOpenId.
     */
    public override suspend fun markReadForUser(myOpenId: String?): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            // acquire returns the shared compiled statement, or a new one while another call holds
            // it. The statement goes back in the finally below.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkReadForUser.acquire()
            var _argIndex: Int = 1
            if (myOpenId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, myOpenId)
            }
            __db.beginTransaction()
            try {
                // executeUpdateDelete returns the number of rows the WHERE matched.
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                // Returning inside try still runs finally, so the commit and the release happen
                // before the value reaches the caller.
                return _result
            } finally {
                __db.endTransaction()
                // Releasing in finally makes the shared statement reusable even if the update
                // threw. Skipping it would make every later call compile a new statement.
                __preparedStmtOfMarkReadForUser.release(_stmt)
            }
        }
    })

    /**
     * Filters on officialOpenId, not myOpenId, so it marks that account's rows for every user. A
     * null argument matches no row and returns 0.
     */
    public override suspend fun markAllReadForUser(officialOpenId: String?): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAllReadForUser.acquire()
            var _argIndex: Int = 1
            if (officialOpenId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, officialOpenId)
            }
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
                __preparedStmtOfMarkAllReadForUser.release(_stmt)
            }
        }
    })

    public override suspend fun countRedDotsAll(
        numberRedDotExtra: String?,
        smallRedDotExtra: String?,
        myOpenId: String?,
    ): ShowRedCount? {
        // Both counters test the same extra4 column. For each unread row, numberRedDotCount gets 1
        // when extra4 equals the first argument, and smallRedDotCount gets 1 when it equals the
        // second. For example, three unread rows with extra4 X, Y, X and arguments X, Y give 2 and
        // 1. Rows whose myOpenId is '' count for every user. A null argument never equals anything
        // in SQL: a null extra adds nothing to its counter, and a null myOpenId leaves only the
        // rows with an empty myOpenId.
        val _sql: String = "\n        SELECT\n            SUM(CASE WHEN extra4 = ? THEN 1 ELSE 0 END) AS numberRedDotCount,\n            SUM(CASE WHEN extra4 = ? THEN 1 ELSE 0 END) AS smallRedDotCount\n        FROM official_message_table\n        WHERE (myOpenId = ? OR myOpenId = '')\n          AND msgRead = 0\n    "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 3)
        var _argIndex: Int = 1
        if (numberRedDotExtra == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, numberRedDotExtra)
        }
        // Each placeholder index is set explicitly before binding, so the bindings below follow
        // SQL order rather than the order of the method's parameters.
        _argIndex = 2
        if (smallRedDotExtra == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, smallRedDotExtra)
        }
        _argIndex = 3
        if (myOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, myOpenId)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ShowRedCount?> {
            public override fun call(): ShowRedCount? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: ShowRedCount?
                    if (_cursor.moveToFirst()) {
                        val _tmpNumberRedDotCount: Int
                        // Columns are read by position, in the order the SELECT names them: 0 is
                        // numberRedDotCount and 1 is smallRedDotCount.
                        _tmpNumberRedDotCount = _cursor.getInt(0)
                        val _tmpSmallRedDotCount: Int
                        _tmpSmallRedDotCount = _cursor.getInt(1)
                        // ShowRedCount takes the two counts positionally, number count first and
                        // small count second.
                        _result = ShowRedCount(_tmpNumberRedDotCount,_tmpSmallRedDotCount)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun countRedDots(
        officialOpenId: String?,
        myOpenId: String?,
        numberRedDotExtra: String?,
        smallRedDotExtra: String?,
    ): ShowRedCount? {
        // Same counting as countRedDotsAll, narrowed to one officialOpenId. A null officialOpenId
        // matches no row.
        val _sql: String = "\n        SELECT\n            SUM(CASE WHEN extra4 = ? THEN 1 ELSE 0 END) AS numberRedDotCount,\n            SUM(CASE WHEN extra4 = ? THEN 1 ELSE 0 END) AS smallRedDotCount\n        FROM official_message_table\n        WHERE (myOpenId = ? OR myOpenId = '')\n          AND msgRead = 0\n          AND officialOpenId = ?\n    "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 4)
        // Placeholders are bound in SQL order: number extra, small extra, myOpenId,
        // officialOpenId. This is not the order of this method's parameters. Changing the order on
        // either side without the other silently swaps which value filters which column.
        var _argIndex: Int = 1
        if (numberRedDotExtra == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, numberRedDotExtra)
        }
        _argIndex = 2
        if (smallRedDotExtra == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, smallRedDotExtra)
        }
        _argIndex = 3
        if (myOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, myOpenId)
        }
        _argIndex = 4
        if (officialOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, officialOpenId)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ShowRedCount?> {
            public override fun call(): ShowRedCount? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: ShowRedCount?
                    if (_cursor.moveToFirst()) {
                        val _tmpNumberRedDotCount: Int
                        _tmpNumberRedDotCount = _cursor.getInt(0)
                        val _tmpSmallRedDotCount: Int
                        _tmpSmallRedDotCount = _cursor.getInt(1)
                        _result = ShowRedCount(_tmpNumberRedDotCount,_tmpSmallRedDotCount)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getUnreadMessages(): List<OfficialMessage?> {
        // Unread rows of the single account bound below, for every myOpenId, newest first.
        val _sql: String = "SELECT * FROM official_message_table where officialOpenId=? and msgRead = 0 ORDER BY msgReceiveTime DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        // fixed official account open id
        _statement.bindString(_argIndex, "4c7894f3df1546af")
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun getAllForUser(officialOpenId: String?, myOpenId: String?): List<OfficialMessage?> {
        // Keeps rows with a positive id for the given officialOpenId that belong to myOpenId or
        // have an empty myOpenId; empty-myOpenId rows match any user. A null officialOpenId
        // returns nothing. A null myOpenId leaves only the empty-myOpenId rows.
        val _sql: String = "SELECT * FROM official_message_table where (id > 0 and officialOpenId=?) and (myOpenId=? or myOpenId='') ORDER BY msgReceiveTime DESC limit ? offset ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 4)
        var _argIndex: Int = 1
        if (officialOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, officialOpenId)
        }
        _argIndex = 2
        if (myOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, myOpenId)
        }
        _argIndex = 3
        // LIMIT is bound to Int.MAX_VALUE and OFFSET to 0, so every matching row comes back,
        // newest msgReceiveTime first.
        _statement.bindLong(_argIndex, Int.MAX_VALUE.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun getLatestUnreadForUser(officialOpenId: String?, myOpenId: String?): List<OfficialMessage?> {
        // Same filter as getAllForUser, plus msgRead bound to 0 and a limit of two rows.
        val _sql: String = "SELECT * FROM official_message_table where (id > 0 and msgRead=? and officialOpenId=?) and (myOpenId=? or myOpenId='') ORDER BY msgReceiveTime DESC limit ? offset ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 5)
        var _argIndex: Int = 1
        // msgRead is bound as a parameter with the value 0, so only unread rows match.
        _statement.bindLong(_argIndex, 0)
        _argIndex = 2
        if (officialOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, officialOpenId)
        }
        _argIndex = 3
        if (myOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, myOpenId)
        }
        _argIndex = 4
        // LIMIT 2, OFFSET 0 keeps the two newest unread rows. With unread rows received at 300,
        // 200 and 100, the rows at 300 and 200 are returned.
        _statement.bindLong(_argIndex, 2)
        _argIndex = 5
        _statement.bindLong(_argIndex, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun getByOfficialAndMyOpenId(officialOpenId: String?, myOpenId: String?): List<OfficialMessage?> {
        // myOpenId must match exactly here. Rows with an empty myOpenId are left out, unlike
        // getAllForUser. If either argument is null the result is empty.
        val _sql: String = "SELECT * FROM official_message_table where officialOpenId=? and myOpenId=? ORDER BY msgReceiveTime DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (officialOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, officialOpenId)
        }
        _argIndex = 2
        if (myOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, myOpenId)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun getUnshownAutoPush(myOpenId: String?): List<OfficialMessage?> {
        // Counterpart of getUnshownUnreadPush for pushSource 1, limited to one exact myOpenId and
        // ordered newest first. A null myOpenId returns nothing.
        val _sql: String = "SELECT * FROM official_message_table where myOpenId=? and msgShow = 0 and msgRead = 0 and pushSource = 1 ORDER BY msgReceiveTime DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (myOpenId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, myOpenId)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    /**
     * Touches every row in the table, across all users and accounts. The returned count is every
     * row the UPDATE matched, including rows already read. For example, five rows with three
     * already read returns 5.
     */
    public override suspend fun resetUnreadCounts(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfResetUnreadCounts.acquire()
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfResetUnreadCounts.release(_stmt)
            }
        }
    })

    public override suspend fun markAllRead(): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAllRead.acquire()
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
                __preparedStmtOfMarkAllRead.release(_stmt)
            }
        }
    })

    /**
     * The changed-row count from executeUpdateDelete is discarded, so callers cannot tell whether
     * the id existed.
     */
    public override suspend fun markShownById(id: Long): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkShownById.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfMarkShownById.release(_stmt)
            }
        }
    })

    public override suspend fun markShownByIds(ids: List<Long>): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stringBuilder: StringBuilder = newStringBuilder()
            // The IN list is rebuilt on every call with one placeholder per id, so three ids give
            // "id IN (?,?,?)". That text is compiled fresh each time instead of coming from a
            // shared statement. SQLite accepts an empty IN list, so an empty ids list matches no
            // row and returns 0. A list longer than SQLite's host-parameter limit makes
            // compileStatement fail.
            _stringBuilder.append("UPDATE official_message_table set msgShow = 1 where id IN (")
            val _inputSize: Int = ids.size
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _sql: String = _stringBuilder.toString()
            // Compiled per call, because the SQL text depends on how many ids there are.
            val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
            var _argIndex: Int = 1
            for (_item: Long in ids) {
                // Ids are bound from index 1 upward in list order. A duplicate id only repeats a
                // placeholder, and its row is still updated and counted once.
                _stmt.bindLong(_argIndex, _item)
                _argIndex++
            }
            // The transaction begins after binding, so a failure while binding throws before any
            // transaction is opened.
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun markReadByPushId(pushId: Long): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkReadByPushId.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, pushId)
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
                __preparedStmtOfMarkReadByPushId.release(_stmt)
            }
        }
    })

    /**
     * Returns the number of rows matched, which is 0 when no row has this id.
     */
    public override suspend fun markReadById(id: Long): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkReadById.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
                __preparedStmtOfMarkReadById.release(_stmt)
            }
        }
    })

    public override suspend fun getAfterId(id: Long): List<OfficialMessage?> {
        // Strictly greater: the row with the given id itself is excluded. With no ORDER BY,
        // callers that need rows in id order must sort them.
        val _sql: String = "SELECT * FROM official_message_table where id > ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun markReadAndShownExcluding(id: Long): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkReadAndShownExcluding.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfMarkReadAndShownExcluding.release(_stmt)
            }
        }
    })

    public override suspend fun searchByMsgTitle(
        title: String?,
        desc: String?,
        startTime: Long,
        endTime: Long,
    ): List<OfficialMessage?> {
        // Each text argument becomes '%' || ? || '%', which is a substring match. An empty string
        // matches any non-NULL column. A null argument makes the pattern NULL and matches nothing.
        // A % or _ inside the argument acts as a wildcard. SQLite's LIKE ignores case only for
        // ASCII letters. Rows whose msgTitle or msgDescription is NULL never match. Both time
        // bounds are exclusive: startTime 100 and endTime 200 keep messages received from 101 to
        // 199.
        val _sql: String = "SELECT * FROM official_message_table where msgTitle like '%' || ? || '%' and msgDescription like '%' || ? || '%' and msgReceiveTime > ? and msgReceiveTime < ? ORDER BY msgReceiveTime DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 4)
        var _argIndex: Int = 1
        if (title == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, title)
        }
        _argIndex = 2
        if (desc == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, desc)
        }
        // The bounds are compared as integers against msgReceiveTime and must be in the same unit
        // as the stored value.
        _argIndex = 3
        _statement.bindLong(_argIndex, startTime)
        _argIndex = 4
        _statement.bindLong(_argIndex, endTime)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    public override suspend fun searchByPushTitleAndContent(
        title: String?,
        content: String?,
        startTime: Long,
        endTime: Long,
    ): List<OfficialMessage?> {
        // Same matching rules as searchByMsgTitle, applied to pushTitle and pushContent. A row
        // with NULL in either of these columns is never returned, and the time window excludes
        // both ends.
        val _sql: String = "SELECT * FROM official_message_table where pushTitle like '%' || ? || '%' and pushContent like '%' || ? || '%' and msgReceiveTime > ? and msgReceiveTime < ? ORDER BY msgReceiveTime DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 4)
        var _argIndex: Int = 1
        if (title == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, title)
        }
        _argIndex = 2
        if (content == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, content)
        }
        _argIndex = 3
        _statement.bindLong(_argIndex, startTime)
        _argIndex = 4
        _statement.bindLong(_argIndex, endTime)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OfficialMessage?>> {
            public override fun call(): List<OfficialMessage?> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
                    val _cursorIndexOfPushTitle: Int = getColumnIndexOrThrow(_cursor, "pushTitle")
                    val _cursorIndexOfPushContent: Int = getColumnIndexOrThrow(_cursor, "pushContent")
                    val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_cursor, "linkType")
                    val _cursorIndexOfMsgClassType: Int = getColumnIndexOrThrow(_cursor, "msgClassType")
                    val _cursorIndexOfMsgSkipType: Int = getColumnIndexOrThrow(_cursor, "msgSkipType")
                    val _cursorIndexOfMsgSkipTarget: Int = getColumnIndexOrThrow(_cursor, "msgSkipTarget")
                    val _cursorIndexOfMyOpenId: Int = getColumnIndexOrThrow(_cursor, "myOpenId")
                    val _cursorIndexOfOfficialOpenId: Int = getColumnIndexOrThrow(_cursor, "officialOpenId")
                    val _cursorIndexOfMsgTitle: Int = getColumnIndexOrThrow(_cursor, "msgTitle")
                    val _cursorIndexOfMsgReceiveTime: Int = getColumnIndexOrThrow(_cursor, "msgReceiveTime")
                    val _cursorIndexOfMsgDescription: Int = getColumnIndexOrThrow(_cursor, "msgDescription")
                    val _cursorIndexOfMsgContent: Int = getColumnIndexOrThrow(_cursor, "msgContent")
                    val _cursorIndexOfMsgShow: Int = getColumnIndexOrThrow(_cursor, "msgShow")
                    val _cursorIndexOfMsgRead: Int = getColumnIndexOrThrow(_cursor, "msgRead")
                    val _cursorIndexOfMsgImgUrl: Int = getColumnIndexOrThrow(_cursor, "msgImgUrl")
                    val _cursorIndexOfPushSource: Int = getColumnIndexOrThrow(_cursor, "pushSource")
                    val _cursorIndexOfNotifyId: Int = getColumnIndexOrThrow(_cursor, "notifyId")
                    val _cursorIndexOfExtra1: Int = getColumnIndexOrThrow(_cursor, "extra1")
                    val _cursorIndexOfExtra2: Int = getColumnIndexOrThrow(_cursor, "extra2")
                    val _cursorIndexOfExtra3: Int = getColumnIndexOrThrow(_cursor, "extra3")
                    val _cursorIndexOfExtra4: Int = getColumnIndexOrThrow(_cursor, "extra4")
                    val _result: MutableList<OfficialMessage?> = ArrayList<OfficialMessage?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OfficialMessage
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPushId: Long
                        _tmpPushId = _cursor.getLong(_cursorIndexOfPushId)
                        val _tmpPushTitle: String
                        _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle)
                        val _tmpPushContent: String
                        _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent)
                        val _tmpLinkType: Int
                        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                        val _tmpMsgClassType: Int
                        _tmpMsgClassType = _cursor.getInt(_cursorIndexOfMsgClassType)
                        val _tmpMsgSkipType: Int
                        _tmpMsgSkipType = _cursor.getInt(_cursorIndexOfMsgSkipType)
                        val _tmpMsgSkipTarget: String
                        _tmpMsgSkipTarget = _cursor.getString(_cursorIndexOfMsgSkipTarget)
                        val _tmpMyOpenId: String
                        _tmpMyOpenId = _cursor.getString(_cursorIndexOfMyOpenId)
                        val _tmpOfficialOpenId: String
                        _tmpOfficialOpenId = _cursor.getString(_cursorIndexOfOfficialOpenId)
                        val _tmpMsgTitle: String
                        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle)
                        val _tmpMsgReceiveTime: Long
                        _tmpMsgReceiveTime = _cursor.getLong(_cursorIndexOfMsgReceiveTime)
                        val _tmpMsgDescription: String
                        _tmpMsgDescription = _cursor.getString(_cursorIndexOfMsgDescription)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent)
                        val _tmpMsgShow: Int
                        _tmpMsgShow = _cursor.getInt(_cursorIndexOfMsgShow)
                        val _tmpMsgRead: Int
                        _tmpMsgRead = _cursor.getInt(_cursorIndexOfMsgRead)
                        val _tmpMsgImgUrl: String
                        _tmpMsgImgUrl = _cursor.getString(_cursorIndexOfMsgImgUrl)
                        val _tmpPushSource: Int
                        _tmpPushSource = _cursor.getInt(_cursorIndexOfPushSource)
                        val _tmpNotifyId: Int
                        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId)
                        val _tmpExtra1: Int
                        _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1)
                        val _tmpExtra2: Int
                        _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2)
                        val _tmpExtra3: String?
                        if (_cursor.isNull(_cursorIndexOfExtra3)) {
                            _tmpExtra3 = null
                        } else {
                            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3)
                        }
                        val _tmpExtra4: String?
                        if (_cursor.isNull(_cursorIndexOfExtra4)) {
                            _tmpExtra4 = null
                        } else {
                            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4)
                        }
                        _item = OfficialMessage(_tmpId,_tmpPushId,_tmpPushTitle,_tmpPushContent,_tmpLinkType,_tmpMsgClassType,_tmpMsgSkipType,_tmpMsgSkipTarget,_tmpMyOpenId,_tmpOfficialOpenId,_tmpMsgTitle,_tmpMsgReceiveTime,_tmpMsgDescription,_tmpMsgContent,_tmpMsgShow,_tmpMsgRead,_tmpMsgImgUrl,_tmpPushSource,_tmpNotifyId,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4)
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

    /**
     * Blocking, not suspend: the query runs on the caller's thread. A null pushId matches no row
     * and gives 0.
     */
    public override fun countByPushId(pushId: String?): Int {
        val _sql: String = "SELECT COUNT(*) FROM official_message_table where pushId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (pushId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, pushId)
        }
        // Throws when called on a thread that is inside a suspending Room transaction, rather than
        // running the query there.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: Int
            // COUNT(*) always returns exactly one row, so the else branch is reached only if the
            // query shape changes.
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    public override suspend fun countByTitleAndContent(
        title: String?,
        content: String?,
        startTime: Long,
        endTime: Long,
    ): Int {
        // Uses the same filter as searchByPushTitleAndContent, so with equal arguments this count
        // equals the size of that list. The ORDER BY has nothing to order, because COUNT(*) yields
        // a single row.
        val _sql: String = "SELECT COUNT(*) FROM official_message_table where pushTitle like '%' || ? || '%' and pushContent like '%' || ? || '%' and msgReceiveTime > ? and msgReceiveTime < ? ORDER BY msgReceiveTime DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 4)
        var _argIndex: Int = 1
        if (title == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, title)
        }
        _argIndex = 2
        if (content == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, content)
        }
        _argIndex = 3
        _statement.bindLong(_argIndex, startTime)
        _argIndex = 4
        _statement.bindLong(_argIndex, endTime)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
            public override fun call(): Int {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Int
                    // COUNT(*) always yields one row, so 0 here comes from the count itself, not
                    // from the else branch.
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Removes every row with this pushId and returns how many were deleted, which is 0 if none.
     */
    public override suspend fun deleteByPushId(pushId: Long): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByPushId.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, pushId)
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
                __preparedStmtOfDeleteByPushId.release(_stmt)
            }
        }
    })

    /**
     * The deleted-row count is discarded; a missing id is not reported.
     */
    public override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfDeleteById.release(_stmt)
            }
        }
    })

    /**
     * Empties the whole table for all users and accounts.
     */
    public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfDeleteAll.release(_stmt)
            }
        }
    })

}
