package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class MarkAllOfficialMessagesReadStatement extends SharedSQLiteStatement {
    MarkAllOfficialMessagesReadStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE official_message_table set msgRead = 1 where msgRead = 0";
    }
}
