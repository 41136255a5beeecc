/*
 * Gson-mapped product entry from the buy-order reply, with code, name and suffix, validity date,
 * tip, icon URL, title and background color. Every field is nullable except backColor, which is a
 * non-null Int.
 */
package app.recycle

import com.google.gson.annotations.SerializedName

data class ProductInfoDTO(
        @SerializedName("productCode") var productCode: String?,
        @SerializedName("validDate") var validDate: String?,
        @SerializedName("productName") var productName: String?,
        @SerializedName("tip") var tip: String?,
        @SerializedName("iconUrl") var iconUrl: String?,
        @SerializedName("productNameSuffix") var productNameSuffix: String?,
        @SerializedName("backColor") var backColor: Int,
        @SerializedName("title") var title: String?
)
