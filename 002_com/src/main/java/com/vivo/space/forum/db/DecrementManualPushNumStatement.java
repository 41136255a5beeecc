/*
 * A shared Room statement that lowers the unread manual-push count by one for a session, keyed
 * first by myOpenId and then by otherOpenId.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DecrementManualPushNumStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // The > 0 guard keeps the count from going below zero, so a row whose count is already 0
        // is left unchanged.
        return "UPDATE forum_session_table set officialUnReadManualPushMsgNum = officialUnReadManualPushMsgNum - 1 where myOpenId=? and otherOpenId=? and officialUnReadManualPushMsgNum > 0";
    }

    public DecrementManualPushNumStatement(RoomDatabase __db) {
        super(__db);
    }
}
