/*
 * A shared Room statement that changes lastOfficialPushMessageId from an old value (parameter 2)
 * to a new value (parameter 1) in every session holding the old one.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class UpdateLastOfficialPushIdStatement extends SharedSQLiteStatement {
    UpdateLastOfficialPushIdStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE forum_session_table set lastOfficialPushMessageId =? where lastOfficialPushMessageId =?";
    }
}
