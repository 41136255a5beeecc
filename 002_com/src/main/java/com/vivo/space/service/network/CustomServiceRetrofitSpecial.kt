/*
 * Offers the same ServiceKotlinService calls as a singleton whose proxy comes from
 * CustRetrofitHolder.getRetrofit() rather than from a fixed client field. Each override is a
 * direct pass-through: the argument reaches the proxy unchanged, and its result or exception comes
 * straight back. Behavior therefore differs from the other wrappers only through the Retrofit
 * instance the holder returns.
 */
package com.vivo.space.service.network

import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.service.aftersale.ApplyAfterSaleBean
import com.vivo.space.service.apiservice.ServiceKotlinService
import com.vivo.space.service.centerpage.center.ServiceCenterDataBean
import com.vivo.space.service.centerpage.center.ServiceCenterRepairDataBean
import com.vivo.space.service.centerpage.center.ServiceCenterStoreDataBean
import com.vivo.space.service.jsonparser.customservice.OrderRepairCheckBean
import com.vivo.space.service.jsonparser.customservice.OrderRepairVerifyCodeBean
import com.vivo.space.service.jsonparser.customservice.OtherOrderRequestDto
import com.vivo.space.service.jsonparser.customservice.OtherRepairOrderBean
import app.response.DeviceResponse
import app.service2.AppSceneRequest
import app.service2.PolicyResponse
import app.live.model.UserInfoResponse
import welratia.PersonalDevicesResponse
import network.retrofit.CustRetrofitHolder
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

object CustomServiceRetrofitSpecial: ServiceKotlinService {
    /**
     * getRetrofit() is called only once, when the object initializes; the instance it returns then
     * is kept for the object's lifetime, and any different instance the holder returns later is
     * never used here.
     */
    private val service = CustRetrofitHolder.getRetrofit().create(ServiceKotlinService::class.java)

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://policy-service.example/api/v1/prd/getPolicy")
    override suspend fun queryAgreementVersion(@Body request: AppSceneRequest): PolicyResponse {
        // Errors are not handled here: network failures and, for suspend calls, Retrofit's
        // HttpException on a non-2xx status propagate to the caller.
        return service.queryAgreementVersion(request)
    }

    @FormUrlEncoded
    @POST("myservice/get/applyAfterSale")
    override suspend fun getApplyAfterSaleInfo(@FieldMap params: Map<String, String>): ApplyAfterSaleBean {
        return service.getApplyAfterSaleInfo(params)
    }

    @FormUrlEncoded
    @POST("account/user/info/query")
    override suspend fun getPersonalInfo(@FieldMap params: Map<String, String>): UserInfoResponse {
        return service.getPersonalInfo(params)
    }

    @FormUrlEncoded
    @POST("commonservice/list/order/v2")
    override suspend fun orderRepairCheck(@FieldMap params: Map<String, String>): OrderRepairCheckBean {
        return service.orderRepairCheck(params)
    }

    @POST("/commonservice/list/order/mobile")
    override suspend fun otherOrderCheck(@Body body: OtherOrderRequestDto): OtherRepairOrderBean {
        // The DTO is handed over whole, so the converter registered on the holder's Retrofit
        // decides how it is serialized into the request body.
        return service.otherOrderCheck(body)
    }

    @FormUrlEncoded
    @POST("/myservice/queryAllDeviceInfo")
    override suspend fun queryAllDevice(@FieldMap params: Map<String, String>): PersonalDevicesResponse {
        return service.queryAllDevice(params)
    }

    @GET("/home/service/device/info")
    override suspend fun serviceCenterEwRequest(@QueryMap params: Map<String, String>): DeviceResponse? {
        // Nullable result: Retrofit's suspend adapter may return null when the reply has no body,
        // where the non-null methods here would throw.
        return service.serviceCenterEwRequest(params)
    }

    @GET("/home/service/repair/order")
    override suspend fun serviceCenterOrder(@QueryMap params: Map<String, String>): ServiceCenterRepairDataBean {
        return service.serviceCenterOrder(params)
    }

    @GET("/home/service/index")
    override suspend fun serviceCenterRequest(@QueryMap params: Map<String, String>): ServiceCenterDataBean {
        return service.serviceCenterRequest(params)
    }

    @GET("/home/service/store")
    override suspend fun serviceCenterStore(@QueryMap params: Map<String, String>): ServiceCenterStoreDataBean {
        return service.serviceCenterStore(params)
    }

    @GET("myservice/poster/share")
    override suspend fun shareDataRequest(@QueryMap params: Map<String, String>): BaseAPIResult<EwDeviceShareData>? {
        // Also nullable, so a share request can complete with null and callers need a null check
        // before reading the result.
        return service.shareDataRequest(params)
    }

    @FormUrlEncoded
    @POST("/commonservice/verify/code/send")
    override suspend fun verifyCodeCheck(@FieldMap params: Map<String, String>): OrderRepairVerifyCodeBean {
        // As elsewhere, nothing is added to params, so every field the request needs must come
        // from the caller.
        return service.verifyCodeCheck(params)
    }
}
