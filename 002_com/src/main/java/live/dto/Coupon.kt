/*
 * Gson model of a coupon with id, image, name and integer status, all nullable.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("id")
    val id: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("status")
    val status: Int?
)
