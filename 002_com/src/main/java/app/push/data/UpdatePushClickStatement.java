/*
 * Shared statement recording a click on a push_data row: binding 1 is the click time, 2 the recent
 * app-open count, 3 the update time, 4 the pushId to match.
 */
package app.push.data;

import androidx.room.SharedSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

final class UpdatePushClickStatement extends SharedSQLiteStatement {
    UpdatePushClickStatement(DataCollectDB_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE push_data SET pushClickTime = ? , appOpenTimesRecent = ? , updateTime = ? WHERE pushId = ?";
    }
}
