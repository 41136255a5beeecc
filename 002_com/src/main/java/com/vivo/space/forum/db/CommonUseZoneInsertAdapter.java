/*
 * Binds a CommonUseZoneEntity to a Room insert into common_use_zone_table, which replaces any
 * existing row that has the same key.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class CommonUseZoneInsertAdapter extends EntityInsertionAdapter<CommonUseZoneEntity> {
    public CommonUseZoneInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // The nullif(?, 0) call turns an id of 0 into NULL before the insert. For example, id 0 is
        // written as NULL while id 7 is written as 7.
        return "INSERT OR REPLACE INTO `common_use_zone_table` (`id`,`forumId`,`seeTimes`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
    }

    /**
     * Slots 1 to 4 follow the column order in the query, and the int fields are widened to long.
     */
    public final void bind(SupportSQLiteStatement stmt, CommonUseZoneEntity value) {
        stmt.bindLong(1, (long) value.getId());
        stmt.bindLong(2, (long) value.getForumId());
        stmt.bindLong(3, (long) value.getSeeTimes());
        stmt.bindLong(4, value.getTimeStamp());
    }
}
