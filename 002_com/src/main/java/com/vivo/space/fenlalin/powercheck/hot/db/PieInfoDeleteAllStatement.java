/*
 * A shared Room statement that deletes every row of pie_48_part_info, takes no parameters, and is
 * compiled once and reused.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class PieInfoDeleteAllStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM pie_48_part_info";
    }

    public PieInfoDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
