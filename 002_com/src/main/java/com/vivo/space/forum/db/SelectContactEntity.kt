package com.vivo.space.forum.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user recently picked as a contact (search_selectContact), one row per user id (tid); date is
 * when the user was last picked.
 */
@Entity(tableName = "search_selectContact")
data class SelectContactEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    @ColumnInfo(name = "_tid")
    var tid: String = "",
    @ColumnInfo(name = "_img")
    var img: String = "",
    @ColumnInfo(name = "_name")
    var name: String = "",
    @ColumnInfo(name = "_type")
    var type: Int = 0,
    @ColumnInfo(name = "_date")
    var date: Long = 0,
    @ColumnInfo(name = "_designationTypeIcon", defaultValue = "null")
    var designationTypeIcon: Int? = null,
    @ColumnInfo(name = "_designationName", defaultValue = "")
    var designationName: String = "",
    @ColumnInfo(name = "_vivoNum", defaultValue = "")
    var vivoNum: String = ""
)
