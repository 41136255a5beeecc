/*
 * Defines the Room database that holds BehaviorRecord rows, with one lazily opened instance for
 * the whole process. getDatabase uses double-checked locking over a volatile field. The first
 * caller creates the database directory if it is missing, builds the database with destructive
 * migration and logging callbacks, and stores it. Later callers get the stored instance without
 * taking the lock. If building throws, the error is logged and null is returned. The field stays
 * empty, so a later call tries again.
 */
package com.vivo.space.lib.behavior.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vivo.space.lib.utils.LogUtils

/**
 * 行为数据抽象类
 */
@Database(entities = [BehaviorRecord::class], version = 1)
abstract class BehaviorDatabase : RoomDatabase() {
    /**
     * Room generates the implementation, and callers reach the records through this DAO.
     */
    abstract fun getBehaviorDao(): BehaviorDao

    companion object {
        private const val DB_NAME = "space_behavior.db"

        /**
         * Volatile, so a thread that reads the field outside the lock sees an instance fully
         * published by the thread that built it.
         */
        @Volatile
        private var instance: BehaviorDatabase? = null

        private fun getInstance(): BehaviorDatabase? {
            return instance
        }

        private fun setInstance(db: BehaviorDatabase) {
            instance = db
        }

        fun getDatabase(context: Context): BehaviorDatabase? {
            var db = getInstance()
            if (db == null) {
                // Locks on the companion object and reads the field again, so two threads that
                // both saw null build only one database.
                synchronized(this) {
                    db = getInstance()
                    if (db == null) {
                        try {
                            // The builder gets the application context, so the cached instance
                            // does not keep the caller's context alive.
                            val applicationContext = context.applicationContext
                            val dbFile = applicationContext.getDatabasePath(DB_NAME)
                            dbFile.parentFile?.let {
                                if (!it.exists()){
                                    // 创建目录
                                    it.mkdirs()
                                }
                            }
                            // With fallbackToDestructiveMigration, a schema version change that
                            // has no migration makes Room drop and recreate the tables, and all
                            // stored behaviour records are lost.
                            db = Room.databaseBuilder(
                                applicationContext,
                                BehaviorDatabase::class.java,
                                DB_NAME
                            )
                                .fallbackToDestructiveMigration()
                                .addCallback(object : Callback() {
                                    override fun onCreate(db: SupportSQLiteDatabase) {
                                        super.onCreate(db)
                                        LogUtils.logInfo(
                                            BehaviorDatabase::class.java.simpleName,
                                            "BehaviorDatabase onCreate"
                                        )
                                    }

                                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                                        super.onDestructiveMigration(db)
                                        LogUtils.logInfo(
                                            BehaviorDatabase::class.java.simpleName,
                                            "BehaviorDatabase onDestructiveMigration"
                                        )
                                    }

                                    override fun onOpen(db: SupportSQLiteDatabase) {
                                        super.onOpen(db)
                                        LogUtils.logInfo(
                                            BehaviorDatabase::class.java.simpleName,
                                            "BehaviorDatabase onOpen"
                                        )
                                    }

                                })
                                .build()
                            // build() has just assigned db, so the non-null assertion holds at
                            // this point.
                            setInstance(db!!)
                        } catch (e: Exception) {
                            LogUtils.logError(
                                BehaviorDatabase::class.java.simpleName,
                                "Failed to open BehaviorDatabase: ${e.message}"
                            )
                            return null
                        }
                    }
                }
            }
            return db
        }
    }
}
