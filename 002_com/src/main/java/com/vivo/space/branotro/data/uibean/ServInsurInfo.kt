/*
 * Holds values that Gson reads from JSON through @SerializedName, including a nested qaList array
 * and two sort numbers. @Parcelize makes it Parcelable, so the whole object, list included, can be
 * written into an Intent or Bundle.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * qaList and showSort are private, so outside code can read only finalSort as an ordering value.
 * qaList is an ArrayList rather than a List, and it is null when the key is absent.
 */
@Parcelize
data class ServInsurInfo (
    //激活期到期时间
    @SerializedName("acceptDueTime")
    val acceptDueTime: Long?,
    //激活期
    @SerializedName("acceptPeriod")
    val acceptPeriod: Int?,
    //时长单位
    @SerializedName("acceptPeriodUnit")
    val acceptPeriodUnit: String?,
    //保障说明
    @SerializedName("productDetail")
    val productDetail: String?,
    //服务产品介绍
    @SerializedName("productIntro")
    val productIntro: String?,
    //购买说明
    @SerializedName("purchaseDesc")
    val purchaseDesc: String?,
    //问题列表
    @SerializedName("qaList")
    private val qaList: ArrayList<Qa>?,
    //展示排序
    @SerializedName("showSort")
    private val showSort: Int?,
    //siCode
    @SerializedName("siCode")
    val siCode: String?,
    //服务产品名称
    @SerializedName("siName")
    val siName: String?,
    //最终排序
    @SerializedName("finalSort")
    val finalSort: Int?,
) : Parcelable {

    override fun toString(): String {
        return "ServInsurInfo(acceptDueTime=$acceptDueTime, acceptPeriod=$acceptPeriod, acceptPeriodUnit=$acceptPeriodUnit, productDetail=$productDetail, productIntro=$productIntro, purchaseDesc=$purchaseDesc, qaList=$qaList, showSort=$showSort, siCode=$siCode, siName=$siName, finalSort=$finalSort)"
    }
}
