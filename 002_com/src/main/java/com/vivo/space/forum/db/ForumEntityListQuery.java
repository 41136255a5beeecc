/*
 * Runs a prepared Room query and maps every row into a SelectContactEntity, returning them in
 * cursor order. An empty result gives an empty list, not null. The cursor and query are closed and
 * released in the finally block, even when a row fails to map.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class ForumEntityListQuery implements Callable<List<SelectContactEntity>> {
    final RoomSQLiteQuery roomSQLiteQuery;
    final SelectContactDaoImpl dao;

    ForumEntityListQuery(SelectContactDaoImpl selectContactDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = selectContactDaoImpl;
        this.roomSQLiteQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<SelectContactEntity> call() {
        Integer column6;
        Cursor query = DBUtil.query(SelectContactDaoImpl.getDatabase(this.dao), this.roomSQLiteQuery, false, null);
        try {
            // Sizing the list by getCount avoids regrowth while rows are copied.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Columns are read by position 0 to 8, not by name. The SELECT list must keep
                // exactly this order and these types to match the constructor.
                int column0 = query.getInt(0);
                String column1 = query.isNull(1) ? null : query.getString(1);
                String column2 = query.isNull(2) ? null : query.getString(2);
                String column3 = query.isNull(3) ? null : query.getString(3);
                int column4 = query.getInt(4);
                long column5 = query.getLong(5);
                // Column 6 is the only numeric column that keeps SQL NULL, as a null Integer.
                // Columns 0, 4 and 5 are read as primitives with no null check.
                if (query.isNull(6)) {
                    column6 = null;
                } else {
                    column6 = Integer.valueOf(query.getInt(6));
                }
                arrayList.add(new SelectContactEntity(column0, column1, column2, column3, column4, column5, column6, query.isNull(7) ? null : query.getString(7), query.isNull(8) ? null : query.getString(8)));
            }
            return arrayList;
        } finally {
            query.close();
            this.roomSQLiteQuery.release();
        }
    }
}
