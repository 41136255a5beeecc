/*
 * Gson-mapped like reply holding like and popularity counts, either possibly null.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class LikeResponseDto(
    @SerializedName("likeNum") val likeNum: Long?,
    @SerializedName("popularValue") val popularValue: Long?
)
