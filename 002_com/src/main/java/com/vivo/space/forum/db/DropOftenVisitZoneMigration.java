/*
 * Upgrades the database from version 2 to 3 by dropping one table, then passes the database to the
 * migration spec's post-migrate hook.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * OftenVisitZoneDb's auto-migration 2 to 3 with the spec OftenVisitZoneDb.Migration2to3, whose
 * DeleteTable drops often_visit_zone.
 */
final class DropOftenVisitZoneMigration extends Migration {
    private final AutoMigrationSpec callback = new OftenVisitZoneDb.Migration2to3();

    DropOftenVisitZoneMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE `often_visit_zone`");
        // Runs after the drop, so the spec sees the schema in its version 3 state.
        callback.onPostMigrate(db);
    }
}
