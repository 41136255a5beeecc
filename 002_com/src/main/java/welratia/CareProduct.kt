/*
 * Maps one care service product from JSON by Gson field names. It carries purchase permission,
 * state, availability and service period, the last two each paired with a unit string, plus tip
 * text, an icon and button text.
 */
package welratia

import com.google.gson.annotations.SerializedName

/**
 * availableDays and servicePeriod are declared non-nullable, unlike the other numbers here.
 */
data class CareProduct(
    @SerializedName("buyAuth")
    val buyAuth: Int?,
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productState")
    val productState: Int?,
    @SerializedName("availableDays")
    val availableDays: Int,
    @SerializedName("availableDaysUnit")
    val availableDaysUnit: String?,
    @SerializedName("servicePeriod")
    val servicePeriod: Int,
    @SerializedName("servicePeriodUnit")
    val servicePeriodUnit: String?,
    @SerializedName("tip")
    val tip: String?,
    @SerializedName("tipSuffix")
    val tipSuffix: String?,
    @SerializedName("productIconUrl")
    val productIconUrl: String?,
    @SerializedName("careButtonDesc")
    val careButtonDesc: String?
)
