/*
 * Declares the Room database that holds the common-use zone table and hands out one shared
 * instance. Automatic migrations reach schema version 3, and the step from 2 to 3 also drops the
 * older often_visit_zone table.
 */
package com.vivo.space.forum.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteTable
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec

@Database(
    entities = [CommonUseZoneEntity::class], autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3, spec = OftenVisitZoneDb.Migration2to3::class)],
    version = 3
)
abstract class OftenVisitZoneDb : RoomDatabase() {
    abstract val zoneDao: OftenVisitZoneDao

    @DeleteTable(tableName = "often_visit_zone")
    class Migration2to3 : AutoMigrationSpec

    companion object {
        @Volatile
        private var INSTANCE: OftenVisitZoneDb? = null

        /** Builds the database on first use; later calls return the same instance. */
        @JvmStatic
        fun getDataBase(context: Context): OftenVisitZoneDb = INSTANCE ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two databases. The application context keeps the singleton from
            // holding on to the caller's context.
            INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                OftenVisitZoneDb::class.java,
                "often_visit_zone_database"
            ).build().also { INSTANCE = it }
        }
    }
}
