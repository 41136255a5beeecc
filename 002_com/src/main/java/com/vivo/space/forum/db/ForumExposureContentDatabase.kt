/*
 * Room database at schema version 2 for ExposureContentEntity, exposing RecommendTabDao through
 * the generated getter and a delegating alias.
 */
package com.vivo.space.forum.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        ExposureContentEntity::class
    ],
    version = 2
)
abstract class ForumExposureContentDatabase : RoomDatabase() {
    abstract fun getExposureContentDao(): RecommendTabDao

    fun exposureContentDao(): RecommendTabDao = getExposureContentDao()
}
