/*
 * Runs a prepared Room query on the dao's database and maps the first result row, if there is one,
 * to a LivePrizeInfoEntity. The cursor is closed and the query released when the call ends,
 * whether it succeeds or throws. Releasing returns the query to Room's statement pool.
 */
package com.vivo.space.live.db;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class LivePrizeInfoQueryCallable implements Callable<LivePrizeInfoEntity> {
    final LivePrizeInfoDaoImpl dao;
    final RoomSQLiteQuery query;

    LivePrizeInfoQueryCallable(LivePrizeInfoDaoImpl _dao, RoomSQLiteQuery query) {
        this.dao = _dao;
        this.query = query;
    }

    @Nullable
    @Override
    public LivePrizeInfoEntity call() {
        // false returns the cursor directly instead of copying its rows into memory, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Column indexes are looked up by name once. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LivePrizeInfoEntity _result;
            // Only the first row is used. An empty result yields null, which the Nullable return
            // allows.
            if (_cursor.moveToFirst()) {
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                final String _tmpSessionId;
                // sessionId is the only column read with a NULL check, so it comes back as null
                // rather than as a string.
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // The constructor order is id, duration, timestamp, sessionId, which differs from
                // the column order.
                _result = new LivePrizeInfoEntity(_tmpRowId,_tmpDuration,_tmpTimestamp,_tmpSessionId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run even when a read throws.
            _cursor.close();
            query.release();
        }
    }
}
