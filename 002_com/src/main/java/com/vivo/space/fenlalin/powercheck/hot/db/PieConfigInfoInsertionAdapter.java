/*
 * Turns PieConfigInfo objects into INSERT OR REPLACE statements on pie_config_info. Room's
 * EntityInsertionAdapter calls bind once per entity and then executes the compiled statement.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class PieConfigInfoInsertionAdapter extends EntityInsertionAdapter<PieConfigInfo> {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, PieConfigInfo pieConfigInfo) {
        PieConfigInfo pieConfigInfo2 = pieConfigInfo;
        supportSQLiteStatement.bindLong(1, pieConfigInfo2.getId());
        // Each text slot is bound as SQL NULL when its getter returns null and as text otherwise.
        // Slots 2 to 4 follow the column order of createQuery.
        if (pieConfigInfo2.getConfigType() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, pieConfigInfo2.getConfigType());
        }
        if (pieConfigInfo2.getConfigKey() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, pieConfigInfo2.getConfigKey());
        }
        if (pieConfigInfo2.getConfigValue() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, pieConfigInfo2.getConfigValue());
        }
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL instead of 0, which lets the table choose the
        // key. A nonzero id that matches an existing row replaces that row.
        return "INSERT OR REPLACE INTO `pie_config_info` (`id`,`config_type`,`config_key`,`config_value`) VALUES (nullif(?, 0),?,?,?)";
    }

    public PieConfigInfoInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
