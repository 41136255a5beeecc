/*
 * Runs a prepared Room query for personal messages and maps every result row, in cursor order, to
 * a Message. Column positions are looked up once by name before the loop. Each row's scalar
 * columns are read, the picture columns are folded into an optional PicMessage, and everything is
 * handed to the Message constructor. The finally block closes the cursor and releases the query
 * whether mapping succeeds or throws.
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

final class MessageListQuery implements Callable<List<Message>> {
    /**
     * The prepared statement with its arguments already bound; call() releases it, so each
     * instance serves a single run.
     */
    final RoomSQLiteQuery query;
    /**
     * Only used to reach the RoomDatabase through the static getDatabase accessor.
     */
    final PersonalMessageDaoImpl dao;

    MessageListQuery(PersonalMessageDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns an empty list, never null, when the query matches no rows.
     */
    @Override
    public final List<Message> call() {
        RoomDatabase database = PersonalMessageDaoImpl.getDatabase(this.dao);
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The false argument asks DBUtil not to copy the cursor, and null passes no cancellation
        // signal, so rows are read straight from the live cursor.
        Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
        try {
            // Each lookup throws if the named column is absent, so a result set missing any of
            // these 29 columns fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "fromUser");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "toUser");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "serverMsgId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "clientMsgID");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "msgContent");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "sendStatus");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "messageCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field1");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field2");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field3");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "reserved_field4");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMd5");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "originUrl");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "compressUrl");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "checkStatus");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "isOrigin");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "isCompressSaved");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginSaved");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "originHeight");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "originWidth");
            // Pre-sizing with the row count avoids growth while adding; a count of zero simply
            // gives an empty list.
            ArrayList<Message> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Numeric columns such as id, timeStamp and serverMsgId are read without a null
                // check, while text columns go through isNull so a SQL NULL stays a Java null.
                long id = cursor.getLong(columnIndexOrThrow);
                String fromUser;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    fromUser = null;
                } else {
                    fromUser = cursor.getString(columnIndexOrThrow2);
                }
                String toUser;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    toUser = null;
                } else {
                    toUser = cursor.getString(columnIndexOrThrow3);
                }
                long timeStamp = cursor.getLong(columnIndexOrThrow4);
                int type = cursor.getInt(columnIndexOrThrow5);
                long serverMsgId = cursor.getLong(columnIndexOrThrow6);
                String clientMsgId;
                if (cursor.isNull(columnIndexOrThrow7)) {
                    clientMsgId = null;
                } else {
                    clientMsgId = cursor.getString(columnIndexOrThrow7);
                }
                String msgContent;
                if (cursor.isNull(columnIndexOrThrow8)) {
                    msgContent = null;
                } else {
                    msgContent = cursor.getString(columnIndexOrThrow8);
                }
                int status = cursor.getInt(columnIndexOrThrow9);
                int readStatus = cursor.getInt(columnIndexOrThrow10);
                int sendStatus = cursor.getInt(columnIndexOrThrow11);
                int messageCode = cursor.getInt(columnIndexOrThrow12);
                // The first two reserved fields are ints and the last two are nullable strings,
                // matching the Message constructor's parameter types.
                int reservedField1 = cursor.getInt(columnIndexOrThrow13);
                int reservedField2 = cursor.getInt(columnIndexOrThrow14);
                String reservedField3;
                if (cursor.isNull(columnIndexOrThrow15)) {
                    reservedField3 = null;
                } else {
                    reservedField3 = cursor.getString(columnIndexOrThrow15);
                }
                String reservedField4;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    reservedField4 = null;
                } else {
                    reservedField4 = cursor.getString(columnIndexOrThrow16);
                }
                // The embedded picture is only built when at least one of its columns is set
                PicMessage picMessage;
                // For example, a plain text row with all thirteen picture columns NULL yields
                // picMessage null, while a row with only thumbUrl set yields a PicMessage whose
                // other strings are null.
                if (!cursor.isNull(columnIndexOrThrow17) || !cursor.isNull(columnIndexOrThrow18) || !cursor.isNull(columnIndexOrThrow19) || !cursor.isNull(columnIndexOrThrow20) || !cursor.isNull(columnIndexOrThrow21) || !cursor.isNull(columnIndexOrThrow22) || !cursor.isNull(columnIndexOrThrow23) || !cursor.isNull(columnIndexOrThrow24) || !cursor.isNull(columnIndexOrThrow25) || !cursor.isNull(columnIndexOrThrow26) || !cursor.isNull(columnIndexOrThrow27) || !cursor.isNull(columnIndexOrThrow28) || !cursor.isNull(columnIndexOrThrow29)) {
                    // The three flags isOrigin, isCompressSaved and isOriginSaved are stored as
                    // integers and become true for any non-zero value, so 1 or 2 gives true and
                    // only 0 gives false.
                    picMessage = new PicMessage(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.getInt(columnIndexOrThrow22), cursor.getInt(columnIndexOrThrow23), cursor.getInt(columnIndexOrThrow24), cursor.getInt(columnIndexOrThrow25) != 0, cursor.getInt(columnIndexOrThrow26) != 0, cursor.getInt(columnIndexOrThrow27) != 0, cursor.getInt(columnIndexOrThrow28), cursor.getInt(columnIndexOrThrow29));
                } else {
                    picMessage = null;
                }
                // Argument order must match the Message constructor exactly; picMessage sits
                // between sendStatus and messageCode, not beside the other picture columns.
                arrayList.add(new Message(id, fromUser, toUser, timeStamp, type, serverMsgId, clientMsgId, msgContent, status, readStatus, sendStatus, picMessage, messageCode, reservedField1, reservedField2, reservedField3, reservedField4));
            }
            return arrayList;
        } finally {
            // Closing and releasing in finally keeps the cursor from leaking even when a column
            // lookup or a constructor throws.
            cursor.close();
            // Release hands the statement back to Room, so calling call() again on this instance
            // would reuse a released query.
            roomSQLiteQuery.release();
        }
    }
}
