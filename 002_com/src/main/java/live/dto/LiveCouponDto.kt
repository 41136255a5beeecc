/*
 * Gson-mapped coupon; only status is a var, so it can change after parsing.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class LiveCouponDto(
    @SerializedName("couponImg")
    val couponImg: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("useUrl")
    val useUrl: String?,
    @SerializedName("uuid")
    val uuid: String?
)
