/*
 * Shared statement that sets the reported value of push_data rows matching a pushId; index 1 is
 * the value, index 2 the pushId.
 */
package app.push.data;

import androidx.room.SharedSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

final class UpdateReportedStatement extends SharedSQLiteStatement {
    UpdateReportedStatement(DataCollectDB_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE push_data SET reported = ? WHERE pushId = ?";
    }
}
