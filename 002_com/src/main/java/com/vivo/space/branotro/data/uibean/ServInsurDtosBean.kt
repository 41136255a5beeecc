/*
 * Holds thirteen values that Gson reads from JSON through @SerializedName, and @Parcelize makes it
 * Parcelable. Only serviceDueTime, servicePeriod, servicePeriodUnit and siCode are public. The
 * other nine are private, so outside code sees them only through toString or the parcel.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is a val, so the generated equals and hashCode stay fixed once Gson or the parcel
 * has built the object, and a missing JSON key yields null.
 */
@Parcelize
data class ServInsurDtosBean (
    //激活期到期时间
    @SerializedName("acceptDueTime")
    private val acceptDueTime: Long?,
    //激活期
    @SerializedName("acceptPeriod")
    private val acceptPeriod: Int?,
    //时长单位
    @SerializedName("acceptPeriodUnit")
    private val acceptPeriodUnit: String?,
    //保障说明
    @SerializedName("productDetail")
    private val productDetail: String?,
    //服务产品介绍
    @SerializedName("productIntro")
    private val productIntro: String?,
    //购买说明
    @SerializedName("purchaseDesc")
    private val purchaseDesc: String?,
    //服务到期时间
    @SerializedName("serviceDueTime")
    val serviceDueTime: Long?,
    //服务期时长
    @SerializedName("servicePeriod")
    val servicePeriod: Int?,
    //服务期
    @SerializedName("servicePeriodName")
    private val servicePeriodName: String?,
    //时长单位
    @SerializedName("servicePeriodUnit")
    val servicePeriodUnit: String?,
    //siCode
    @SerializedName("siCode")
    val siCode: String?,
    //服务产品名称
    @SerializedName("siName")
    private val siName: String?,
    //产品状态
    @SerializedName("state")
    private val state: Int?,

) : Parcelable {

    /**
     * Lists the thirteen properties in this class's declaration order, which differs from the
     * order ServInsurDtos prints.
     */
    override fun toString(): String {
        return "ServInsurDtosBean(acceptDueTime=$acceptDueTime, acceptPeriod=$acceptPeriod, acceptPeriodUnit=$acceptPeriodUnit, productDetail=$productDetail, productIntro=$productIntro, purchaseDesc=$purchaseDesc, serviceDueTime=$serviceDueTime, servicePeriod=$servicePeriod, servicePeriodName=$servicePeriodName, servicePeriodUnit=$servicePeriodUnit, siCode=$siCode, siName=$siName, state=$state)"
    }
}
