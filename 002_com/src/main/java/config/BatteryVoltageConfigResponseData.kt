/*
 * Gson reply extending BaseServerBean that holds an optional list of check items.
 */
package config

import app.net.BaseServerBean
import com.google.gson.annotations.SerializedName

data class BatteryVoltageConfigResponseData (
    @SerializedName("data") val data: List<SubCheckItem>? = null,
) : BaseServerBean()
