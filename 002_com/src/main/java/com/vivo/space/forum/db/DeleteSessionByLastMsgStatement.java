/*
 * Reusable delete of every forum_session_table row whose lastMsgId equals the one bound argument,
 * so several sessions can go at once.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteSessionByLastMsgStatement extends SharedSQLiteStatement {
    public DeleteSessionByLastMsgStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "DELETE FROM forum_session_table where lastMsgId = ?";
        return _query;
    }
}
