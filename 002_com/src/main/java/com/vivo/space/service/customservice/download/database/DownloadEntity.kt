/*
 * Row of the download_info table keyed by url, with name, path and status persisted. progress and
 * error are kept only in memory.
 */
package com.vivo.space.service.customservice.download.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 下载的文件信息
 */
@Entity(tableName = "download_info")
data class DownloadEntity(
    @field:ColumnInfo(name = "url")
    @field:PrimaryKey val url: String,
    @field:ColumnInfo(name = "name") val name: String?,
    @field:ColumnInfo(name = "path") val path: String?,
    @field:ColumnInfo(name = "status") var status: Int
) {
    /**
     * Not stored, so every entity read back through getAll starts with progress 0 and a null
     * error.
     */
    @Ignore
    var progress = 0

    @Ignore
    var error: Throwable? = null
}
