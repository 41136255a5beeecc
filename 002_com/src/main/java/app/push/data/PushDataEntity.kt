/*
 * Defines one row of the Room table push_data, which records a push message's id, title, content,
 * show and click times, recent app open count and status flags, plus six spare columns.
 */
package app.push.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id on insert when it is 0, so new rows should pass 0. Each column name matches
 * its property, and only the String fields may be null.
 */
@Entity(tableName = "push_data")
data class PushDataEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "pushId")
    val pushId:String?,
    @ColumnInfo(name = "pushShowTime")
    val pushShowTime: Long,
    @ColumnInfo(name = "pushClickTime")
    val pushClickTime: Long,
    @ColumnInfo(name = "pushTitle")
    val pushTitle: String?,
    @ColumnInfo(name = "pushContent")
    val pushContent: String?,
    @ColumnInfo(name = "appOpenTimesRecent")
    val appOpenTimesRecent: Int,

    @ColumnInfo(name = "updateTime")
    val updateTime: Long,
    @ColumnInfo(name = "preload")
    val preload: Int,
    @ColumnInfo(name = "reported")
    val reported: Int,
    @ColumnInfo(name = "extra1")
    val extra1: Int,
    @ColumnInfo(name = "extra2")
    val extra2: Int,
    @ColumnInfo(name = "extra3")
    val extra3: Int,
    @ColumnInfo(name = "extra4")
    val extra4: String?,
    @ColumnInfo(name = "extra5")
    val extra5: String?,
    @ColumnInfo(name = "extra6")
    val extra6: String?
)
