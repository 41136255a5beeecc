/*
 * Runs a prepared Room query against the official-message database and builds an OfficialMessage
 * from each result row. Values are read at fixed positions 0 to 22, so the SELECT must return
 * exactly this column order. The DAO supplies the database, and the query is released after a
 * single run.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class OfficialMessageListQuery2 implements Callable<List<OfficialMessage>> {
    final OfficialMessageDao_Impl owner;
    final RoomSQLiteQuery query;

    OfficialMessageListQuery2(OfficialMessageDao_Impl officialMessageDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = officialMessageDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<OfficialMessage> call() {
        // The database comes from the owning DAO each time call runs.
        RoomDatabase database = OfficialMessageDao_Impl.getDatabase(this.owner);
        // Passing false tells DBUtil not to copy the cursor, so rows are read straight from the
        // database cursor.
        Cursor query = DBUtil.query(database, this.query, false, null);
        try {
            // Columns are read by their fixed position in the result
            ArrayList arrayList = new ArrayList(query.getCount());
            // The list is sized to the row count; with no rows the loop is skipped and an empty
            // list is returned.
            while (query.moveToNext()) {
                // Positions 0, 1 and 11 are longs; positions 4 to 6, 14, 15 and 17 to 20 are ints;
                // every other position is a nullable string.
                long j = query.getLong(0);
                long j2 = query.getLong(1);
                String string = query.isNull(2) ? null : query.getString(2);
                String string2 = query.isNull(3) ? null : query.getString(3);
                int i2 = query.getInt(4);
                int i3 = query.getInt(5);
                int i4 = query.getInt(6);
                String string3 = query.isNull(7) ? null : query.getString(7);
                String string4 = query.isNull(8) ? null : query.getString(8);
                String string5 = query.isNull(9) ? null : query.getString(9);
                String string6 = query.isNull(10) ? null : query.getString(10);
                long j3 = query.getLong(11);
                String string7 = query.isNull(12) ? null : query.getString(12);
                String string8 = query.isNull(13) ? null : query.getString(13);
                int i5 = query.getInt(14);
                int i6 = query.getInt(15);
                String string9 = query.isNull(16) ? null : query.getString(16);
                int i7 = query.getInt(17);
                int i8 = query.getInt(18);
                int i9 = query.getInt(19);
                int i10 = query.getInt(20);
                String string10 = query.isNull(21) ? null : query.getString(21);
                String string11 = query.isNull(22) ? null : query.getString(22);
                // The 23 values are passed in column-position order, so adding or reordering a
                // selected column shifts every later argument.
                arrayList.add(new OfficialMessage(j, j2, string, string2, i2, i3, i4, string3, string4, string5, string6, j3, string7, string8, i5, i6, string9, i7, i8, i9, i10, string10, string11));
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are freed on every path, including when a read
            // throws.
            query.close();
            this.query.release();
        }
    }
}
