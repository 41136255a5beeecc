/*
 * Gson model of one sub-menu entry: a page id and name.
 */
package menu

import com.google.gson.annotations.SerializedName

data class ManualSubMenuInfo(
    @SerializedName("pageId")
    val pageId: Int = 0,

    @SerializedName("name")
    val name: String? = null
)
