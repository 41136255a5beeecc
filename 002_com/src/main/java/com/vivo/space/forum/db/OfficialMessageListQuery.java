/*
 * Executes a prepared Room query over official messages on call and builds one OfficialMessage per
 * result row, in the order the cursor returns them. Before reading rows it resolves 23 column
 * indexes by name. Each row then yields three longs, nine ints and eleven nullable strings, which
 * go straight to the constructor. The DAO passed in provides the database. A finally block closes
 * the cursor and releases the query whether or not mapping succeeds.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance holds a single query. That query is released at the end of call, so the instance
 * should not be called twice.
 */
final class OfficialMessageListQuery implements Callable<List<OfficialMessage>> {
    final RoomSQLiteQuery roomSQLiteQuery;
    final OfficialMessageDao_Impl dao;

    OfficialMessageListQuery(OfficialMessageDao_Impl offi, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = offi;
        this.roomSQLiteQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<OfficialMessage> call() {
        // Passing false avoids an in-memory copy of the cursor, and passing null leaves the query
        // without a cancellation signal.
        Cursor query = DBUtil.query(OfficialMessageDao_Impl.getDatabase(this.dao), this.roomSQLiteQuery, false, null);
        try {
            // Looking up indexes by name makes the mapping independent of column order in the
            // SELECT. Any of the 23 names being absent throws IllegalArgumentException before the
            // loop starts.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "pushId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "pushTitle");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "pushContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "linkType");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "msgClassType");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "msgSkipType");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "msgSkipTarget");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "myOpenId");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "officialOpenId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "msgTitle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "msgReceiveTime");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "msgDescription");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "msgContent");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "msgShow");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "msgRead");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "msgImgUrl");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "pushSource");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "notifyId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "extra1");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "extra2");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "extra3");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "extra4");
            // Capacity comes from getCount, so the list does not regrow while filling. Zero rows
            // returns an empty list rather than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The three long columns are id, pushId and msgReceiveTime. The remaining nine
                // numeric columns fit in int.
                long id = query.getLong(columnIndexOrThrow);
                long pushId = query.getLong(columnIndexOrThrow2);
                // Text columns are tested with isNull before getString, so SQL NULL becomes Java
                // null for all eleven of them.
                String pushTitle = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String pushContent = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                int linkType = query.getInt(columnIndexOrThrow5);
                int msgClassType = query.getInt(columnIndexOrThrow6);
                int msgSkipType = query.getInt(columnIndexOrThrow7);
                String msgSkipTarget = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                String myOpenId = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String officialOpenId = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String msgTitle = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                long msgReceiveTime = query.getLong(columnIndexOrThrow12);
                String msgDescription = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String msgContent = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                // Numeric columns such as msgShow and msgRead have no null check and go into
                // primitive ints.
                int msgShow = query.getInt(columnIndexOrThrow15);
                int msgRead = query.getInt(columnIndexOrThrow16);
                String msgImgUrl = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                int pushSource = query.getInt(columnIndexOrThrow18);
                int notifyId = query.getInt(columnIndexOrThrow19);
                int extra1 = query.getInt(columnIndexOrThrow20);
                int extra2 = query.getInt(columnIndexOrThrow21);
                String extra3 = query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22);
                String extra4 = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                // Constructor arguments run in the same sequence as the index lookups, id first
                // and extra4 last. Values of the same type would land in the wrong field without
                // any error if the two orders drifted apart, for example linkType and
                // msgClassType.
                arrayList.add(new OfficialMessage(id, pushId, pushTitle, pushContent, linkType, msgClassType, msgSkipType, msgSkipTarget, myOpenId, officialOpenId, msgTitle, msgReceiveTime, msgDescription, msgContent, msgShow, msgRead, msgImgUrl, pushSource, notifyId, extra1, extra2, extra3, extra4));
            }
            return arrayList;
        } finally {
            query.close();
            // Both steps sit in finally, so the cursor is closed and the query released even when
            // mapping a row throws.
            this.roomSQLiteQuery.release();
        }
    }
}
