/*
 * Holds one record that Gson reads from JSON, with each @SerializedName key filling the property
 * of the same name, and @Parcelize makes it Parcelable so it can be passed between Android
 * components. Every property is nullable, so a key missing from the payload leaves that property
 * null rather than failing the parse.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * siCode is a var and is part of the generated equals and hashCode, so changing it after the
 * object is stored in a hash-based set or map leaves that entry under a stale hash.
 */
@Parcelize
data class ServInsurDtos (
    //siCode
    @SerializedName("siCode")
    var siCode: String?,
    //服务产品名称
    @SerializedName("siName")
    val siName: String?,
    //服务期
    @SerializedName("servicePeriodName")
    val servicePeriodName: String?,
    //服务期时长
    @SerializedName("servicePeriod")
    val servicePeriod: Int?,
    //时长单位
    @SerializedName("servicePeriodUnit")
    val servicePeriodUnit: String?,
    //服务到期时间
    @SerializedName("serviceDueTime")
    val serviceDueTime: Long?,
    //激活期
    @SerializedName("acceptPeriod")
    private val acceptPeriod: Int?,
    //时长单位
    @SerializedName("acceptPeriodUnit")
    private val acceptPeriodUnit: String?,
    //激活期到期时间
    @SerializedName("acceptDueTime")
    private val acceptDueTime: Long?,
    //购买说明
    @SerializedName("purchaseDesc")
    private val purchaseDesc: String?,
    //服务产品介绍
    @SerializedName("productIntro")
    private val productIntro: String?,
    //保障说明
    @SerializedName("productDetail")
    private val productDetail: String?,
    //产品状态
    @SerializedName("state")
    val state: Int?,
    //服务开始月份
    @SerializedName("serviceBeginMonth")
    val serviceBeginMonth: Int?,
) : Parcelable {

    /**
     * Prints all fourteen constructor properties in declaration order, private ones included, so a
     * log line shows the whole decoded record.
     */
    override fun toString(): String {
        return "ServInsurDtos(siCode=$siCode, siName=$siName, servicePeriodName=$servicePeriodName, servicePeriod=$servicePeriod, servicePeriodUnit=$servicePeriodUnit, serviceDueTime=$serviceDueTime, acceptPeriod=$acceptPeriod, acceptPeriodUnit=$acceptPeriodUnit, acceptDueTime=$acceptDueTime, purchaseDesc=$purchaseDesc, productIntro=$productIntro, productDetail=$productDetail, state=$state, serviceBeginMonth=$serviceBeginMonth)"
    }
}
