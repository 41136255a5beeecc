/*
 * Shared reusable statement that deletes every row of push_data, built against the shared database
 * object.
 */
package app.push.data;

import androidx.room.SharedSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

final class DeletePushDataStatement extends SharedSQLiteStatement {
    DeletePushDataStatement(DataCollectDB_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM push_data";
    }
}
