/*
 * Holds one forum zone as a Parcelable data class whose constructor properties carry Room column
 * names.
 */
package com.vivo.space.forum.db

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ZoneListDto(
    @ColumnInfo(name = "forumId")
    var forumId: String? = null,
    @ColumnInfo(name = "name")
    var name: String? = null,
    @ColumnInfo(name = "iconPc")
    var iconPc: String? = null,
    @ColumnInfo(name = "iconApp")
    var iconApp: String? = null,
    @ColumnInfo(name = "description")
    var description: String? = null,
    @ColumnInfo(name = "threads")
    var threads: Long = 0L,
    @ColumnInfo(name = "interactions")
    var interactions: Long = 0L,
    @ColumnInfo(name = "show")
    var show: Int = 0,
    @ColumnInfo(name = "forumType")
    var forumType: Int = 0,
    @ColumnInfo(name = "createDate")
    val createDate: Long = 0L,
) : Parcelable {
    /**
     * Only constructor properties take part in the generated equals, hashCode, copy and
     * parcelling, so this field and the two below are left out of all of them; Room skips them
     * too.
     */
    @Expose(deserialize = false, serialize = false)
    @field:Ignore
    var classId: String? = ""

    @Expose(deserialize = false, serialize = false)
    @field:Ignore
    var className: String? = ""

    /**
     * Filled from the JSON key keyword and defaults to an empty list rather than null.
     */
    @SerializedName("keyword")
    @field:Ignore
    var keyWordArray: List<String>? = emptyList()
}
