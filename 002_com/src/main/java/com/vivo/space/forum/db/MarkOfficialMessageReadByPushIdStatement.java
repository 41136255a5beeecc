/*
 * Reusable update setting msgRead to 1 on every official_message_table row whose pushId equals the
 * one bound argument, already-read rows included.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MarkOfficialMessageReadByPushIdStatement extends SharedSQLiteStatement {
    public MarkOfficialMessageReadByPushIdStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE official_message_table set msgRead = 1 where pushId =?";
        return _query;
    }
}
