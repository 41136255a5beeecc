/*
 * Shared reusable statement that empties app_open_record; the DAO acquires it, runs it in a
 * transaction and releases it.
 */
package app.push.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class AppOpenRecordDeleteStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM app_open_record";
    }

    public AppOpenRecordDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
