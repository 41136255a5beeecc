package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * SelectContactDb's auto-migration 1 to 2: the columns that SelectContactDb_Impl creates with a
 * default value (the designation icon and name, the vivo number) are the ones version 2 adds.
 */
final class SearchSelectContactMigration extends Migration {

    SearchSelectContactMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `search_selectContact` ADD COLUMN `_designationTypeIcon` INTEGER DEFAULT null");
        db.execSQL("ALTER TABLE `search_selectContact` ADD COLUMN `_designationName` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `search_selectContact` ADD COLUMN `_vivoNum` TEXT NOT NULL DEFAULT ''");
    }
}
