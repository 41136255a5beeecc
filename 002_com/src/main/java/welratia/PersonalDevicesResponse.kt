package welratia

import com.google.gson.annotations.SerializedName

/**
 * Device list comes from JSON key "data"; null when that key is absent.
 */
data class PersonalDevicesResponseBean(
    @SerializedName("code")
    val code: String?,
    @SerializedName("data")
    val dataBean: MutableList<DataBean>?,
    @SerializedName("msg")
    val msg: String?
)
