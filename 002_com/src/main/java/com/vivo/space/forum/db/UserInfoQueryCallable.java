/*
 * Runs a prepared query and turns its first row into a UserInfo, returning null when no row
 * matches. Columns are looked up by name, so the query may select them in any order but must
 * include all eleven; a missing column throws before any row is read. The cursor and the pooled
 * query are released in finally, so each instance serves a single call.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class UserInfoQueryCallable implements Callable<UserInfo> {
    final RoomSQLiteQuery query;
    final UserInfoDaoImpl dao;

    UserInfoQueryCallable(UserInfoDaoImpl __dao, RoomSQLiteQuery __query) {
        this.dao = __dao;
        this.query = __query;
    }

    public UserInfo call() throws Exception {
        UserInfo _result;
        // No cancellation signal is passed, so once the read starts it cannot be cancelled from
        // outside.
        Cursor _cursor = DBUtil.query(UserInfoDaoImpl.getDatabase(this.dao), this.query, false, null);
        try {
            // CursorUtil.getColumnIndexOrThrow throws when a column is absent, so a query that
            // leaves one out fails here instead of reading from a wrong index.
            int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            int _cursorIndexOfWithDrawAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "withDrawAccount");
            int _cursorIndexOfDesignationName = CursorUtil.getColumnIndexOrThrow(_cursor, "designationName");
            int _cursorIndexOfDesignationTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "designationTypeIcon");
            int _cursorIndexOfReservedField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field1");
            int _cursorIndexOfReservedField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field2");
            int _cursorIndexOfReservedField3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field3");
            int _cursorIndexOfReservedField4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field4");
            // Only the first row is used, so any further rows are ignored and an empty cursor
            // gives null.
            if (_cursor.moveToFirst()) {
                String _tmpOpenId;
                // Each string column is checked with isNull first, so SQL NULL becomes a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfOpenId)) {
                    _tmpOpenId = null;
                } else {
                    _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
                }
                String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                // The int columns have no isNull check, so they are read as plain ints and can
                // never come back as null.
                int _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                int _tmpWithDrawAccount = _cursor.getInt(_cursorIndexOfWithDrawAccount);
                String _tmpDesignationName;
                if (_cursor.isNull(_cursorIndexOfDesignationName)) {
                    _tmpDesignationName = null;
                } else {
                    _tmpDesignationName = _cursor.getString(_cursorIndexOfDesignationName);
                }
                // The icon is the only nullable number, so NULL stays null instead of becoming 0,
                // matching how UserInfoInsertAdapter binds it.
                Integer _tmpDesignationTypeIcon;
                if (_cursor.isNull(_cursorIndexOfDesignationTypeIcon)) {
                    _tmpDesignationTypeIcon = null;
                } else {
                    _tmpDesignationTypeIcon = _cursor.getInt(_cursorIndexOfDesignationTypeIcon);
                }
                int _tmpReservedField1 = _cursor.getInt(_cursorIndexOfReservedField1);
                int _tmpReservedField2 = _cursor.getInt(_cursorIndexOfReservedField2);
                String _tmpReservedField3;
                if (_cursor.isNull(_cursorIndexOfReservedField3)) {
                    _tmpReservedField3 = null;
                } else {
                    _tmpReservedField3 = _cursor.getString(_cursorIndexOfReservedField3);
                }
                String _tmpReservedField4;
                if (_cursor.isNull(_cursorIndexOfReservedField4)) {
                    _tmpReservedField4 = null;
                } else {
                    _tmpReservedField4 = _cursor.getString(_cursorIndexOfReservedField4);
                }
                // The constructor arguments follow the same column order that
                // UserInfoInsertAdapter binds.
                _result = new UserInfo(_tmpOpenId, _tmpAvatar, _tmpNickName, _tmpUserType, _tmpWithDrawAccount, _tmpDesignationName, _tmpDesignationTypeIcon, _tmpReservedField1, _tmpReservedField2, _tmpReservedField3, _tmpReservedField4);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is returned to Room's pool only after the cursor has been closed.
            this.query.release();
        }
    }
}
