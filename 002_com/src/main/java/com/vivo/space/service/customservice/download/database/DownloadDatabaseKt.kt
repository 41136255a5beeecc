/*
 * Lazily builds one process-wide DownloadDatabase and keeps it in a private lateinit field.
 * getDatabase builds the Room database file "download.db" from the BaseApplication context on its
 * first call and returns the same object on every later call. A schema version change drops and
 * recreates the tables instead of migrating them. Create, destructive-migration and open events
 * are only logged.
 */
@file:JvmName("DownloadDatabaseKt")

package com.vivo.space.service.customservice.download.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils

private lateinit var instance: DownloadDatabase

fun getDatabase(): DownloadDatabase {
    // Locking on the class makes the isInitialized check and the assignment one step, so
    // concurrent first callers build only one database.
    synchronized(DownloadDatabase::class.java) {
        if (!::instance.isInitialized) {
            val application = BaseApplication.getInstance()
            // fallbackToDestructiveMigration means a missing migration path wipes the stored
            // download rows rather than throwing at open time.
            instance = Room.databaseBuilder(
                application,
                DownloadDatabase::class.java,
                "download.db"
            ).fallbackToDestructiveMigration()
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        LogUtils.debug("DownloadDatabase", "DownloadDatabase onCreate")
                    }

                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        LogUtils.debug(
                            "DownloadDatabase",
                            "DownloadDatabase onDestructiveMigration"
                        )
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        LogUtils.debug("DownloadDatabase", "DownloadDatabase onOpen")
                    }
                })
                .build()
        }
    }
    return instance
}
