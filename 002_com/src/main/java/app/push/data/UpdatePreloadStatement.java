/*
 * Shared statement setting the preload value of the push_data row with a given pushId; binding
 * index 1 is the value, index 2 the pushId.
 */
package app.push.data;

import androidx.room.SharedSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

final class UpdatePreloadStatement extends SharedSQLiteStatement {

    UpdatePreloadStatement(DataCollectDB_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE push_data SET preload = ? WHERE pushId = ?";
    }
}
