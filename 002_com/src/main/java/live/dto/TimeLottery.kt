/*
 * Gson-mapped lottery record whose fields, including its StageFloatingWindowDto stage list, are
 * all nullable.
 */
package live.dto

import com.google.gson.annotations.SerializedName
import com.vivo.space.live.entity.StageFloatingWindowDto

data class TimeLottery(
    @SerializedName("id")
    val id: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("stages")
    val stages: List<StageFloatingWindowDto>?
)
