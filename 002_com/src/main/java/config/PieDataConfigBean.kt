package config

import com.google.gson.annotations.SerializedName

/**
 * @className : PieDataConfigBean
 */
data class PieDataConfigBean(
        @SerializedName("key") var key: String,
        @SerializedName("value") var value: String
)
