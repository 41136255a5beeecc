/*
 * Runs a prepared Room query against the session table and maps at most one result row into a
 * Session through its setters. If the query returns no rows, the result is null. Column positions
 * are resolved by name before reading, so all 20 named columns must be present in the result.
 * Nullable text columns stay null, and numeric columns are read directly. The query object is
 * released when call ends, so each instance serves a single run.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class SessionQuery implements Callable<Session> {
    final SessionDao_Impl owner;
    final RoomSQLiteQuery query;

    SessionQuery(SessionDao_Impl sessionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = sessionDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Session call() {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        // The owning SessionDao_Impl supplies the database at call time.
        RoomDatabase database = SessionDao_Impl.getDatabase(this.owner);
        // The false argument means the cursor is not copied before reading.
        Cursor query = DBUtil.query(database, this.query, false, null);
        try {
            // Each lookup throws if its column is missing, so an incomplete SELECT fails even when
            // it would have returned no rows.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "myOpenId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "otherOpenId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lastMsgId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unReadMsgNum");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "topFlag");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "blockStatus");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "msgDraft");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "notifyPushTime");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "msgFailReason");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "lastOfficialPushMessageId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "officialUnReadManualPushMsgNum");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "officialUnReadAutoPushMsgNum");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "officialSessionFlag");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "officialPushMessageFlag");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field1");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field2");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field3");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field4");
            // The result stays null unless a first row exists, so callers get null rather than an
            // empty Session when nothing matches.
            Session session = null;
            // Only the first row is read. For example, if three rows match, the second and third
            // are ignored.
            if (query.moveToFirst()) {
                // A new Session is filled field by field with setters, unlike the message readers,
                // which use constructors.
                Session session2 = new Session();
                session2.setSessionId(query.getLong(columnIndexOrThrow));
                // myOpenId, otherOpenId, msgDraft, reserved_field3 and reserved_field4 are the
                // text columns; SQL NULL in any of them becomes a Java null.
                if (query.isNull(columnIndexOrThrow2)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow2);
                }
                session2.setMyOpenId(string);
                if (query.isNull(columnIndexOrThrow3)) {
                    string2 = null;
                } else {
                    string2 = query.getString(columnIndexOrThrow3);
                }
                session2.setOtherOpenId(string2);
                session2.setLastMsgId(query.getLong(columnIndexOrThrow4));
                // unReadMsgNum, topFlag, blockStatus and msgFailReason are ints, while updateTime,
                // notifyPushTime and lastOfficialPushMessageId are longs.
                session2.setUnReadMsgNum(query.getInt(columnIndexOrThrow5));
                session2.setTopFlag(query.getInt(columnIndexOrThrow6));
                session2.setBlockStatus(query.getInt(columnIndexOrThrow7));
                session2.setUpdateTime(query.getLong(columnIndexOrThrow8));
                if (query.isNull(columnIndexOrThrow9)) {
                    string3 = null;
                } else {
                    string3 = query.getString(columnIndexOrThrow9);
                }
                session2.setMsgDraft(string3);
                session2.setNotifyPushTime(query.getLong(columnIndexOrThrow10));
                session2.setMsgFailReason(query.getInt(columnIndexOrThrow11));
                session2.setLastOfficialPushMessageId(query.getLong(columnIndexOrThrow12));
                // The manual-push and automatic-push unread counters are read separately;
                // ResetManualPushCountStatement and ResetAutoPushCountStatement reset them.
                session2.setOfficialUnReadManualPushMsgNum(query.getInt(columnIndexOrThrow13));
                session2.setOfficialUnReadAutoPushMsgNum(query.getInt(columnIndexOrThrow14));
                session2.setOfficialSessionFlag(query.getInt(columnIndexOrThrow15));
                session2.setOfficialPushMessageFlag(query.getInt(columnIndexOrThrow16));
                // As in the message table, reserved_field1 and reserved_field2 are numeric, while
                // reserved_field3 and reserved_field4 are text.
                session2.setReservedField1(query.getInt(columnIndexOrThrow17));
                session2.setReservedField2(query.getInt(columnIndexOrThrow18));
                if (query.isNull(columnIndexOrThrow19)) {
                    string4 = null;
                } else {
                    string4 = query.getString(columnIndexOrThrow19);
                }
                session2.setReservedField3(string4);
                if (query.isNull(columnIndexOrThrow20)) {
                    string5 = null;
                } else {
                    string5 = query.getString(columnIndexOrThrow20);
                }
                session2.setReservedField4(string5);
                session = session2;
            }
            // Returned from inside try, so the finally block still closes the cursor and releases
            // the query before the caller sees the session.
            return session;
        } finally {
            query.close();
            this.query.release();
        }
    }
}
