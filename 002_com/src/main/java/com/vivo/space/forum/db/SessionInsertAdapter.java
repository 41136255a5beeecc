/*
 * Maps a Session onto the 20 columns of forum_session_table for a Room insert that replaces any
 * existing row with a conflicting key. Nullable strings are written as SQL NULL, and int fields
 * are widened to long.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class SessionInsertAdapter extends EntityInsertionAdapter<Session> {
    public SessionInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // The nullif(?, 0) call stores a session id of 0 as NULL, so a new Session built with id 0
        // does not keep 0 as its id. Nonzero ids are written as given, and OR REPLACE then removes
        // any row they conflict with.
        return "INSERT OR REPLACE INTO `forum_session_table` (`id`,`myOpenId`,`otherOpenId`,`lastMsgId`,`unReadMsgNum`,`topFlag`,`blockStatus`,`updateTime`,`msgDraft`,`notifyPushTime`,`msgFailReason`,`lastOfficialPushMessageId`,`officialUnReadManualPushMsgNum`,`officialUnReadAutoPushMsgNum`,`officialSessionFlag`,`officialPushMessageFlag`,`reserved_field1`,`reserved_field2`,`reserved_field3`,`reserved_field4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder positions must match the column list one for one, so adding a column means
     * editing both the query and this method.
     */
    public final void bind(SupportSQLiteStatement stmt, Session value) {
        stmt.bindLong(1, value.getSessionId());
        // bindString does not take null, so each nullable string is checked first and bound with
        // bindNull instead.
        if (value.getMyOpenId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getMyOpenId());
        }
        if (value.getOtherOpenId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getOtherOpenId());
        }
        stmt.bindLong(4, value.getLastMsgId());
        stmt.bindLong(5, (long) value.getUnReadMsgNum());
        stmt.bindLong(6, (long) value.getTopFlag());
        stmt.bindLong(7, (long) value.getBlockStatus());
        stmt.bindLong(8, value.getUpdateTime());
        if (value.getMsgDraft() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getMsgDraft());
        }
        stmt.bindLong(10, value.getNotifyPushTime());
        stmt.bindLong(11, (long) value.getMsgFailReason());
        // Slot 12 fills lastOfficialPushMessageId, the column that the push-id update and delete
        // statements match on.
        stmt.bindLong(12, (long) value.getLastOfficialPushMessageId());
        stmt.bindLong(13, (long) value.getOfficialUnReadManualPushMsgNum());
        stmt.bindLong(14, (long) value.getOfficialUnReadAutoPushMsgNum());
        stmt.bindLong(15, (long) value.getOfficialSessionFlag());
        stmt.bindLong(16, (long) value.getOfficialPushMessageFlag());
        stmt.bindLong(17, (long) value.getReservedField1());
        stmt.bindLong(18, (long) value.getReservedField2());
        if (value.getReservedField3() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value.getReservedField3());
        }
        if (value.getReservedField4() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.getReservedField4());
        }
    }
}
