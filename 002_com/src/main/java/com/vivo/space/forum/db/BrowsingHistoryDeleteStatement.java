/*
 * Provides Room with a shared, reusable statement that deletes every row of the browsing-history
 * table, with no parameters and no filter.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class BrowsingHistoryDeleteStatement extends SharedSQLiteStatement {
    public BrowsingHistoryDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With no WHERE clause, each execution empties the whole table.
        return "DELETE FROM forum_browsing_content_history_table";
    }
}
