/*
 * Room database holding the PushDataEntity and AppOpenEntity tables in data_collect.db, shared as
 * one process-wide instance. Callers get it through getDatabase and then use its two DAO getters.
 * The first call builds the database from the application context.
 */
package com.vivo.space.component.datacollect

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.push.data.AppOpenEntity
import app.push.data.AppOpenRecordDao
import app.push.data.PushDataDao
import app.push.data.PushDataEntity

import com.vivo.space.lib.base.BaseApplication

@Database(entities = [PushDataEntity::class, AppOpenEntity::class], version = 1, exportSchema = false)
abstract class DataCollectDB : RoomDatabase() {

    abstract fun getCollectDao(): PushDataDao
    abstract fun getDataDao(): AppOpenRecordDao

    companion object {
        @Volatile // 这个属性修饰符是确保这个变量不会存在缓存，而是直接在主存中取值，防止数据变化不可见的问题
        private var instance: DataCollectDB? = null

        fun getDatabase(application: BaseApplication): DataCollectDB {
            // Double-checked locking: the unlocked read returns an existing instance cheaply. The
            // second check inside synchronized stops two threads that both saw null from each
            // building a database.
            return instance?.let { it } ?: synchronized(this) {
                instance?.let { it } ?: Room.databaseBuilder(
                    application.applicationContext,
                    DataCollectDB::class.java,
                    "data_collect.db"
                ).fallbackToDestructiveMigration() //schema变化时清除数据
                    .build().also {
                        instance = it
                    }
            }
        }
    }
}
