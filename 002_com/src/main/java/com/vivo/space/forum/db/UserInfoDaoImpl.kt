/*
 * Implements UserInfoDao for forum_userinfo_table on PersonalMessageRoomDatabase_Impl, where each
 * row holds a user's profile fields plus four reserved columns. One insertion adapter built in
 * init maps a UserInfo to an INSERT OR REPLACE, and insertUser and insertUsers both run it inside
 * a write transaction. getUserByOpenId and getAllUsers read rows back through a cursor into new
 * UserInfo objects, turning SQL NULL into Kotlin null for the nullable columns. Both close the
 * cursor and release the pooled statement in finally, even when mapping fails.
 */
package com.vivo.space.forum.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class UserInfoDaoImpl(
    database: PersonalMessageRoomDatabase_Impl,
) : UserInfoDao {
    /**
     * Database that every insert and query of this class runs against.
     */
    private val __db: PersonalMessageRoomDatabase_Impl

    /**
     * Shared by insertUser and insertUsers; it holds the SQL and the binding for one UserInfo.
     */
    private val __insertAdapterOfUserInfo: EntityInsertionAdapter<UserInfo>
    init {
        this.__db = database
        this.__insertAdapterOfUserInfo = object : EntityInsertionAdapter<UserInfo>(database) {
            // OR REPLACE removes any row that clashes on a unique or primary key before inserting,
            // so saving a user again overwrites all eleven columns, including turning fields the
            // new object leaves null into NULL.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `forum_userinfo_table` (`openId`,`avatar`,`nickName`,`userType`,`withDrawAccount`,`designationName`,`designationTypeIcon`,`reserved_field1`,`reserved_field2`,`reserved_field3`,`reserved_field4`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: UserInfo) {
                // Positions 1 to 11 must follow the column order in the query above; each nullable
                // field gets an explicit bindNull because bindString and bindLong take non-null
                // values.
                if (entity.openId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.openId)
                }
                // Copied to a local first so the null check and the bind use the same value.
                val _tmpAvatar = entity.avatar
                if (_tmpAvatar == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpAvatar)
                }
                val _tmpNickName = entity.nickName
                if (_tmpNickName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpNickName)
                }
                // userType and withDrawAccount are non-null Ints, widened to Long for an INTEGER
                // column.
                statement.bindLong(4, entity.userType.toLong())
                statement.bindLong(5, entity.withDrawAccount.toLong())
                val _tmpDesignationName = entity.designationName
                if (_tmpDesignationName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpDesignationName)
                }
                val _tmpDesignationTypeIcon = entity.designationTypeIcon
                if (_tmpDesignationTypeIcon == null) {
                    // A null designationTypeIcon is stored as NULL, not 0, so reads can tell it
                    // apart from an icon value of 0.
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpDesignationTypeIcon.toLong())
                }
                // The reserved fields have no null branch: 1 and 2 are bound as integers, 3 and 4
                // as text.
                statement.bindLong(8, entity.reservedField1.toLong())
                statement.bindLong(9, entity.reservedField2.toLong())
                statement.bindString(10, entity.reservedField3)
                statement.bindString(11, entity.reservedField4)
            }
        }
    }

    /**
     * Writes one user inside a transaction run by CoroutinesRoom; the true flag marks the block as
     * transactional.
     */
    override suspend fun insertUser(user: UserInfo) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertAdapterOfUserInfo.insert(user)
                    // Reached only if the insert returned; if it threw, the transaction is never
                    // marked successful.
                    __db.setTransactionSuccessful()
                } finally {
                    // Always runs; it commits when marked successful and rolls back otherwise.
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * All users are written in one transaction, so if one insert fails none of them is kept; an
     * empty call opens and commits an empty transaction.
     */
    override suspend fun insertUsers(vararg users: UserInfo) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    // The adapter binds and executes its one compiled statement once per element,
                    // in argument order, so a later duplicate key replaces an earlier one in the
                    // same call.
                    __insertAdapterOfUserInfo.insert(users)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun getUserByOpenId(openId: String?): UserInfo? {
        // Only the first matching row is mapped; other matches are ignored.
        val _sql: String = "SELECT * FROM forum_userinfo_table where openId=?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // A null openId binds SQL NULL, and openId = NULL is never true in SQL, so that call finds
        // no row and returns null.
        if (openId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, openId)
        }
        // Cancelling the calling coroutine can abort the query through this signal.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false: a read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<UserInfo?> {
            override fun call(): UserInfo? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // SELECT * fixes no column order, so each index is looked up by name; a column
                    // missing from the table throws here.
                    val _cursorIndexOfOpenId: Int = getColumnIndexOrThrow(_cursor, "openId")
                    val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
                    val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_cursor, "nickName")
                    val _cursorIndexOfUserType: Int = getColumnIndexOrThrow(_cursor, "userType")
                    val _cursorIndexOfWithDrawAccount: Int = getColumnIndexOrThrow(_cursor, "withDrawAccount")
                    val _cursorIndexOfDesignationName: Int = getColumnIndexOrThrow(_cursor, "designationName")
                    val _cursorIndexOfDesignationTypeIcon: Int = getColumnIndexOrThrow(_cursor, "designationTypeIcon")
                    val _cursorIndexOfReservedField1: Int = getColumnIndexOrThrow(_cursor, "reserved_field1")
                    val _cursorIndexOfReservedField2: Int = getColumnIndexOrThrow(_cursor, "reserved_field2")
                    val _cursorIndexOfReservedField3: Int = getColumnIndexOrThrow(_cursor, "reserved_field3")
                    val _cursorIndexOfReservedField4: Int = getColumnIndexOrThrow(_cursor, "reserved_field4")
                    val _result: UserInfo?
                    if (_cursor.moveToFirst()) {
                        // openId and the reserved text columns are read without an isNull check;
                        // avatar, nickName, designationName and designationTypeIcon keep SQL NULL
                        // as null.
                        val _tmpOpenId: String = _cursor.getString(_cursorIndexOfOpenId)
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpNickName: String?
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmpNickName = null
                        } else {
                            _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
                        }
                        // userType and withDrawAccount are read straight as Ints.
                        val _tmpUserType: Int = _cursor.getInt(_cursorIndexOfUserType)
                        val _tmpWithDrawAccount: Int = _cursor.getInt(_cursorIndexOfWithDrawAccount)
                        val _tmpDesignationName: String?
                        if (_cursor.isNull(_cursorIndexOfDesignationName)) {
                            _tmpDesignationName = null
                        } else {
                            _tmpDesignationName = _cursor.getString(_cursorIndexOfDesignationName)
                        }
                        val _tmpDesignationTypeIcon: Int?
                        if (_cursor.isNull(_cursorIndexOfDesignationTypeIcon)) {
                            _tmpDesignationTypeIcon = null
                        } else {
                            // Read only when the column is not NULL, so a stored NULL icon stays
                            // null rather than being read as a number.
                            _tmpDesignationTypeIcon = _cursor.getInt(_cursorIndexOfDesignationTypeIcon)
                        }
                        // Reserved fields 1 and 2 come back as Ints, 3 and 4 as Strings, matching
                        // how they were bound.
                        val _tmpReserved_field1: Int = _cursor.getInt(_cursorIndexOfReservedField1)
                        val _tmpReserved_field2: Int = _cursor.getInt(_cursorIndexOfReservedField2)
                        val _tmpReserved_field3: String = _cursor.getString(_cursorIndexOfReservedField3)
                        val _tmpReserved_field4: String = _cursor.getString(_cursorIndexOfReservedField4)
                        // Arguments follow UserInfo's constructor order, which is also the query's
                        // column order; getAllUsers builds each item the same way.
                        _result = UserInfo(_tmpOpenId, _tmpAvatar, _tmpNickName,
                            _tmpUserType, _tmpWithDrawAccount, _tmpDesignationName,
                            _tmpDesignationTypeIcon, _tmpReserved_field1, _tmpReserved_field2,
                            _tmpReserved_field3, _tmpReserved_field4)
                    } else {
                        // No row for that openId gives null, not an empty user.
                        _result = null
                    }
                    return _result
                } finally {
                    // Runs even if mapping throws, so the cursor is closed and the pooled
                    // statement returned.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun getAllUsers(): List<UserInfo> {
        // Every column is named and aliased in a fixed order so the indexes below can be constant;
        // with no WHERE or ORDER BY it returns every user in whatever order SQLite yields.
        val _sql: String = "SELECT `forum_userinfo_table`.`openId` AS `openId`, `forum_userinfo_table`.`avatar` AS `avatar`, `forum_userinfo_table`.`nickName` AS `nickName`, `forum_userinfo_table`.`userType` AS `userType`, `forum_userinfo_table`.`withDrawAccount` AS `withDrawAccount`, `forum_userinfo_table`.`designationName` AS `designationName`, `forum_userinfo_table`.`designationTypeIcon` AS `designationTypeIcon`, `forum_userinfo_table`.`reserved_field1` AS `reserved_field1`, `forum_userinfo_table`.`reserved_field2` AS `reserved_field2`, `forum_userinfo_table`.`reserved_field3` AS `reserved_field3`, `forum_userinfo_table`.`reserved_field4` AS `reserved_field4` FROM forum_userinfo_table  "
        // Zero placeholders, so nothing is bound.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<UserInfo>> {
            override fun call(): List<UserInfo> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Indexes 0 to 10 mirror the SELECT's column order; reordering the SELECT
                    // means changing these too.
                    val _cursorIndexOfOpenId: Int = 0
                    val _cursorIndexOfAvatar: Int = 1
                    val _cursorIndexOfNickName: Int = 2
                    val _cursorIndexOfUserType: Int = 3
                    val _cursorIndexOfWithDrawAccount: Int = 4
                    val _cursorIndexOfDesignationName: Int = 5
                    val _cursorIndexOfDesignationTypeIcon: Int = 6
                    val _cursorIndexOfReservedField1: Int = 7
                    val _cursorIndexOfReservedField2: Int = 8
                    val _cursorIndexOfReservedField3: Int = 9
                    val _cursorIndexOfReservedField4: Int = 10
                    // Sized to the row count; an empty table gives an empty list, never null.
                    val _result: MutableList<UserInfo> = ArrayList<UserInfo>(_cursor.getCount())
                    // Each row becomes one UserInfo with the same null handling as
                    // getUserByOpenId.
                    while (_cursor.moveToNext()) {
                        val _item: UserInfo
                        val _tmpOpenId: String = _cursor.getString(_cursorIndexOfOpenId)
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpNickName: String?
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmpNickName = null
                        } else {
                            _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
                        }
                        val _tmpUserType: Int = _cursor.getInt(_cursorIndexOfUserType)
                        val _tmpWithDrawAccount: Int = _cursor.getInt(_cursorIndexOfWithDrawAccount)
                        val _tmpDesignationName: String?
                        if (_cursor.isNull(_cursorIndexOfDesignationName)) {
                            _tmpDesignationName = null
                        } else {
                            _tmpDesignationName = _cursor.getString(_cursorIndexOfDesignationName)
                        }
                        val _tmpDesignationTypeIcon: Int?
                        if (_cursor.isNull(_cursorIndexOfDesignationTypeIcon)) {
                            _tmpDesignationTypeIcon = null
                        } else {
                            _tmpDesignationTypeIcon = _cursor.getInt(_cursorIndexOfDesignationTypeIcon)
                        }
                        val _tmpReserved_field1: Int = _cursor.getInt(_cursorIndexOfReservedField1)
                        val _tmpReserved_field2: Int = _cursor.getInt(_cursorIndexOfReservedField2)
                        val _tmpReserved_field3: String = _cursor.getString(_cursorIndexOfReservedField3)
                        val _tmpReserved_field4: String = _cursor.getString(_cursorIndexOfReservedField4)
                        _item = UserInfo(_tmpOpenId, _tmpAvatar, _tmpNickName,
                            _tmpUserType, _tmpWithDrawAccount, _tmpDesignationName,
                            _tmpDesignationTypeIcon, _tmpReserved_field1, _tmpReserved_field2,
                            _tmpReserved_field3, _tmpReserved_field4)
                        // Rows are added in cursor order.
                        _result.add(_item)
                    }
                    // Fully mapped before the finally block closes the cursor, so the list does
                    // not depend on the cursor afterwards.
                    return _result
                } finally {
                    // Closed and released in finally even if a row fails to map.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }
}
