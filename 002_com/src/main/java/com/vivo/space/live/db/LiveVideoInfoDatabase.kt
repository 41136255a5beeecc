/*
 * Declares the Room database, version 1, with one prize-info table and its DAO.
 */
package com.vivo.space.live.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LivePrizeInfoEntity::class], version = 1)
abstract class LiveVideoInfoDatabase : RoomDatabase() {
    abstract fun getLivePrizeInfoDao(): LivePrizeInfoDao
}
