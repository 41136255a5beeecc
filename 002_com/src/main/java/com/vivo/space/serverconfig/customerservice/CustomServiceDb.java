/*
 * Declares the Room database at schema version 2, holding a single custom_service entity and
 * exposing its DAO. The 1-to-2 migration discards the old table and recreates it empty.
 */
package com.vivo.space.serverconfig.customerservice;

import android.database.SQLException;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.vivo.space.lib.utils.LogUtils;

import app.customservice2.CustomServiceDao;
import app.customservice2.CustomServiceEntity;

@Database(entities = {CustomServiceEntity.class}, version = 2, exportSchema = false)
public abstract class CustomServiceDb extends RoomDatabase {

    public abstract CustomServiceDao customServiceDao();

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // Dropping the table loses every stored row on upgrade; the data must be fetched
                // again afterwards.
                database.execSQL("DROP TABLE custom_service");
                database.execSQL("CREATE TABLE custom_service(_id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                        "endtime Text, keys Text, starttime Text, canskip INTEGER not null)");
            } catch (SQLException e) {
                // A SQL failure is only logged, so the migration returns normally and Room's
                // schema check decides whether the open succeeds.
                LogUtils.e("CustomDataBase", "database Migration SQLException e" + e.getMessage());
            }
        }
    };
}
