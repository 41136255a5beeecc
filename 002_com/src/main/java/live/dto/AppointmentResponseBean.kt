/*
 * Gson model of an appointment response carrying only optional prize info.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class AppointmentResponseBean(
    @SerializedName("prizedInfo")
    val prizedInfo: PrizedInfo?
)
