/*
 * Runs a prepared Room query against the database of an OfficialMessageDao_Impl and turns every
 * returned row into an OfficialMessage, collected in an untyped ArrayList. Column positions are
 * looked up by name once before the loop, so the query may select columns in any order but must
 * return all 23 names used here, or the lookup throws. The cursor is closed and the query released
 * in a finally block, so each instance runs its query once and gives it back to Room's pool
 * afterwards.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class OfficialMessageQueryCallable implements Callable {
    /**
     * Supplies the database through OfficialMessageDao_Impl.getDatabase at call time.
     */
    final OfficialMessageDao_Impl dao;
    /**
     * Owned by this callable from construction: call releases it, so the caller must not release
     * or reuse it.
     */
    final RoomSQLiteQuery query;

    OfficialMessageQueryCallable(OfficialMessageDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        RoomSQLiteQuery query = this.query;
        // False means the cursor is not copied into memory first, and the null cancellation signal
        // means the query cannot be stopped once started.
        Cursor cursor = DBUtil.query(OfficialMessageDao_Impl.getDatabase(dao), query, false, null);
        try {
            // Index lookups sit outside the loop so each name is resolved once per query, not once
            // per row.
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
            // Presized to the row count; an empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only text columns are checked with isNull and mapped to null; id, pushId,
                // msgReceiveTime and the integer columns are read directly as numbers.
                long id = cursor.getLong(columnIndexOrThrow);
                long pushId = cursor.getLong(columnIndexOrThrow2);
                String pushTitle = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String pushContent = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                int linkType = cursor.getInt(columnIndexOrThrow5);
                int msgClassType = cursor.getInt(columnIndexOrThrow6);
                int msgSkipType = cursor.getInt(columnIndexOrThrow7);
                String msgSkipTarget = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String myOpenId = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String officialOpenId = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String msgTitle = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                long msgReceiveTime = cursor.getLong(columnIndexOrThrow12);
                String msgDescription = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                String msgContent = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                int msgShow = cursor.getInt(columnIndexOrThrow15);
                int msgRead = cursor.getInt(columnIndexOrThrow16);
                String msgImgUrl = cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17);
                int pushSource = cursor.getInt(columnIndexOrThrow18);
                int notifyId = cursor.getInt(columnIndexOrThrow19);
                int extra1 = cursor.getInt(columnIndexOrThrow20);
                int extra2 = cursor.getInt(columnIndexOrThrow21);
                String extra3 = cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22);
                String extra4 = cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23);
                // Arguments are positional and must match the OfficialMessage constructor's order;
                // swapping same-typed neighbours such as linkType, msgClassType and msgSkipType
                // would still compile but store values in the wrong fields.
                arrayList.add(new OfficialMessage(
                    id, pushId, pushTitle, pushContent, linkType, msgClassType, msgSkipType,
                    msgSkipTarget, myOpenId, officialOpenId, msgTitle, msgReceiveTime,
                    msgDescription, msgContent, msgShow, msgRead, msgImgUrl, pushSource,
                    notifyId, extra1, extra2, extra3, extra4));
            }
            return arrayList;
        } finally {
            // Runs even when a column lookup or read throws, so neither the cursor nor the pooled
            // query is left open.
            cursor.close();
            query.release();
        }
    }
}
