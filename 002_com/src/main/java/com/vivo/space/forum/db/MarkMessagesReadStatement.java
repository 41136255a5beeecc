/*
 * Reusable update setting readStatus to 1 on every forum_message_table row whose fromUser equals
 * the one bound argument, already-read rows included.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

final class MarkMessagesReadStatement extends SharedSQLiteStatement {
    MarkMessagesReadStatement(@NonNull PersonalMessageRoomDatabase_Impl database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE forum_message_table SET readStatus = 1  where fromUser = ?";
        return _query;
    }
}
