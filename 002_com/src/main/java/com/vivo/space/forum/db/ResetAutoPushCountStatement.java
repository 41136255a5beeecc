/*
 * Provides Room with a shared update that zeroes a session's unread automatic-push and manual-push
 * counters, for the session matched by one bound otherOpenId.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ResetAutoPushCountStatement extends SharedSQLiteStatement {
    public ResetAutoPushCountStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Despite the class name, both counters are set to 0; to clear only the manual one, use
        // ResetManualPushCountStatement.
        return "UPDATE forum_session_table set officialUnReadAutoPushMsgNum = 0, officialUnReadManualPushMsgNum = 0 where otherOpenId = ?";
    }
}
