/*
 * Declares the floating-window and coupon endpoints as suspend Retrofit calls and builds a client
 * for them. Three of the four calls post their parameter map as url-encoded form fields, and the
 * activity-data call takes no parameters. The factory builds the HTTP client with an interceptor
 * that passes each chain to UserAgentInterceptor.intercept. It adds JSON conversion and an RxJava2
 * call adapter, then wraps the generated service in a second dynamic proxy, so every call on the
 * returned object reaches RetrofitCallProxyHandler.
 */
package com.vivo.space.ui.floatingwindow

import com.vivo.space.ui.floatingwindow.data.FloatingWindowDataBean
import com.vivo.space.ui.floatingwindow.data.GiftFloatingWindowBean
import com.vivo.space.ui.floatingwindow.data.OutGiftGetBean
import com.vivo.space.ui.floatingwindow.data.OutGiftWindowBean
import app.obveto.ObveToClients
import net.calranix.JsonConverterFactory
import androidx.collection.e_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import okhttp3.Interceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface FloatingWindowService {
    /**
     * 获取弹窗的活动信息
     */
    @POST("/floating/v2/window")
    suspend fun requestActivityData(): FloatingWindowDataBean

    /**
     * 获取查询新人礼包礼包
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @FormUrlEncoded
    @POST("/wap/api/bag/queryBag")
    suspend fun requestNewUserGift(@FieldMap params: MutableMap<String, String?>): GiftFloatingWindowBean

    /**
     * 获取外链优惠券
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @FormUrlEncoded
    @POST("/out/query/coupon")
    suspend fun requestOutGiftData(@FieldMap params: MutableMap<String, String?>): OutGiftWindowBean

    /**
     * 领取外链优惠券
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @FormUrlEncoded
    @POST("/out/acquire/coupon")
    suspend fun requestOutGiftTake(@FieldMap params: MutableMap<String, String?>): OutGiftGetBean

    object FloatingWindowServiceFactory {
        /**
         * Each call builds a new client and Retrofit instance, and nothing is cached between
         * calls.
         */
        @JvmStatic
        fun createService(): FloatingWindowService {
            val retrofitBuilder = e_2.b("https://shop.example/")
            val networkExecutionPipeline = ObveToClients.newBuilderWithInterceptor().apply {
                val topInterceptor = UserAgentInterceptor()
                // With an empty list the interceptor is just appended. Otherwise it goes in just
                // ahead of the last one: with three interceptors it lands at index 2, and the old
                // last one moves to index 3 and still runs last.
                if (interceptors().isEmpty()) {
                    interceptors().add(Interceptor { chain ->
                        UserAgentInterceptor.intercept(
                            topInterceptor,
                            chain
                        )
                    })
                } else {
                    interceptors().add(interceptors().size - 1, Interceptor { chain ->
                        UserAgentInterceptor.intercept(
                            topInterceptor,
                            chain
                        )
                    })
                }
            }
            val retrofit = retrofitBuilder.client(networkExecutionPipeline.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            // Takes Retrofit's own invocation handler from the generated service and hands it to
            // RetrofitCallProxyHandler, which the outer proxy calls instead.
            val handler: InvocationHandler = RetrofitCallProxyHandler(
                Proxy.getInvocationHandler(retrofit.create(FloatingWindowService::class.java))
            )
            // Lists only FloatingWindowService as the proxied interface, so the returned object
            // exposes just these four calls.
            return Proxy.newProxyInstance(
                FloatingWindowService::class.java.classLoader,
                arrayOf<Class<*>>(FloatingWindowService::class.java), handler
            ) as FloatingWindowService
        }
    }
    
}
