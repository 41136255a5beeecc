/*
 * Declares the Room database that holds the Pie48PartInfo and PieConfigInfo tables at schema
 * version 1, and exposes its two DAOs. It hands out a single instance per process, built lazily.
 */
package com.vivo.space.fenlalin.powercheck.hot.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Pie48PartInfo::class, PieConfigInfo::class],
    version = 1
)
abstract class PieDataDb : RoomDatabase() {
    abstract fun pieInfoDao(): PieInfoDao
    abstract fun pieConfigDao(): PieConfigDao

    companion object Companion {
        @Volatile
        private var database: PieDataDb? = null

        /**
         * The one "PieDataDb.db" of the process; PieDatabaseManager attaches the same file to the
         * phone's PIE databases by that name.
         */
        @JvmStatic
        fun getDatabase(context: Context): PieDataDb {
            // This is double-checked locking on the volatile field. The second null test inside
            // synchronized stops two threads from building two instances.
            return database ?: synchronized(this) {
                database ?: Room.databaseBuilder(context.applicationContext, PieDataDb::class.java, "PieDataDb.db")
                    .addCallback(PieDataDbCallback())
                    .build()
                    .also { database = it }
            }
        }
    }
}
