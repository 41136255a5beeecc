/*
 * Gson-mapped pair of a lottery task id and a user open id.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class LotteryParticipationStatus(
        @SerializedName("taskId")  var taskId: String? = "",
        @SerializedName("openId")  var openId: String? = ""
)
