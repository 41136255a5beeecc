/*
 * Binds a CommonUseZoneEntity to a Room update of common_use_zone_table that overwrites all four
 * columns of the row matched by id.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class CommonUseZoneUpdateAdapter extends EntityDeletionOrUpdateAdapter<CommonUseZoneEntity> {
    public CommonUseZoneUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement instead of replacing other
        // rows.
        return "UPDATE OR ABORT `common_use_zone_table` SET `id` = ?,`forumId` = ?,`seeTimes` = ?,`timestamp` = ? WHERE `id` = ?";
    }

    public final void bind(SupportSQLiteStatement stmt, CommonUseZoneEntity value) {
        stmt.bindLong(1, (long) value.getId());
        stmt.bindLong(2, (long) value.getForumId());
        stmt.bindLong(3, (long) value.getSeeTimes());
        stmt.bindLong(4, value.getTimeStamp());
        // The fifth slot is the WHERE key and reuses the entity's own id, so the row is matched by
        // the same id that is written in slot 1.
        stmt.bindLong(5, (long) value.getId());
    }
}
