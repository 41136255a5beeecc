/*
 * Reusable update that flags unread official messages as read (msgRead 0 to 1) for the bound
 * myOpenId and also for rows with empty myOpenId.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MarkAllOfficialMessagesReadStatement extends SharedSQLiteStatement {
    public MarkAllOfficialMessagesReadStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE official_message_table set msgRead = 1 where msgRead = 0 and (myOpenId=? or myOpenId='')";
        return _query;
    }
}
