/*
 * Supplies the SQL that deletes every row of pie_config_info, as a SharedSQLiteStatement that Room
 * compiles once and reuses between acquire and release.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class PieConfigInfoDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM pie_config_info";
    }

    public PieConfigInfoDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
