/*
 * Reusable update setting msgRead to 1 on the official_message_table row whose id equals the one
 * bound argument; other rows are untouched.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MarkOfficialMessageReadByIdStatement extends SharedSQLiteStatement {
    public MarkOfficialMessageReadByIdStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE official_message_table set msgRead = 1 where id =?";
        return _query;
    }
}
