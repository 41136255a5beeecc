/*
 * Reusable delete of forum_message_table rows whose serverMsgId equals the one bound argument; its
 * constructor accepts only the personal message database.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

final class DeleteMessageByServerIdStatement extends SharedSQLiteStatement {
    DeleteMessageByServerIdStatement(@NonNull PersonalMessageRoomDatabase_Impl database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "DELETE FROM forum_message_table where serverMsgId = ?";
        return _query;
    }
}
