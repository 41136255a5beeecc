/*
 * Reusable update clearing every unread counter and notifyPushTime on sessions of the bound
 * myOpenId or empty myOpenId; rows whose three counters are already zero are skipped.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ResetUnreadCountsStatement extends SharedSQLiteStatement {
    public ResetUnreadCountsStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "UPDATE forum_session_table set unReadMsgNum = 0, notifyPushTime = 0, officialUnReadManualPushMsgNum = 0, officialUnReadAutoPushMsgNum = 0 where (myOpenId=? or myOpenId='') and (unReadMsgNum > 0 or officialUnReadManualPushMsgNum > 0 or officialUnReadAutoPushMsgNum > 0)";
        return _query;
    }
}
