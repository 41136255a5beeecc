/*
 * Provides Room with a shared update that clears a session's unread count and notification push
 * time, matched on both open ids.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ResetSessionUnreadStatement extends SharedSQLiteStatement {
    public ResetSessionUnreadStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Arguments bind in order: first otherOpenId, then myOpenId. Only rows matching both have
        // their two fields set to 0.
        return "UPDATE forum_session_table set unReadMsgNum=0, notifyPushTime = 0 where otherOpenId=? and myOpenId=?";
    }
}
