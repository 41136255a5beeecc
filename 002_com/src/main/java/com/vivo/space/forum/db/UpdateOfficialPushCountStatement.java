/*
 * Reusable update setting both official unread counts, auto first then manual, on rows of the
 * bound otherOpenId whose myOpenId is empty; rows with non-empty myOpenId are untouched.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class UpdateOfficialPushCountStatement extends SharedSQLiteStatement {
    public UpdateOfficialPushCountStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE forum_session_table set officialUnReadAutoPushMsgNum = ?, officialUnReadManualPushMsgNum = ? where otherOpenId = ? and myOpenId = ''";
        return _query;
    }
}
