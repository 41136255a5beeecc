/*
 * Reusable delete with two arguments: a forum_message_table row goes when its fromUser matches the
 * first or its toUser matches the second.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

final class DeleteMessagesByUserStatement extends SharedSQLiteStatement {
    DeleteMessagesByUserStatement(@NonNull PersonalMessageRoomDatabase_Impl database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "DELETE FROM forum_message_table where fromUser=? or toUser=?";
        return _query;
    }
}
