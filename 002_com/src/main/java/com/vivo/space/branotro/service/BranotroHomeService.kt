/*
 * Declares the Retrofit endpoints for the branotro home screen, plus four factories that each
 * build a client for one host. Each factory builds a new Retrofit instance from e_2.b with a host
 * string, the HTTP client from RetrofitClients.buildHttpClient and a converter. It then wraps the
 * generated implementation in a JDK dynamic proxy whose handler receives the Retrofit proxy's own
 * invocation handler. All endpoint methods exist on every instance, but their paths are relative,
 * so the same call reaches a different host depending on which factory made the instance. Callers
 * hold the returned object and call its suspend methods from a coroutine.
 */
package com.vivo.space.branotro.service

import androidx.collection.e_2
import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean
import app.data.DeviceShareResponse
import app.data.ResponseWrapper
import app.data.StatusResponse
import branotro.home.RecommendParseTask
import java.lang.reflect.Proxy
import app.network2.RetrofitClients
import app.recycle.BranotroBuyOrderResponse
import app.recycle.OneKeyGetResponse
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import draleno.ProxyHandler
import draleno.ProxyHandlerB
import draleno.ProxyHandlerC
import draleno.ProxyHandlerD

interface BranotroHomeService {

    /**
     * Form-encoded, so params go into the request body as key=value pairs; with encoded = false
     * Retrofit percent-encodes keys and values itself, so callers pass raw strings.
     */
    @FormUrlEncoded
    @Headers(
        "Content-Type:application/x-www-form-urlencoded;charset=utf-8"
    )
    /**
     * Declared as Any, so the shape of the result is decided entirely by the converter of the
     * instance in use, either Gson or the task-driven converter.
     */
    @POST("v2/warrantyCard/getDetail")
    suspend fun branotroRecommendRequest(@FieldMap(encoded = false) params: Map<String, String>): Any

    /**
     * QueryMap on a POST puts every entry in the URL query string, and the request body is empty;
     * the later QueryMap methods work the same way.
     */
    @POST("warranty/pad/activateCard")
    suspend fun activeBranotroCardPad(@QueryMap params: Map<String, String>): StatusResponse

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/x-www-form-urlencoded;charset=utf-8"
    )
    @POST("device/maodun/queryDeviceBarCode")
    suspend fun queryDeviceBarCode(@FieldMap(encoded = false) params: Map<String, String>): ResponseWrapper

    @POST("care/maodun/home/queryAllCareInfos")
    suspend fun newBranotroMainRequest(@QueryMap params: Map<String, String>): BranotroAllDeviceBean

    @POST("care/maodun/obtained/order")
    suspend fun protectBuySuccessOrder(@QueryMap params: Map<String, String>): BranotroBuyOrderResponse

    /**
     * 领取一键服务
     */
    @POST("care/newcare/receiveAllFreeCares")
    suspend fun branotroGetFreeService(@QueryMap params: Map<String, String>): OneKeyGetResponse

    @GET("myservice/poster/share")
    suspend fun branotroRequestShareData(@QueryMap params: Map<String, String>): DeviceShareResponse

    @GET("warranty/maodun/registerMobile")
    suspend fun activeBranotroCard(@QueryMap params: Map<String, String>): StatusResponse

    companion object {
        /**
         * Builds the instance for the hardware host; every method call on the result is dispatched
         * to ProxyHandler first.
         */
        @JvmStatic
        fun createDeviceService(): BranotroHomeService = e_2.b("https://hardware-api.example/")
            .client(RetrofitClients.buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BranotroHomeService::class.java)
            .let {
                // The proxy implements only this interface, so casting it back to
                // BranotroHomeService cannot fail, and ProxyHandler is given the Retrofit handler
                // to work with.
                Proxy.newProxyInstance(
                    BranotroHomeService::class.java.classLoader, arrayOf(BranotroHomeService::class.java),
                    ProxyHandler(Proxy.getInvocationHandler(it))
                ) as BranotroHomeService
            }

        /**
         * Same construction for the account host, with ProxyHandlerB as the outer handler.
         */
        @JvmStatic
        fun createEdenService(): BranotroHomeService = e_2.b("https://account-api.example/")
            .client(RetrofitClients.buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BranotroHomeService::class.java)
            .let {
                Proxy.newProxyInstance(
                    BranotroHomeService::class.java.classLoader, arrayOf(BranotroHomeService::class.java),
                    ProxyHandlerB(Proxy.getInvocationHandler(it))
                ) as BranotroHomeService
            }

        /**
         * Same host as createEdenService, but responses are converted by BranotroConverterFactory
         * with the given task instead of Gson, and no RxJava call adapter is added.
         */
        @JvmStatic
        fun createEdenServiceWithReflectConverterFactory(converterTask: RecommendParseTask): BranotroHomeService = e_2.b("https://account-api.example/")
            .client(RetrofitClients.buildHttpClient())
            .addConverterFactory(BranotroConverterFactory(converterTask))
            .build()
            .create(BranotroHomeService::class.java)
            .let {
                // ProxyHandlerC wraps this instance; no RxJava adapter is registered, which works
                // because every method here is suspend and Retrofit serves those without a call
                // adapter.
                Proxy.newProxyInstance(
                    BranotroHomeService::class.java.classLoader, arrayOf(BranotroHomeService::class.java),
                    ProxyHandlerC(Proxy.getInvocationHandler(it))
                ) as BranotroHomeService
            }

        /**
         * Support host with ProxyHandlerD; otherwise built like createDeviceService.
         */
        @JvmStatic
        fun createCareService(): BranotroHomeService = e_2.b("https://support-api.example/")
            .client(RetrofitClients.buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BranotroHomeService::class.java)
            .let {
                Proxy.newProxyInstance(
                    BranotroHomeService::class.java.classLoader, arrayOf(BranotroHomeService::class.java),
                    ProxyHandlerD(Proxy.getInvocationHandler(it))
                ) as BranotroHomeService
            }
    }
}
