/*
 * Creates common_use_zone_table during an upgrade, with the same layout a fresh install gets.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * OftenVisitZoneDb's auto-migration 1 to 2: version 2 adds common_use_zone_table, created as
 * OftenVisitZoneDb_Impl.createAllTables creates it.
 */
final class CreateCommonUseZoneTableMigration extends Migration {

    CreateCommonUseZoneTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps this step from failing when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `common_use_zone_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `forumId` INTEGER NOT NULL, `seeTimes` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
    }
}
