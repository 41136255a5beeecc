/*
 * Gson envelope of a menu response: code, message, and the menu-list data.
 */
package menu

import com.google.gson.annotations.SerializedName

data class MenuRespBean(
    @SerializedName("code")
    var code: Int,

    @SerializedName("msg")
    var msg: String,

    @SerializedName("data")
    var data: ManualMenuListInfo
)
