/*
 * A shared Room statement that sets blockStatus for sessions matching the bound otherOpenId and
 * myOpenId, with the new status bound as parameter 1.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class UpdateBlockStatusStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE forum_session_table set blockStatus = ? where otherOpenId = ? and myOpenId=? ";
    }

    public UpdateBlockStatusStatement(RoomDatabase __db) {
        super(__db);
    }
}
