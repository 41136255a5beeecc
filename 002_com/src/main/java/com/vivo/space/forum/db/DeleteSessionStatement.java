/*
 * Reusable delete of forum_session_table rows matching both bound arguments, myOpenId first and
 * otherOpenId second; a match on only one is kept.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteSessionStatement extends SharedSQLiteStatement {
    public DeleteSessionStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "DELETE FROM forum_session_table where myOpenId=? and otherOpenId = ?";
        return _query;
    }
}
