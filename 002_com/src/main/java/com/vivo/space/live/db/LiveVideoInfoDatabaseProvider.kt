/*
 * Lazily builds one shared Room database file named live_video_cache, which is dropped and
 * recreated when a schema version has no migration.
 */
package com.vivo.space.live.db

import androidx.room.Room
import com.vivo.space.lib.base.BaseApplication

object LiveVideoInfoDatabaseProvider {
    private lateinit var INSTANCE: LiveVideoInfoDatabase

    @JvmStatic
    fun getDatabase(application: BaseApplication): LiveVideoInfoDatabase {
        // Locking on the class keeps two concurrent first calls from building two instances.
        synchronized(LiveVideoInfoDatabase::class.java) {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = Room.databaseBuilder(
                    application.applicationContext,
                    LiveVideoInfoDatabase::class.java,
                    "live_video_cache"
                ).fallbackToDestructiveMigration().build()
            }
        }
        return INSTANCE
    }
}
