/*
 * Reusable update that zeroes officialUnReadAutoPushMsgNum on every forum_session_table row whose
 * otherOpenId equals the one bound argument, whatever its myOpenId.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ClearOfficialAutoPushCountStatement extends SharedSQLiteStatement {
    public ClearOfficialAutoPushCountStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE forum_session_table set officialUnReadAutoPushMsgNum = 0 where otherOpenId = ?";
        return _query;
    }
}
