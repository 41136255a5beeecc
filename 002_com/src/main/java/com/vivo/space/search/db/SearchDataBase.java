package com.vivo.space.search.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import searchhistory.SearchHistoryEntity;

/**
 * The search screen's own database ("search.db"): the words searched for. Version 2 keeps the time
 * of each word's latest search, which is how the history is ordered.
 */
@Database(entities = {SearchHistoryEntity.class}, version = 2, exportSchema = false)
public abstract class SearchDataBase extends RoomDatabase {

    /** Version 1 kept only the words; their time starts at 0 (oldest). */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `search_history` ADD COLUMN `search_time` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public abstract SearchHistoryDao searchHistoryDao();
}
