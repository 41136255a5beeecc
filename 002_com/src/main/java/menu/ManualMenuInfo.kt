/*
 * Gson model of one manual menu: its id, name, and sub-menu list under "subMenu".
 */
package menu

import com.google.gson.annotations.SerializedName

data class ManualMenuInfo(
    @SerializedName("menuId")
    val menuId: Int = 0,

    @SerializedName("menuName")
    val menuName: String? = null,

    @SerializedName("subMenu")
    val submenuList: List<ManualSubMenuInfo> = emptyList()
)
