package com.vivo.space.fenlalin.powercheck.hot.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any change to these entities or their columns needs a version bump and a migration.
 */
@Database(
    entities = [Pie48PartInfo::class, PieConfigInfo::class],
    version = 1
)
abstract class PieDataDb : RoomDatabase() {
    abstract fun getPie48PartDao(): PieInfoDao?
    abstract fun getPieConfigDao(): PieConfigDao?

    companion object Companion {
        @Volatile
        private var database: PieDataDb? = null
    }
}
