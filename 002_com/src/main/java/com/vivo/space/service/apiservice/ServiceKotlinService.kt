/*
 * Declares the repair order, verify code, device, policy, service center, share, user info and
 * after-sale endpoints as suspend calls whose bodies are parsed into the imported beans.
 * Form-encoded calls send params as fields and GET calls send them as query parameters. Both map
 * types are non-null, which matches Retrofit's rejection of null values. queryAgreementVersion
 * uses a full URL, so Retrofit sends that call to that host whatever base URL the instance was
 * built with.
 */
package com.vivo.space.service.apiservice

import welratia.PersonalDevicesResponse
import app.live.model.UserInfoResponse
import app.response.DeviceResponse
import app.service2.AppSceneRequest
import app.service2.PolicyResponse
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.service.aftersale.ApplyAfterSaleBean
import com.vivo.space.service.centerpage.center.ServiceCenterDataBean
import com.vivo.space.service.centerpage.center.ServiceCenterRepairDataBean
import com.vivo.space.service.centerpage.center.ServiceCenterStoreDataBean
import com.vivo.space.service.jsonparser.customservice.OrderRepairCheckBean
import com.vivo.space.service.jsonparser.customservice.OrderRepairVerifyCodeBean
import com.vivo.space.service.jsonparser.customservice.OtherOrderRequestDto
import com.vivo.space.service.jsonparser.customservice.OtherRepairOrderBean
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ServiceKotlinService {
    @FormUrlEncoded
    @POST("commonservice/list/order/v2")
    suspend fun orderRepairCheck(@FieldMap params: Map<String, String>): OrderRepairCheckBean

    /**
     * The whole DTO becomes the request body, so the instance must have a registered converter
     * that can serialize OtherOrderRequestDto.
     */
    @POST("/commonservice/list/order/mobile")
    suspend fun otherOrderCheck(@Body body: OtherOrderRequestDto): OtherRepairOrderBean

    @FormUrlEncoded
    @POST("/commonservice/verify/code/send")
    suspend fun verifyCodeCheck(@FieldMap params: Map<String, String>): OrderRepairVerifyCodeBean

    @FormUrlEncoded
    @POST("/myservice/queryAllDeviceInfo")
    suspend fun queryAllDevice(@FieldMap params: Map<String, String>): PersonalDevicesResponse

    /**
     *    查询用户更新协议版本
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://policy-api.example/api/v1/prd/getPolicy")
    suspend fun queryAgreementVersion(@Body request: AppSceneRequest): PolicyResponse

    /**
     * Each entry of params becomes one query parameter on the GET request, and the service center
     * calls below follow the same pattern.
     */
    @GET("/home/service/index")
    suspend fun serviceCenterRequest(@QueryMap params: Map<String, String>): ServiceCenterDataBean

    //售后中心接口
    @GET("/home/service/store")
    suspend fun serviceCenterStore(@QueryMap params: Map<String, String>): ServiceCenterStoreDataBean

    //售后中心接口
    @GET("/home/service/repair/order")
    suspend fun serviceCenterOrder(@QueryMap params: Map<String, String>): ServiceCenterRepairDataBean

    //售后中心接口
    @GET("/home/service/device/info")
    suspend fun serviceCenterEwRequest(@QueryMap params: Map<String, String>): DeviceResponse?

    //设备分享接口
    @GET("myservice/poster/share")
    suspend fun shareDataRequest(@QueryMap params: Map<String, String>): BaseAPIResult<EwDeviceShareData>?

    @FormUrlEncoded
    @POST("account/user/info/query")
    suspend fun getPersonalInfo(@FieldMap params: Map<String, String>): UserInfoResponse

    @FormUrlEncoded
    @POST("myservice/get/applyAfterSale")
    suspend fun getApplyAfterSaleInfo(@FieldMap params: Map<String, String>): ApplyAfterSaleBean
}
