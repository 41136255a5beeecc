/*
 * A shared Room statement that sets checkStatus on every forum_message_table row whose fileMd5
 * matches, so all messages sharing a file change together.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class UpdateCheckStatusStatement extends SharedSQLiteStatement {
    UpdateCheckStatusStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update forum_message_table set checkStatus = ?  where fileMd5 =?";
    }
}
