/*
 * Gson-mapped lottery user entry with avatar, prize name and user name, each nullable and null by
 * default.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class LotteryUser(
        @SerializedName("avatar")  var avatar: String ? = null,
        @SerializedName("prizeName")  var prizeName: String ? = null,
        @SerializedName("userName")  var userName: String ? = null
)
