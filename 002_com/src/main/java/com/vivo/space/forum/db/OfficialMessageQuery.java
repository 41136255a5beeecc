/*
 * Loads at most one OfficialMessage from a prepared Room query, resolving every column by name and
 * building the object from the first row only. Text columns are null-checked; numeric columns are
 * read directly. The cursor and query are released in finally on every path.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class OfficialMessageQuery implements Callable<OfficialMessage> {
    final RoomSQLiteQuery query;
    final OfficialMessageDao_Impl dao;

    OfficialMessageQuery(OfficialMessageDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final OfficialMessage call() {
        OfficialMessage officialMessage;
        // The database comes from the DAO, and the cursor is used directly without copying or
        // cancellation support.
        RoomDatabase database = OfficialMessageDao_Impl.getDatabase(this.dao);
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
        try {
            // A missing column makes its lookup throw, which ends the call before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "pushId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "pushTitle");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "pushContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "linkType");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "msgClassType");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "msgSkipType");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "msgSkipTarget");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "myOpenId");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "officialOpenId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "msgTitle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "msgReceiveTime");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "msgDescription");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "msgContent");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "msgShow");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "msgRead");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "msgImgUrl");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "pushSource");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "notifyId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "extra1");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "extra2");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "extra3");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "extra4");
            // Only the first row is read; any further rows are ignored, and an empty result skips
            // construction entirely.
            if (cursor.moveToFirst()) {
                // Arguments follow the OfficialMessage constructor order: extra1 and extra2 are
                // read as ints while extra3 and extra4 are nullable strings, and pushSource and
                // notifyId are ints, so a column swap here would silently shift values.
                officialMessage = new OfficialMessage(cursor.getLong(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.getLong(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.getInt(columnIndexOrThrow15), cursor.getInt(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.getInt(columnIndexOrThrow18), cursor.getInt(columnIndexOrThrow19), cursor.getInt(columnIndexOrThrow20), cursor.getInt(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
            } else {
                // Callers receive null, not an exception, when nothing matches.
                officialMessage = null;
            }
            return officialMessage;
        } finally {
            // Closing here covers both the found and the empty case as well as any exception
            // thrown while building the object.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
