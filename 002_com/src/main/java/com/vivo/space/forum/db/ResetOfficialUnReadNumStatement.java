/*
 * A shared Room statement that sets both unread push counts to zero for sessions with the bound
 * otherOpenId, owned by the bound myOpenId or by an empty myOpenId.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ResetOfficialUnReadNumStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Parameter 1 is otherOpenId and parameter 2 is myOpenId, which is the reverse of the
        // order used by the decrement statements.
        return "UPDATE forum_session_table set officialUnReadAutoPushMsgNum = 0, officialUnReadManualPushMsgNum = 0 where otherOpenId = ? and (myOpenId=? or  myOpenId='')";
    }

    public ResetOfficialUnReadNumStatement(RoomDatabase __db) {
        super(__db);
    }
}
