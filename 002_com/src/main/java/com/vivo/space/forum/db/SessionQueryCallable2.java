/*
 * Runs a prepared Room query against the database of a SessionDao_Impl and maps the first returned
 * row onto a new Session through its setters. Column positions are looked up by name before
 * reading, so the query must return all 20 names used here, or the lookup throws. An empty result
 * gives null; rows after the first are ignored. The cursor is closed and the query released in a
 * finally block, so each instance runs its query once.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class SessionQueryCallable2 implements Callable {
    final SessionDao_Impl dao;
    /**
     * Owned by this callable once passed in: call releases it back to Room's pool, so the caller
     * must not release it or run it again.
     */
    final RoomSQLiteQuery query;

    SessionQueryCallable2(SessionDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        RoomSQLiteQuery query = this.query;
        // False skips copying the cursor into memory, and the null cancellation signal means the
        // query runs to completion once started.
        Cursor cursor = DBUtil.query(SessionDao_Impl.getDatabase(dao), query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "myOpenId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "otherOpenId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastMsgId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "unReadMsgNum");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "topFlag");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "blockStatus");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "msgDraft");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "notifyPushTime");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "msgFailReason");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "lastOfficialPushMessageId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "officialUnReadManualPushMsgNum");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "officialUnReadAutoPushMsgNum");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "officialSessionFlag");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "officialPushMessageFlag");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field1");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field2");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field3");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field4");
            // Stays null when the cursor has no rows, which is how callers learn that no session
            // matched.
            Session _result = null;
            // moveToFirst reads only the first row: a query matching three sessions still returns
            // just the first one in cursor order.
            if (cursor.moveToFirst()) {
                _result = new Session();
                // The id column fills sessionId; numeric columns are read without null checks,
                // while text columns such as myOpenId, msgDraft and the last two reserved fields
                // map to null when stored as null.
                _result.setSessionId(cursor.getLong(columnIndexOrThrow));
                _result.setMyOpenId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _result.setOtherOpenId(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _result.setLastMsgId(cursor.getLong(columnIndexOrThrow4));
                _result.setUnReadMsgNum(cursor.getInt(columnIndexOrThrow5));
                _result.setTopFlag(cursor.getInt(columnIndexOrThrow6));
                _result.setBlockStatus(cursor.getInt(columnIndexOrThrow7));
                _result.setUpdateTime(cursor.getLong(columnIndexOrThrow8));
                _result.setMsgDraft(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _result.setNotifyPushTime(cursor.getLong(columnIndexOrThrow10));
                _result.setMsgFailReason(cursor.getInt(columnIndexOrThrow11));
                _result.setLastOfficialPushMessageId(cursor.getLong(columnIndexOrThrow12));
                _result.setOfficialUnReadManualPushMsgNum(cursor.getInt(columnIndexOrThrow13));
                _result.setOfficialUnReadAutoPushMsgNum(cursor.getInt(columnIndexOrThrow14));
                _result.setOfficialSessionFlag(cursor.getInt(columnIndexOrThrow15));
                _result.setOfficialPushMessageFlag(cursor.getInt(columnIndexOrThrow16));
                _result.setReservedField1(cursor.getInt(columnIndexOrThrow17));
                _result.setReservedField2(cursor.getInt(columnIndexOrThrow18));
                _result.setReservedField3(cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19));
                _result.setReservedField4(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
            }
            return _result;
        } finally {
            // Runs on success and when a lookup or read throws, so the cursor and the pooled query
            // are always given back.
            cursor.close();
            query.release();
        }
    }
}
