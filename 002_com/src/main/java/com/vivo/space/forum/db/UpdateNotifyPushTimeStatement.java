/*
 * Reusable update of a session's notifyPushTime; arguments bind in order: new time, then
 * otherOpenId, then myOpenId, and both ids must match.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class UpdateNotifyPushTimeStatement extends SharedSQLiteStatement {
    public UpdateNotifyPushTimeStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE forum_session_table set notifyPushTime = ? where otherOpenId = ? and myOpenId=? ";
        return _query;
    }
}
