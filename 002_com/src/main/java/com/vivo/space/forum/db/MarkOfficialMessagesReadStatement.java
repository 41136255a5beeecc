/*
 * A shared Room statement that sets msgRead to 1 on official messages for the bound myOpenId, and
 * also on rows stored with an empty myOpenId.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MarkOfficialMessagesReadStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE official_message_table set msgRead = 1 where  (myOpenId=? or myOpenId='')";
    }

    public MarkOfficialMessagesReadStatement(RoomDatabase __db) {
        super(__db);
    }
}
