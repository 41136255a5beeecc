/*
 * Wraps the device list response: a code, a nullable DeviceData list and a message.
 */
package welratia

import com.google.gson.annotations.SerializedName

data class PersonalDevicesResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("data")
    val data: MutableList<DeviceData>?,
    @SerializedName("msg")
    val msg: String?
)
