/*
 * Runs a Room query supplied by the DAO and maps at most its first row to a
 * MessageSessionListActionEntity. It returns null when the result is empty, and always closes the
 * cursor and releases the query.
 */
package com.vivo.space.message.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class FirstActionEntityCallable implements Callable<MessageSessionListActionEntity> {
    final MessageSessionListActionDao_Impl dao;
    final RoomSQLiteQuery statement;

    FirstActionEntityCallable(MessageSessionListActionDao_Impl messageSessionListActionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = messageSessionListActionDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final MessageSessionListActionEntity call() {
        MessageSessionListActionEntity messageSessionListActionEntity = null;
        String openId = null;
        // The query runs without result copying and without a cancellation signal.
        Cursor query = DBUtil.query(MessageSessionListActionDao_Impl.getDatabase(this.dao), this.statement, false, null);
        try {
            // Columns are located by name, so the query's column order does not matter, but a
            // result missing any of these six columns throws here.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "msgId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "msgType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "action");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "openId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            // Only the first row is read; any further rows are ignored, and an empty cursor leaves
            // the entity null.
            if (query.moveToFirst()) {
                long id = query.getLong(columnIndexOrThrow);
                long msgId = query.getLong(columnIndexOrThrow2);
                int msgType = query.getInt(columnIndexOrThrow3);
                int action = query.getInt(columnIndexOrThrow4);
                // A NULL openId column is passed to the entity as a null string rather than an
                // empty one.
                if (!query.isNull(columnIndexOrThrow5)) {
                    openId = query.getString(columnIndexOrThrow5);
                }
                long updateTime = query.getLong(columnIndexOrThrow6);
                messageSessionListActionEntity = new MessageSessionListActionEntity(id, msgId, msgType, action, openId, updateTime);
            }
            return messageSessionListActionEntity;
        } finally {
            // The finally block closes the cursor and releases the RoomSQLiteQuery, so the query
            // should not be used again after call returns.
            query.close();
            this.statement.release();
        }
    }
}
