/*
 * Gson model of a prize: image, name, type and id, each an empty string unless the JSON supplies
 * it.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class PrizedInfo(
    @SerializedName("prizeImg")
    val prizeImg: String? = "",
    @SerializedName("prizeName")
    val prizeName: String? = "",
    @SerializedName("prizeType")
    val prizeType: String? = "",
    @SerializedName("prizeId")
    val prizeId: String? = "",
)
