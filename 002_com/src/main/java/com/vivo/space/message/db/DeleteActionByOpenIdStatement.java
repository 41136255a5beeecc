/*
 * Reusable Room statement deleting every msg_session_action row whose openId equals its one bound
 * argument; DeleteEmptyOpenIdCallable binds it to the empty string.
 */
package com.vivo.space.message.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteActionByOpenIdStatement extends SharedSQLiteStatement {
    public DeleteActionByOpenIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM msg_session_action where openId == ?";
    }
}
