/*
 * Binds a Session into Room's UPDATE statement for the forum session table, writing all twenty
 * columns onto the row whose id equals the session's id. Nullable strings are bound as SQL NULL
 * when absent; every numeric field is bound as a long.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter<Session> {
    public SessionUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // SET writes id back to the same value it is matched on, so the key does not change. OR
        // ABORT makes a constraint violation abort the statement instead of being ignored.
        return "UPDATE OR ABORT `forum_session_table` SET `id` = ?,`myOpenId` = ?,`otherOpenId` = ?,`lastMsgId` = ?,`unReadMsgNum` = ?,`topFlag` = ?,`blockStatus` = ?,`updateTime` = ?,`msgDraft` = ?,`notifyPushTime` = ?,`msgFailReason` = ?,`lastOfficialPushMessageId` = ?,`officialUnReadManualPushMsgNum` = ?,`officialUnReadAutoPushMsgNum` = ?,`officialSessionFlag` = ?,`officialPushMessageFlag` = ?,`reserved_field1` = ?,`reserved_field2` = ?,`reserved_field3` = ?,`reserved_field4` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Session object) {
        Session session = object;
        statement.bindLong(1, session.getSessionId());
        // Each nullable text field, here and at indexes 9, 19 and 20, takes bindNull when null,
        // keeping null strings out of bindString.
        if (session.getMyOpenId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, session.getMyOpenId());
        }
        if (session.getOtherOpenId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, session.getOtherOpenId());
        }
        statement.bindLong(4, session.getLastMsgId());
        statement.bindLong(5, session.getUnReadMsgNum());
        statement.bindLong(6, session.getTopFlag());
        statement.bindLong(7, session.getBlockStatus());
        statement.bindLong(8, session.getUpdateTime());
        if (session.getMsgDraft() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, session.getMsgDraft());
        }
        statement.bindLong(10, session.getNotifyPushTime());
        // Placeholders 10 to 18 bind the int and long counters and flags in the same order as the
        // SET list; reordering either side would write values into the wrong columns.
        statement.bindLong(11, session.getMsgFailReason());
        statement.bindLong(12, session.getLastOfficialPushMessageId());
        statement.bindLong(13, session.getOfficialUnReadManualPushMsgNum());
        statement.bindLong(14, session.getOfficialUnReadAutoPushMsgNum());
        statement.bindLong(15, session.getOfficialSessionFlag());
        statement.bindLong(16, session.getOfficialPushMessageFlag());
        statement.bindLong(17, session.getReservedField1());
        statement.bindLong(18, session.getReservedField2());
        if (session.getReservedField3() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, session.getReservedField3());
        }
        if (session.getReservedField4() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, session.getReservedField4());
        }
        // The 21st placeholder is the WHERE key, bound to the same session id as placeholder 1; if
        // no row has that id, nothing is updated and the affected-row count is zero.
        statement.bindLong(21, session.getSessionId());
    }
}
