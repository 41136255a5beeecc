/*
 * Gson-mapped reply holding a result code, a message and a product list, each null when absent.
 */
package app.recycle

import com.google.gson.annotations.SerializedName

data class BranotroBuyOrderResponse(
        // 返回码
        @SerializedName("code") var code: Int? = null,
        // 返回信息
        @SerializedName("msg") var msg: String? = null,
        @SerializedName("data") var data: List<ProductInfoDTO>? = null
)
