/*
 * Provides Room with a shared update that zeroes only the unread manual-push counter of sessions
 * matched by one bound otherOpenId.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ResetManualPushCountStatement extends SharedSQLiteStatement {
    public ResetManualPushCountStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The automatic-push counter and the general unread count keep their values.
        return "UPDATE forum_session_table set officialUnReadManualPushMsgNum = 0 where otherOpenId = ?";
    }
}
