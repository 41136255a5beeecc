/*
 * Provides Room with a shared, reusable statement that deletes every row of the message table in
 * the personal-message database, taking no parameters.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class DeleteAllMessagesStatement extends SharedSQLiteStatement {
    DeleteAllMessagesStatement(PersonalMessageRoomDatabase_Impl personalMessageRoomDatabase_Impl) {
        super(personalMessageRoomDatabase_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With no WHERE clause, each execution removes all stored messages.
        return "DELETE FROM forum_message_table";
    }
}
