/*
 * Carries a device's warranty and care details from JSON: care products, warranty length and end
 * time, warranty and service states, and business type and data strings, all nullable.
 */
package welratia

import com.google.gson.annotations.SerializedName

/**
 * DeviceData reads it under the warrantyCardAndCareVo key.
 */
data class WarrantyCardAndCareVo(
    @SerializedName("careVoList")
    val careVoList: MutableList<CareProduct>?,
    @SerializedName("companyDuration")
    val companyDuration: Int?,  //保修期时长，单位：月
    @SerializedName("maintainDueTime")
    val maintainDueTime: String?,//保修结束时间
    @SerializedName("maintainState")
    val maintainState: Int?,    //保修状态：1>在保 2>过保
    @SerializedName("companyDurationDesc")
    val companyDurationDesc: String?,//保修期描述，内容需菜单控制
    @SerializedName("bizType")
    val bizType: String?,
    @SerializedName("bizData")
    val bizData: String?,
    @SerializedName("serviceState")
    val serviceState: Int?,     //服务状态
    @SerializedName("statusType")
    val statusType: String?
)
