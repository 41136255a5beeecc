/*
 * Reusable update marking both read and shown on all messages of the officialOpenId bound first,
 * except those whose pushId equals the second argument.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MarkOfficialMessagesShownStatement extends SharedSQLiteStatement {
    public MarkOfficialMessagesShownStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE official_message_table set msgRead = 1, msgShow = 1 where officialOpenId=? and pushId != ?";
        return _query;
    }
}
