/*
 * A shared Room statement that deletes every official_message_table row whose pushId equals the
 * single bound parameter.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class DeleteOfficialMessageByPushIdStatement extends SharedSQLiteStatement {
    DeleteOfficialMessageByPushIdStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM official_message_table where pushId =?";
    }
}
