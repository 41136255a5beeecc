/*
 * Reusable Room statement that deletes the msg_session_action row whose id equals its single bound
 * argument.
 */
package com.vivo.space.message.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteActionByIdStatement extends SharedSQLiteStatement {
    public DeleteActionByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM msg_session_action where id = ?";
    }
}
