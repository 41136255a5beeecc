/*
 * Runs a prepared Room query against the personal-message database and turns each result row into
 * a Message, attaching a PicMessage only when the row carries picture data. Column positions are
 * first looked up by name, so the SELECT may list its columns in any order, but it must include
 * all 29 of them. The owning DAO supplies the database. The query object is released when the call
 * ends, so each instance serves a single run.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class MessageListQuery2 implements Callable<List<Message>> {
    /**
     * DAO whose database the query runs against; only read, through
     * PersonalMessageDaoImpl.getDatabase, when call starts.
     */
    final PersonalMessageDaoImpl owner;
    /**
     * Prepared SQL with its arguments already bound; call releases it in the finally block.
     */
    final RoomSQLiteQuery query;

    MessageListQuery2(PersonalMessageDaoImpl personalMessageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = personalMessageDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<Message> call() {
        String string;
        // The database is fetched at call time, not at construction, so the query runs on whatever
        // thread invokes call.
        RoomDatabase database = PersonalMessageDaoImpl.getDatabase(this.owner);
        // The false argument asks DBUtil not to copy the cursor, so rows are read straight from
        // the live database cursor.
        Cursor query = DBUtil.query(database, this.query, false, null);
        try {
            // Each lookup throws if the named column is absent from the result, so a SELECT that
            // leaves out any of the 29 columns fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fromUser");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "toUser");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "serverMsgId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "clientMsgID");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "msgContent");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "readStatus");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "sendStatus");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "messageCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field1");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field2");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field3");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "reserved_field4");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "fileMd5");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "thumbUrl");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "originUrl");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "compressUrl");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "checkStatus");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "isOrigin");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "isCompressSaved");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "isOriginSaved");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "originHeight");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "originWidth");
            // Sizing the list to the row count avoids regrowth; an empty result gives an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Text columns keep SQL NULL as Java null through the isNull check, while integer
                // columns are read with getInt or getLong directly.
                long j = query.getLong(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                long j2 = query.getLong(columnIndexOrThrow4);
                int i2 = query.getInt(columnIndexOrThrow5);
                long j3 = query.getLong(columnIndexOrThrow6);
                String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string5 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                int i3 = query.getInt(columnIndexOrThrow9);
                int i4 = query.getInt(columnIndexOrThrow10);
                int i5 = query.getInt(columnIndexOrThrow11);
                int i6 = query.getInt(columnIndexOrThrow12);
                // reserved_field1 and reserved_field2 are read as ints, while reserved_field3 and
                // reserved_field4 are read as nullable strings.
                int i7 = query.getInt(columnIndexOrThrow13);
                int i8 = query.getInt(columnIndexOrThrow14);
                String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                if (query.isNull(columnIndexOrThrow16)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow16);
                }
                // The picture part is absent only when every one of its columns is null
                PicMessage picMessage = (query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29)) ? null : new PicMessage(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19), query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21), query.getInt(columnIndexOrThrow22), query.getInt(columnIndexOrThrow23), query.getInt(columnIndexOrThrow24), query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0, query.getInt(columnIndexOrThrow27) != 0, query.getInt(columnIndexOrThrow28), query.getInt(columnIndexOrThrow29));
                // The constructor takes picMessage after sendStatus and before messageCode, so
                // argument order differs from column order. For example, messageCode (i6) follows
                // picMessage here even though its column comes before the picture columns. Inside
                // PicMessage, the isOrigin, isCompressSaved and isOriginSaved flags are true for
                // any nonzero stored value.
                Message message = new Message(j, string2, string3, j2, i2, j3, string4, string5, i3, i4, i5, picMessage, i6, i7, i8, string6, string);
                arrayList.add(message);
            }
            return arrayList;
        } finally {
            // Closing the cursor first and then releasing the query runs even when a column lookup
            // throws, so neither the cursor nor the pooled query is held after call returns.
            query.close();
            this.query.release();
        }
    }
}
