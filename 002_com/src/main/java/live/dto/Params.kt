/*
 * Gson model wrapping an untyped sku list that stays null when absent.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("skus") val skus: List<Any>? = null
)
