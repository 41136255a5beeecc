/*
 * Gson-mapped entry holding a nullable app name, button label and toast text.
 */
package config

import com.google.gson.annotations.SerializedName

data class WhiteDataConfigBean(
        @SerializedName("appName") var appName: String?,
        @SerializedName("buttonName") var buttonName: String?,
        @SerializedName("toast") var toast: String?
)
