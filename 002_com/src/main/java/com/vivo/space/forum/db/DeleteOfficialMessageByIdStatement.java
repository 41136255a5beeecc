/*
 * A shared Room statement that deletes the official_message_table row whose id equals the single
 * bound parameter.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class DeleteOfficialMessageByIdStatement extends SharedSQLiteStatement {
    DeleteOfficialMessageByIdStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM official_message_table where id =?";
    }
}
