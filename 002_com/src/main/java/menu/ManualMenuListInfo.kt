/*
 * Gson model pairing a model name with its list of manual menus.
 */
package menu

import com.google.gson.annotations.SerializedName

data class ManualMenuListInfo(
    @SerializedName("modelNameExt")
    val modelNameExt: String = "",

    @SerializedName("menus")
    val menuList: List<ManualMenuInfo> = emptyList()
)
