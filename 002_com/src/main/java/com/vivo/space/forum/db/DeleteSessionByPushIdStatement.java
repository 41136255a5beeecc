/*
 * A shared Room statement that deletes every forum_session_table row whose
 * lastOfficialPushMessageId equals the bound value, whether that matches none, one or many rows.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class DeleteSessionByPushIdStatement extends SharedSQLiteStatement {
    DeleteSessionByPushIdStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM forum_session_table where lastOfficialPushMessageId =?";
    }
}
