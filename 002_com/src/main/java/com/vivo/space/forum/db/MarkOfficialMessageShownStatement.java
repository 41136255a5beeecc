/*
 * A shared Room statement that sets msgShow to 1 on the official_message_table row with the bound
 * id and leaves every other row unchanged.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class MarkOfficialMessageShownStatement extends SharedSQLiteStatement {
    MarkOfficialMessageShownStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE official_message_table set msgShow = 1 where id =?";
    }
}
