/*
 * Reusable delete of the forum_message_table row whose id equals the one bound argument; its
 * constructor accepts only the personal message database.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

final class DeleteMessageByIdStatement extends SharedSQLiteStatement {
    DeleteMessageByIdStatement(@NonNull PersonalMessageRoomDatabase_Impl database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "DELETE FROM forum_message_table where id = ?";
        return _query;
    }
}
