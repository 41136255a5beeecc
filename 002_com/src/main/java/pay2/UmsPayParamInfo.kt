/*
 * Gson model with a single non-null tn string, read from the JSON key "tn".
 */
package pay2

import com.google.gson.annotations.SerializedName

data class UmsPayParamInfo (
        @SerializedName("tn") val tn: String
)
