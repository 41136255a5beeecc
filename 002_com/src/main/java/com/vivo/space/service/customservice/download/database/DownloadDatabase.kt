/*
 * Room database holding the download_info table at schema version 1, with no exported schema, and
 * exposing its DAO.
 */
package com.vivo.space.service.customservice.download.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * 文件下载的数据库
 */
@Database(entities = [DownloadEntity::class], exportSchema = false, version = 1)
abstract class DownloadDatabase : RoomDatabase() {

    abstract fun getDownloadDao(): DownloadInfoDao

}
