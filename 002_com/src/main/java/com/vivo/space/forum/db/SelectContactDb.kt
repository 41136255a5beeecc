/*
 * Defines the Room database that stores SelectContactEntity rows, now at schema version 2 with an
 * automatic migration from version 1, and exposes its DAO. One lazily created instance per process
 * is kept behind double-checked locking.
 */
package com.vivo.space.forum.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.vivo.space.lib.base.BaseApplication

@Database(entities = [SelectContactEntity::class], version = 2,autoMigrations=[AutoMigration(from = 1, to = 2)])
abstract class SelectContactDb : RoomDatabase() {
     abstract fun getContactDao(): SearchContactDao

    companion object Provider2 {
        @Volatile
        private var instance: SelectContactDb? = null
        fun getDatabase(application: BaseApplication): SelectContactDb {
            // The unsynchronized check skips locking once the instance exists. The elvis check
            // inside the lock stops two racing threads from both building a database. For upgrades
            // with no migration path, fallbackToDestructiveMigration drops the existing data and
            // rebuilds the tables.
            if(instance == null){
                synchronized(this){
                    instance = instance ?: Room.databaseBuilder(application.applicationContext, SelectContactDb::class.java, "selContact.db")
                        .fallbackToDestructiveMigration().build()
                }
            }
            return instance!!
        }
    }
}
